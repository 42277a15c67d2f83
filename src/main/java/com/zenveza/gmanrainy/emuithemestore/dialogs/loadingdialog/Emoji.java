/*
 * Holds a static lookup from percent-wrapped placeholder tokens to emoji strings, filled once when
 * the class loads. LoadingDialog.setLoadingMessage scans this map and swaps each token it finds in
 * a loading message for the mapped value.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog;

import com.zenveza.gmanrainy.emuithemestore.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class Emoji {
    /**
     * Public and mutable. A HashMap has no iteration order, so replacements run in arbitrary
     * order, which matters only if one value could itself contain another key.
     */
    public static Map<String, String> smilesMap = new HashMap<>();

    static {
        smilesMap.put("%fox-smile%", StringUtils.getEmojiByUnicode(0x1F98A));
        // The only entry whose value joins two code points into one string.
        smilesMap.put("%space-car%", StringUtils.getEmojiByUnicode(0x1F315) + StringUtils.getEmojiByUnicode(0x1F3CE));
        smilesMap.put("%cake%", StringUtils.getEmojiByUnicode(0x1F967));
        smilesMap.put("%music%", StringUtils.getEmojiByUnicode(0x1F3B6));
        smilesMap.put("%ad%", StringUtils.getEmojiByUnicode(0x1F61D));
        smilesMap.put("%generate-bugs%", StringUtils.getEmojiByUnicode(0x1F468));
        smilesMap.put("%color-palette%", StringUtils.getEmojiByUnicode(0x1F3A8));
        smilesMap.put("%jack%", StringUtils.getEmojiByUnicode(0x1F383));
        smilesMap.put("%bags%", StringUtils.getEmojiByUnicode(0x1F6CD));
        smilesMap.put("%frankenstain%", StringUtils.getEmojiByUnicode(0x1F9DF));
        smilesMap.put("%vampire%", StringUtils.getEmojiByUnicode(0x1F9DB));
        smilesMap.put("%candy%", StringUtils.getEmojiByUnicode(0x1F36C));
        smilesMap.put("%party%", StringUtils.getEmojiByUnicode(0x1F389));
        smilesMap.put("%confetti%", StringUtils.getEmojiByUnicode(0x1F38A));
        smilesMap.put("%bells%", StringUtils.getEmojiByUnicode(0x1F514));
        smilesMap.put("%socks%", StringUtils.getEmojiByUnicode(0x1F9E6));
        smilesMap.put("%christmastree%", StringUtils.getEmojiByUnicode(0x1F384));
    }
}
