package com.zenveza.gmanrainy.emuithemestore;

import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaders;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fields are public, static and mostly non-final, so any code can change them at runtime and
 * every reader sees the change.
 */
public class Config {

    private static final String TAG = "Config";
    /**
     * Индекс версии приложения.
     **/
    public static Long VERSION_CODE = 125L;
    public static boolean AUTO_CHECK_UPDATES = false;

    public static final double LOW_MEMORY = 2.2;

    /**
     * Usage markets services and billing
     **/
    public static boolean USE_GOOGLE_BILLING2 = true; //billing 2

    /**
     * Should an error dialog be shown when loading fails
     **/
    public static boolean SHOW_LOADING_ERROR_DIALOG = false;

    /**
     * Show different screens for paid and free supported shells
     **/
    public static boolean USE_SEPARATED_PAID_THEMES = true;

    /**
     * Disable monetization
     **/
    private static boolean DISABLE_PAID = false;

    /**
     * Old method of downloading themes
     **/
    public static boolean USE_LEGACY_DOWNLOADER = false;

    public static String COUNTRY_CODE = "en";

    public static ImageLoaders IMAGE_LOADER = ImageLoaders.GLIDE;

    public static String themesDirectory = "Huawei/Themes";

    public static String shellVersion = "";

    public static String themesExtension = "hwt";


    /**
     * Wrapped in ArrayList because the list from Arrays.asList is fixed-size; this copy allows add
     * and remove.
     */
    public static List<String> supportedShells = new ArrayList<>(Arrays.asList(
            "EMUI 3",
            "EMUI 4",
            "EMUI 5",
            "EMUI 8",
            "EMUI 5/EMUI 8",
            "EMUI 9",
            "EMUI 9.1",
            "EMUI 10",
            "EMUI 10.1",
            "EMUI 11",
            "EMUI 12",
            "HOS 2.0"
    ));

    /**
     * Show ads on rewarded themes
     **/
    public static boolean SHOW_AD_ON_REWARDED_THEMES = true;

    public static boolean getDisablePaid() {
        return DISABLE_PAID;
    }

    public static void setDisablePaid(boolean disablePaid) {
        DISABLE_PAID = disablePaid;
    }


    public static boolean CHECK_LUCKY_PATCHER = true;

    public static int SERVICE_PROVIDER = 0;

    /**
     * Values of SERVICE_PROVIDER: Google services, Huawei services, RuStore.
     */
    public static class Provider {
        public static final int GMS = 0;
        public static final int HMS = 1;
        public static final int RUSTORE = 2;
    }

    /**
     * Boxed Boolean can be set to null, and unboxing it then throws NullPointerException.
     */
    public static Boolean manualThemesMove = false;

    public static String manualThemesMoveDirectory = "Themes";

}
