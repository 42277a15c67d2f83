/*
 * Parses just enough of the font's binary layout to reach the name table: the offset table, the
 * table directory and the name records. getTtfFontName walks the directory to find the table.
 * readFamilyName scans its records and returns the first non-empty family name of any platform or
 * language. Null means there is no such table or record. A truncated file ends in an EOFException
 * from the reads.
 */
package com.zenveza.gmanrainy.emuithemestore.utils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads the family name from the "name" table of a TrueType/OpenType font file.
 */
public class TTFAnalyzer {

    private static final int NAME_ID_FAMILY = 1;

    /**
     * The font family name, or null when the file has no readable name record.
     */
    public String getTtfFontName(String fontPath) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(fontPath, "r")) {
            // Skips the 4-byte version; after numTables, 6 bytes of search fields lead to the
            // 16-byte table records.
            file.seek(4);
            int numTables = file.readUnsignedShort();
            file.skipBytes(6);
            for (int i = 0; i < numTables; i++) {
                byte[] tag = new byte[4];
                file.readFully(tag);
                file.skipBytes(4);
                // Skips the checksum before, and the length after; the offset is read as unsigned
                // 32-bit.
                long offset = file.readInt() & 0xFFFFFFFFL;
                file.skipBytes(4);
                if ("name".equals(new String(tag, StandardCharsets.US_ASCII))) {
                    return readFamilyName(file, offset);
                }
            }
        }
        return null;
    }

    private String readFamilyName(RandomAccessFile file, long tableOffset) throws IOException {
        file.seek(tableOffset + 2);
        int count = file.readUnsignedShort();
        int stringOffset = file.readUnsignedShort();
        for (int i = 0; i < count; i++) {
            // Records are 12 bytes after a 6-byte header; seeking for each record is needed
            // because reading a string moves the file pointer.
            file.seek(tableOffset + 6 + i * 12L);
            int platformId = file.readUnsignedShort();
            file.skipBytes(4);
            int nameId = file.readUnsignedShort();
            int length = file.readUnsignedShort();
            int offset = file.readUnsignedShort();
            if (nameId != NAME_ID_FAMILY || length == 0) continue;
            byte[] bytes = new byte[length];
            // String offsets count from the storage area, which starts stringOffset bytes into the
            // table.
            file.seek(tableOffset + stringOffset + offset);
            file.readFully(bytes);
            // Windows (3) and Unicode (0) records are UTF-16BE, Macintosh (1) ones are single-byte.
            String name = platformId == 1
                    ? new String(bytes, StandardCharsets.ISO_8859_1)
                    : new String(bytes, StandardCharsets.UTF_16BE);
            if (!name.trim().isEmpty()) return name.trim();
        }
        return null;
    }
}
