package com.zenveza.gmanrainy.emuithemestore.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Static helpers to pack, extend, unpack and check zip archives. Errors are printed rather than
 * thrown, except in unpackZip, which returns false.
 */
public class ZipUtils {
    /**
     * 4 MiB (4,194,304 bytes). It is used both as the copy buffer and as the BufferedInputStream
     * size.
     */
    private static final int BUFFER = 4 * 1024 * 1024;

    /** Pack files to the archive
     * @param files files for zip
     * @param archive output archive with file
     * */
    public static void packFilesToArchive(String[] files, String archive) {
        // Level 0 stores the entries without compression.
        packFilesToArchive(files, archive,0);
    }

    /** Pack files to the archive
     * @param files files for zip
     * @param archive output archive with file
     *@param compressionLevel zip compression level
     * */
    public static void packFilesToArchive(String[] files, String archive,int compressionLevel) {
        try {

            BufferedInputStream buffIn;
            FileInputStream fileIn;
            FileOutputStream fileOut = new FileOutputStream(archive);
            ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(fileOut));
            zipOut.setLevel(compressionLevel);

            byte[] buffer = new byte[BUFFER];

            for (String file : files) {
                fileIn = new FileInputStream(file);

                buffIn = new BufferedInputStream(fileIn, BUFFER);

                // The entry name is the part after the last '/'. For example, "dir/a.png" becomes
                // "a.png", and a path with no '/' is used whole. Two inputs with the same file
                // name give a duplicate entry, and ZipOutputStream rejects that with a
                // ZipException.
                ZipEntry zipEntry = new ZipEntry(file.substring(file.lastIndexOf("/") + 1));
                zipOut.putNextEntry(zipEntry);

                int count;
                while ((count = buffIn.read(buffer, 0, BUFFER)) != -1) {
                    zipOut.write(buffer, 0, count);
                }
                buffIn.close();
            }
            zipOut.close();
            for (String file : files) {
                File fileToDelete = new File(file);
                if(fileToDelete.exists()) {
                    // The source files are deleted only after the archive is complete. If any
                    // input fails, they all stay on disk.
                    fileToDelete.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Add files to existing zip archive
     * @param zip zip file
     * @param tempDir directory for temp files
     * @param filesToZip files for archived
     * @param compressionLevel compression level
     * */
    public static void addFilesToZip(File zip, File tempDir, File[] filesToZip, int compressionLevel) {
        final int BUFF_SIZE = 4 * 1024 * 1024;
        File tempFile = null;
        try {
            // createTempFile reserves a unique name in tempDir. The file is then deleted so
            // renameTo can move the archive onto that name.
            tempFile = File.createTempFile(zip.getName(), "temp", tempDir);
            tempFile.delete();
            // The original archive is moved aside, and the zip path is rewritten from scratch.
            boolean renameOk = zip.renameTo(tempFile);
            if (!renameOk) {
                throw new Exception("Could not make temp file (" + zip.getName() + ")");
            }

            byte[] buffer = new byte[BUFF_SIZE];
            ZipInputStream zin = new ZipInputStream(new FileInputStream(tempFile));
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
            out.setLevel(compressionLevel);

            // New files are written first and the old entries after them. An old entry with the
            // same name as a new file raises a duplicate-entry error, which stops the rewrite.
            for (File fileToZip : filesToZip) {
                InputStream in = new FileInputStream(fileToZip);
                out.putNextEntry(new ZipEntry(fileToZip.getName()));

                int len;
                while ((len = in.read(buffer)) > -1) {
                    out.write(buffer, 0, len);
                }

                out.closeEntry();
                in.close();
            }

            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                // A fresh ZipEntry is used, so only the name carries over from the old entry, not
                // its sizes or method.
                out.putNextEntry(new ZipEntry(ze.getName()));
                int len;
                while ((len = zin.read(buffer)) > -1) {
                    out.write(buffer, 0, len);
                }
                out.closeEntry();
            }

            out.close();
            // The moved-aside copy is deleted only after a complete write. On any exception it
            // is moved back, so the archive keeps its original contents.
            tempFile.delete();

        } catch (Exception e) {
            e.printStackTrace();
            if (tempFile != null && tempFile.exists()) {
                zip.delete();
                tempFile.renameTo(zip);
            }
        }
    }

    /**
     * Add files into existing archive
     *
     * @param zip           zip file
     * @param filesToZip    file for adding
     * @param targetFolder  target folder in zip file
     * @param tempDir       temp dir for new zip archive
     */
    public static void addFilesToZip(File zip, File tempDir, String targetFolder, File[] filesToZip) {
        final int BUFF_SIZE = 4 * 1024 * 1024;
        File tempFile = null;
        try {
            tempFile = File.createTempFile(zip.getName(), "temp", tempDir);
            tempFile.delete();
            boolean renameOk = zip.renameTo(tempFile);
            if (!renameOk) {
                throw new Exception("Could not make temp file (" + zip.getName() + ")");
            }

            byte[] buffer = new byte[BUFF_SIZE];
            ZipInputStream zin = new ZipInputStream(new FileInputStream(tempFile));
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
            // Always stored uncompressed, whatever the other overload is given.
            out.setLevel(0);

            for (File fileToZip : filesToZip) {
                InputStream in = new FileInputStream(fileToZip);
                // The entry name is targetFolder plus the separator plus the file name, e.g.
                // "fonts/a.ttf" on Android, where File.separator is '/'.
                out.putNextEntry(new ZipEntry(targetFolder + File.separator + fileToZip.getName()));

                int len;
                while ((len = in.read(buffer)) > -1) {
                    out.write(buffer, 0, len);
                }

                out.closeEntry();
                in.close();
            }

            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                out.putNextEntry(new ZipEntry(entry.getName()));
                int len;
                while ((len = zin.read(buffer)) > -1) {
                    out.write(buffer, 0, len);
                }
                out.closeEntry();
            }

            out.close();
            tempFile.delete();

        } catch (Exception e) {
            e.printStackTrace();
            // A failed rewrite puts the original archive back.
            if (tempFile != null && tempFile.exists()) {
                zip.delete();
                tempFile.renameTo(zip);
            }
        }
    }

    /**
     * Add files into existing archive without files compressions
     * @param zip zip file
     * @param filesToZip files for zip
     * @param tempDir directory for temp files
     * */
    public static void addFilesToZip(File zip, File tempDir, File[] filesToZip) {
        addFilesToZip(zip, tempDir, filesToZip, 0);
    }

    /**
     * path and zipname are concatenated directly, so path must end with a separator. Returns false
     * on any IOException, including an entry that resolves outside the archive's directory.
     */
    public static boolean unpackZip(String path, String zipname) throws IOException{
        InputStream is;
        ZipInputStream zis;
        try {
            String filename;
            is = new FileInputStream(path + zipname);
            // Entries may only land inside the archive's own directory.
            File baseDir = new File(path + zipname).getCanonicalFile().getParentFile();
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;

            while ((ze = zis.getNextEntry()) != null) {
                filename = ze.getName();

                // Need to create directories if not exists, or
                // it will generate an Exception...
                File target = resolveEntry(baseDir, path, filename);
                // Directory entries only create folders. A file entry makes its parent folder too,
                // as an archive need not list its folders.
                if (ze.isDirectory()) {
                    File fmd = target;
                    fmd.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();

                FileOutputStream fout = new FileOutputStream
                        (target);

                while ((count = zis.read(buffer)) != -1) {
                    fout.write(buffer, 0, count);
                }

                fout.close();
                zis.closeEntry();
            }

            zis.close();
        } catch(IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Rejects names that canonicalize outside baseDir, such as "../x". The trailing separator
     * keeps "/base2" from passing as inside "/base".
     */
    private static File resolveEntry(File baseDir, String path, String name) throws IOException {
        File target = new File(path + name);
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target dir: " + name);
        }
        return target;
    }

    /**
     * True if the file opens as a ZipFile. Entry data is not read.
     */
    public static boolean isValid(File file) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            return true;
        } catch(IOException e) {
            return false;
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                    zipFile = null;
                }
            } catch (IOException ignored) {}
        }
    }
}
