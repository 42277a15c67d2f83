/*
 * Holds the preference keys alongside their default values, pairing each KEY_ name with a DEFAULT_
 * name. Each value's type is inferred from its initializer, so a default also fixes the type the
 * setting is stored and read as: Int, String, Boolean or Long.
 */
package com.zenveza.gmanrainy.emuithemestore.preferences

//Container for constants that will be used as a keys to not made a miss-types
class AppConstants {
    /**
     * These are plain val, not const val, so they cannot be used in annotations, and Java callers
     * reach them through getters on Companion.
     */
    companion object{
        val DEFAULT_APP_THEME: Int = 0
        val KEY_APP_THEME: String = "appTheme"
        val KEY_PREVIEW_FONT_MSG: String = "previewFontMsg"
        /**
         * The default is four rows separated by newlines: two rows of Latin capitals, then two
         * rows given as Unicode escapes.
         */
        val DEFAULT_PREVIEW_FONT_MSG: String = "A B C D E F G H\nI J K L M N O P\n\u0410 \u0411 \u0412 \u0413 \u0414 \u0415 \u0416 \u0417\n\u0418 \u041a \u041b \u041c \u041d \u041e \u041f \u0420"

        val KEY_FILTER_SETTINGS_SHOWCASE_VIEWED = "filterSettingsShowcaseViewed"
        val DEFAULT_FILTER_SETTINGS_SHOWCASE_VIEWED = false

        val KEY_AUTO_CHECK_UPDATES = "autoCheckUpdates"
        val DEFAULT_AUTO_CHECK_UPDATES = false

        val KEY_ENABLE_IMAGE_CACHE = "enableImageCache"
        val DEFAULT_ENABLE_IMAGE_CACHE = true

        val KEY_SEPARATED_PAID_THEMES = "separatedPaidThemes"
        val DEFAULT_SEPARATED_PAID_THEMES = true

        val KEY_LOGIN_PROVIDER = "loginProvider"
        /**
         * The -1 default makes this an Int setting.
         */
        val DEFAULT_LOGIN_PROVIDER = -1

        val KEY_EMUI_VERSION = "emuiVersion"
        /**
         * This default is the four-letter string "null", not a Kotlin null, so a null check will
         * not match it.
         */
        val DEFAULT_EMUI_VERSION = "null"

        val KEY_THEMES_TYPE = "themesType"
        val DEFAULT_THEMES_TYPE = -1

        val KEY_LANGUAGE_ID = "languageId"
        val DEFAULT_LANGUAGE_ID = 0

        val KEY_LANGUAGE_CODE = "languageCode"
        val DEFAULT_LANGUAGE_CODE = "en"

        val KEY_FIRST_RUN = "firstRun"
        val DEFAULT_FIRST_RUN = false

        val KEY_UI_STYLE = "uiStyle"
        val DEFAULT_UI_STYLE = 2

        val KEY_IN_APP_PURCHASES_AGREEMENT_READ = "inAppPurchasesAgreementRead"
        val DEFAULT_IN_APP_PURCHASES_AGREEMENT_READ = false

        val KEY_GIF_WALLPAPER_LOCATION = "gifWallpaperLocation"
        val DEFAULT_GIF_WALLPAPER_LOCATION = ""

        val KEY_LIVE_WALLPAPER_ID = "liveWallpaperId"
        /**
         * The id defaults to the string "0", not an Int, so it is kept as a String.
         */
        val DEFAULT_LIVE_WALLPAPER_ID = "0"
        val KEY_LIVE_WALLPAPERS_FPS = "liveWallpapersFps"
        /**
         * With a default of 60, the frame rate is an Int.
         */
        val DEFAULT_LIVE_WALLPAPERS_FPS = 60
        val KEY_LIVE_WALLPAPER_QUALITY = "liveWallpaperQuality"
        val DEFAULT_LIVE_WALLPAPER_QUALITY = 2

        val KEY_FORCE_SERVICE_PROVIDER = "forceServiceProvider"
        val DEFAULT_FORCE_SERVICE_PROVIDER = 0

        val KEY_FORCE_IMAGE_LOADER = "forceImageLoader"
        val DEFAULT_FORCE_IMAGE_LOADER = 2

        val KEY_SHOW_APP_RATING_DIALOG = "showAppRatingDialog"
        val DEFAULT_SHOW_APP_RATING_DIALOG = true
        val KEY_APP_RATING_ASK_LATER_TIME = "appRatingAskLaterTime"
        /**
         * The 0L literal makes this a Long setting rather than an Int.
         */
        val DEFAULT_APP_RATING_ASK_LATER_TIME = 0L

        val KEY_FONTS_COLUMNS = "fontsColumns"
        val DEFAULT_FONTS_COLUMNS = 2

        val KEY_HUAWEI_CLOUD_MESSAGES_TOKEN = "huaweiCloudMessagesToken"
        val DEFAULT_HUAWEI_CLOUD_MESSAGES_TOKEN = ""

        val KEY_DONT_SHOW_DEVICE_NOT_SUPPORTED_MESSAGE = "dontShowDeviceNotSupportedMessage"
        val DEFAULT_DONT_SHOW_DEVICE_NOT_SUPPORTED_MESSAGE = false

        val KEY_ENABLE_NEW_YEAR_SNOW = "enableNewYearSnow"
        val DEFAULT_ENABLE_NEW_YEAR_SNOW = true

        //This key sets for skip or not check version of current installing theme
        val KEY_SKIP_INSTALL_CORRECT_VERSION = "skipInstallCorrectVersion"
        val DEFAULT_SKIP_INSTALL_CORRECT_VERSION = false
        val KEY_SHELL_VERSION = "shellVersion"
        val DEFAULT_SHELL_VERSION = ""
        val KEY_SHELL_VERSION_OVERRIDE = "shellVersionOverride"
        val DEFAULT_SHELL_VERSION_OVERRIDE = false

        val KEY_THEMES_DIRECTORY = "themesDirectory"
        /**
         * The default is a relative path with no leading or trailing slash.
         */
        val DEFAULT_THEMES_DIRECTORY = "Huawei/Themes"

        //This key shows which ID should be shown as OS Version
        val KEY_OS_DISPLAY_ID = "osDisplayId"
        val DEFAULT_OS_DISPLAY_ID = ""

        val KEY_MANUAL_THEMES_MOVE = "manualThemesMove"
        val DEFAULT_MANUAL_THEMES_MOVE = false
        val KEY_MANUAL_THEMES_MOVE_DIRECTORY = "manualThemesMoveDirectory"
        val DEFAULT_MANUAL_THEMES_MOVE_DIRECTORY = ""

        val KEY_THEMES_EXTENSION = "themesExtension"
        /**
         * The extension is stored without a leading dot.
         */
        val DEFAULT_THEMES_EXTENSION = "hwt"

        //This key enables apply theme via system settings
        val KEY_APPLY_THEME_VIA_SETTINGS = "applyThemeViaSettings"
        val DEFAULT_APPLY_THEME_VIA_SETTINGS = false
    }
}
