/*
 * Detects the device's EMUI version by reading the hidden android.os.SystemProperties through
 * reflection, and keeps it as a label such as "EMUI 10.1". init() loads the label into both
 * defaultEmuiVersion and currentEmuiVersion, preferring a value saved in AppPrefs over the system
 * property. setEmuiVersionFromSettings changes only currentEmuiVersion, and
 * saveSelectedEmuiToPrefs persists it. restoreEmuiFromPrefs clears the saved value and re-runs
 * init. checkEmuiVersionSupport compares against defaultEmuiVersion, so a saved selection affects
 * it only after the next init.
 */
package com.zenveza.gmanrainy.emuithemestore.utils;

import android.content.Context;

import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs;

import java.lang.reflect.Method;

import de.jupf.staticlog.Log;

public class EmuiChecker2 {

    /**
     * Indices handled by setEmuiVersionFromSettings; ALL clears the selection.
     */
    public static class EmuiVersionsSettings {
        public final static int ALL = 0;
        public final static int EMUI_3 = 1;
        public final static int EMUI_4 = 2;
        public final static int EMUI_5 = 3;
        public final static int EMUI_8 = 4;
        public final static int EMUI_5_EMUI_8 = 5;
        public final static int EMUI_9 = 6;
        public final static int EMUI_9_1 = 7;
        public final static int EMUI_10 = 8;
        public final static int EMUI_10_1 = 9;
        public final static int EMUI_11 = 10;
        public final static int HOS2_0 = 11;
        public final static int EMUI_12 = 12;
    }

    /**
     * Numeric codes returned by getEmuiVersionCode; HOS2_0 and EMUI12 both equal 12.0.
     */
    public static class EmuiVersions {
        public final static double UNKNOWN = 0.0;
        public final static double EMUI3 = 3.0;
        public final static double EMUI4 = 4.0;
        public final static double EMUI5 = 5.0;
        public final static double EMUI8 = 8.0;
        public final static double EMUI9 = 9.0;
        public final static double EMUI9_1 = 9.1;
        public final static double EMUI10 = 10.0;
        public final static double EMUI10_1 = 10.1;
        public final static double EMUI11 = 11.0;
        public final static double HOS2_0 = 12.0;
        public final static double EMUI12 = 12.0;
    }

    public static class MagicVersions {
        public final static double MAGIC4 = 4.0;
    }

    /**
     * Label used by checkEmuiVersionSupport; empty until init finds a value.
     */
    private static String defaultEmuiVersion = "";
    /**
     * Label the user may override through setEmuiVersionFromSettings; it is what
     * saveSelectedEmuiToPrefs stores.
     */
    private static String currentEmuiVersion = "";

    public static void init(Context context) {
        currentEmuiVersion = getDefaultEmuiVersion(context);
        defaultEmuiVersion = currentEmuiVersion;
    }

    public static void saveSelectedEmuiToPrefs(Context c) {
        AppPrefs.Companion.get(c).setEmuiVersion(currentEmuiVersion);
    }

    /**
     * AppPrefs holds the literal string "null" to mean nothing is saved.
     */
    public static boolean isEmuiSavedToPrefs(Context c) {
        return !AppPrefs.Companion.get(c).getEmuiVersion().equals("null");
    }

    public static void restoreEmuiFromPrefs(Context c) {
        AppPrefs.Companion.get(c).setEmuiVersion("null");
        init(c);
    }

    private static String getDefaultEmuiVersion(Context context) {
        try {
            String saved = AppPrefs.Companion.get(context).getEmuiVersion();
            // A saved label wins, even an empty one, so a selection persisted by
            // saveSelectedEmuiToPrefs replaces detection on the next init.
            if(!saved.equals("null"))
                return saved;

            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String defaultEmuiVersion = (String) get.invoke(c, "ro.build.version.emui");

            // The property must split into exactly two parts on underscores. Example: "X_10.1.0"
            // gives "X" and "10.1.0", which maps to "EMUI 10.1".
            if (defaultEmuiVersion != null && defaultEmuiVersion.length() > 0 && defaultEmuiVersion.contains("_")) {
                String[] version = defaultEmuiVersion.split("_");
                if (version.length == 2) {
                    if (version[1].startsWith("3"))
                        return "EMUI 3";

                    if (version[1].startsWith("4"))
                        return "EMUI 4";

                    if (version[1].startsWith("5"))
                        return "EMUI 5";

                    if (version[1].startsWith("8"))
                        return "EMUI 8";

                    // The prefixes 9.1, 10.1 and 11.1 are tested before 9, 10 and 11, because the
                    // shorter prefixes would otherwise match them first.
                    if (version[1].startsWith("9.1"))
                        return "EMUI 9.1";

                    if (version[1].startsWith("9"))
                        return "EMUI 9";

                    if (version[1].startsWith("10.1"))
                        return "EMUI 10.1";

                    if (version[1].startsWith("10"))
                        return "EMUI 10";

                    if (version[1].startsWith("11.1"))
                        return "HOS 2.0";

                    if (version[1].startsWith("11"))
                        return "EMUI 11";

                    if (version[1].startsWith("12"))
                        return "EMUI 12";
                }
            }
        } catch (Exception ignored) {
        }

        // Reached when no prefix matched, the format differed or reflection failed.
        return "";
    }

