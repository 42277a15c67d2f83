package com.zenveza.gmanrainy.emuithemestore.utils;

import java.util.List;

public class StringUtils {

    /**
     * The character for a code point, e.g. 0x1F98A gives the fox face.
     */
    public static String getEmojiByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    public static String join(List<String> list, String separator) {
        return String.join(separator, list);
    }
}
