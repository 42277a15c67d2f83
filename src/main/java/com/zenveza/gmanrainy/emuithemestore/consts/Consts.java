/*
 * Holds app-wide constants: remote endpoints built from one base site string, social and store
 * page addresses, on-device theme folder and file names, permission names, billing product ids,
 * package names, request codes and notification action strings. Nearly every value is a
 * compile-time constant. TEMP_FOLDER is the exception: it is computed from the external storage
 * directory when the class is first initialised, and because it is not final it can be reassigned.
 */
package com.zenveza.gmanrainy.emuithemestore.consts;

import android.Manifest;
import android.os.Environment;

public class Consts {
    public static final String HWMT_SITE_LINK = "https://examplestudio.example";
    /**
     * Appends a port to the base site string, so changing HWMT_SITE_LINK also moves this and the
     * project endpoints below.
     */
    public static final String ETS_WALLHAVEN_LINK = HWMT_SITE_LINK + ":2087";
    /**
     * The three endpoints below share one path prefix under the base site and differ only in their
     * last segments.
     */
    public static final String ETS_CONTENT_PROVIDER = HWMT_SITE_LINK + "/projects/hwtf/info/v2/contentProvider.php";
    public static final String ETS_FILE_PROVIDER = HWMT_SITE_LINK + "/projects/hwtf/info/v2/fileProvider.php";
    public static final String VERSIONS_JSON_LINK = HWMT_SITE_LINK + "/projects/hwtf/android_json/versions.json";
    public static final String SOCIAL_FB_LINK = "https://www.facebook.com/examplestudio/";
    public static final String SOCIAL_IG_LINK = "https://www.instagram.com/examplestudio";
    public static final String SOCIAL_VK_LINK = "https://vk.com/examplestudio";
    public static final String SOCIAL_YT_LINK = "https://www.youtube.com/channel/UC0000000000000000000000";
    public static final String DEFAULT_FONT_LINK = "https://examplestudio.example/projects/hwtf/font/Default EMUI Font.hwt";
    public static final String GOOGLE_PLAY_TWEAKER_LINK = "https://play.google.com/store/apps/details?id=com.zenveza.gmanrainy.emuitweaker";
    public static final String GOOGLE_PLAY_GMANRAINY_LINK = "https://play.google.com/store/apps/dev?id=0000000000000000000";
    public static final String GOOGLE_PLAY_APP_PAGE_LINK = "https://play.google.com/store/apps/details?id=com.zenveza.gmanrainy.themestore";
    public static final String APP_GALLERY_GMANRAINY_LINK = "https://appgallery.cloud.huawei.com/ag/n/app/C000000000?channelId=Themes&id=00000000000000000000000000000000&s=0000000000000000000000000000000000000000000000000000000000000000&detailType=0&v=";
    /**
     * Two suffix strings, each starting with " - ", kept in an array so callers can loop over
     * them.
     */
    public static final String[] WRONG_POSTS_ARRAY = {" - Edited by EMUI Theme Editor", " - Edited by sampleauthor"};
    public static final String HONOR_THEMES_FOLDER = "Honor/Themes";
    public static final String HWTHEMES_FOLDER = "HWThemes";
    public static final String HWTHEMES_FOLDER_EMUI8 = "Huawei/Themes";
    public static final String DESCRIPTION_XML = "description.xml";
    public static final String PREVIEW_FOLDER = "preview";
    /**
     * These two are name prefixes, not full file names; they end in an underscore, so callers must
     * append the rest.
     */
    public static final String PREVIEW_FILE_NAME = "preview_";
    public static final String TUMBNAIL_FILE_NAME = "tumbnail_";
    public static final String TEMEP_THEME_FILE = "temp_theme.hwt";
    public static final String TEMP_FONT_FILE = "font_template.hwt";
    public static final String TEMP_ARCHIVE_ICONS = "icons";
    public static final String TEMP_FOLDER_ICONS = "iconsTemp";
    /**
     * A plain int whose unit is not fixed here.
     */
    public static final int SEND_THEME_PADDING_IMAGES = 16;
    public static final String WALLPAPERS_FOLDER = "Themes for Huawei";
    /**
     * Not final and not a compile-time constant. The external storage directory's string form is
     * joined to a fixed subpath once, at class initialisation. Any code that reassigns the field
     * changes the value for every later reader.
     */
    public static String TEMP_FOLDER = Environment.getExternalStorageDirectory() + "/ExampleStudio/ThemesForHuawei";
    /**
     * Six manifest permission names grouped in one array.
     */
    public static final String[] PERMISSION_STRING_ARRAY = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.SET_WALLPAPER,
            Manifest.permission.POST_NOTIFICATIONS};

    public static final String AD_FREE_PRODUCT_ID = "com.zenveza.gmanrainy.themes.adfree";
    public static final String BONUS_THEMES_PRODUCT_ID = "com.zenveza.gmanrainy.themes.bonus.subscription";

    public static final String HMTHEMES_PACKAGE = "com.huawei.android.thememanager";
    public static final String UNLOCKER_APP_PACKAGE = "com.zenveza.gmanrainy.emuithemestoredonate";
    public static final String TELEGRAM_PACKAGE_NAME = "org.telegram.messenger";

    /**
     * Request codes 0 and 1 must stay distinct so that a returned result can be matched to the
     * request that produced it.
     */
    public static final int FILE_SELECT_CODE = 0;
    public static final int REQUEST_PERMISSION_PHONE_STATE = 1;

    /**
     * Intent actions are compared by string equality, so these four values must stay unique.
     */
    public static final String WALLPAPER_DOWNLOAD_NOTIFICATION_ACTION = "wallpaper_download_complete_action";
    public static final String CLOUD_MESSAGE_NOTIFICATION_ACTION = "cloud_message_notification_action";
    public static final String OPEN_THEME_MANAGER_ACTION = "open_theme_manager_action";
    public static final String OPEN_LIVE_WALLPAPER_ACTION = "open_live_wallpaper_action";


}