    /**
     * Uses the same prefix mapping as getDefaultEmuiVersion but returns a numeric code, and never
     * consults saved preferences.
     */
    public static double getEmuiVersionCode() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);

            String defaultEmuiVersion = (String) get.invoke(c, "ro.build.version.emui");
            String magicVersion = (String) get.invoke(c, "ro.build.version.magic");

            if (defaultEmuiVersion != null && defaultEmuiVersion.length() > 0 && defaultEmuiVersion.contains("_")) {
                String[] version = defaultEmuiVersion.split("_");
                if (version.length == 2) {
                    if (version[1].startsWith("3"))
                        return EmuiVersions.EMUI3;

                    if (version[1].startsWith("4"))
                        return EmuiVersions.EMUI4;

                    if (version[1].startsWith("5"))
                        return EmuiVersions.EMUI5;

                    if (version[1].startsWith("8"))
                        return EmuiVersions.EMUI8;

                    if (version[1].startsWith("9.1"))
                        return EmuiVersions.EMUI9_1;

                    if (version[1].startsWith("9"))
                        return EmuiVersions.EMUI9;

                    if (version[1].startsWith("10.1"))
                        return EmuiVersions.EMUI10_1;

                    if (version[1].startsWith("10"))
                        return EmuiVersions.EMUI10;

                    if (version[1].startsWith("11.1"))
                        return EmuiVersions.HOS2_0;

                    if (version[1].startsWith("11"))
                        return EmuiVersions.EMUI11;

                    if (version[1].startsWith("12"))
                        return EmuiVersions.EMUI12;

                }
            }
        } catch (Exception ignored) {
        }

        return EmuiVersions.UNKNOWN;
    }

    /**
     * supportedVersions is a slash-separated list. Each entry is upper-cased and compared exactly
     * with the label, or with each part of the label when it holds several, such as "EMUI 5/EMUI
     * 8".
     */
    public static boolean checkEmuiVersionSupport(String supportedVersions) {
        try {
            String currentEmui = defaultEmuiVersion;
            Log.debug("currentEmui=" + currentEmui);
            // An empty label, whether from no detection or from an empty saved selection, makes
            // every version count as supported.
            if (currentEmui.isEmpty())
                return true;
            // Example: "emui 9/emui 10" against the label "EMUI 10" fails on "EMUI 9" and matches
            // on "EMUI 10", returning true.
            String[] splittedVersions = supportedVersions.split("/");
            for (String v : splittedVersions) {
                v = v.toUpperCase();
                if (currentEmui.contains("/")) {
                    String[] splittedEmui = currentEmui.split("/");
                    for (String emui : splittedEmui) {
                        if (emui.equals(v)) {
                            return true;
                        }
                    }
                } else {
                    if (v.equals(currentEmui))
                        return true;
                }
            }
        } catch (Exception e) {
            // A null list ends up here and yields false.
            e.printStackTrace();
        }
        return false;
    }

    public static String getMagicVersionValue() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String magicVersion = (String) get.invoke(c, "ro.build.version.magic");
            return magicVersion;
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String getEmuiVersionValue() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String emuiVersion = (String) get.invoke(c, "ro.build.version.emui");
            if (emuiVersion != null) {
                if (emuiVersion.contains("_"))
                    return emuiVersion.split("_")[1];
                return emuiVersion;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Reads a different property from the other getters and returns it raw; null only when
     * reflection fails.
     */
    public static String getHarmonyVersionValue() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String emuiVersion = (String) get.invoke(c, "hw_sc.build.platform.version");
            return emuiVersion;
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String getCurrentEmuiVersion() {
        return currentEmuiVersion;
    }

    public static void setEmuiVersionFromSettings(int emuiVersion) {
        switch (emuiVersion) {
            case EmuiVersionsSettings.EMUI_3:
                currentEmuiVersion = "EMUI 3";
                break;
            case EmuiVersionsSettings.EMUI_4:
                currentEmuiVersion = "EMUI 4";
                break;
            case EmuiVersionsSettings.EMUI_5:
                currentEmuiVersion = "EMUI 5";
                break;
            case EmuiVersionsSettings.EMUI_8:
                currentEmuiVersion = "EMUI 8";
                break;
            case EmuiVersionsSettings.EMUI_5_EMUI_8:
                currentEmuiVersion = "EMUI 5/EMUI 8";
                break;
            case EmuiVersionsSettings.EMUI_9:
                currentEmuiVersion = "EMUI 9";
                break;
            case EmuiVersionsSettings.EMUI_9_1:
                currentEmuiVersion = "EMUI 9.1";
                break;
            case EmuiVersionsSettings.EMUI_10:
                currentEmuiVersion = "EMUI 10";
                break;
            case EmuiVersionsSettings.EMUI_10_1:
                currentEmuiVersion = "EMUI 10.1";
                break;
            case EmuiVersionsSettings.EMUI_11:
                currentEmuiVersion = "EMUI 11";
                break;
            case EmuiVersionsSettings.HOS2_0:
                currentEmuiVersion = "HOS 2.0";
                break;
            case EmuiVersionsSettings.EMUI_12:
                currentEmuiVersion = "EMUI 12";
                break;
            // ALL and any unlisted index set an empty label, which saveSelectedEmuiToPrefs would
            // persist as an unrestricted selection.
            case EmuiVersionsSettings.ALL:
            default:
                currentEmuiVersion = "";
                break;
        }
    }

}
