/*
 * Declares the app's stored settings as one class for the ktxprefs annotation processor, which
 * reads the @Prefs class and its annotated constructor properties. Each property gives a setting's
 * name, type and default, and the class holds no logic of its own. The settings cover appearance,
 * language, login, wallpapers, theme files and folders, rating prompts and device details. All
 * properties are internal, so only code in the same Kotlin module can reach the constructor form.
 */
package com.zenveza.gmanrainy.emuithemestore.preferences

import co.windly.ktxprefs.annotation.DefaultBoolean
import co.windly.ktxprefs.annotation.DefaultInt
import co.windly.ktxprefs.annotation.DefaultLong
import co.windly.ktxprefs.annotation.DefaultString
import co.windly.ktxprefs.annotation.Prefs

/**
 * The annotation's string argument names this preference set. Each default annotation matches its
 * property's type: DefaultBoolean on Booleans, DefaultInt on Ints, DefaultString on Strings and
 * DefaultLong on the one Long, appRatingAskLaterTime (0L). emuiVersion defaults to the
 * four-character text "null", not a Kotlin null, so a null check does not reveal an unset value.
 * previewFontMsg defaults to four lines of eight letters, two Latin and two Cyrillic, joined by
 * newlines.
 */
@Prefs("AppPrefs")
class App constructor(
    @DefaultInt(0)
    internal val appTheme: Int,
    @DefaultString("A B C D E F G H\nI J K L M N O P\nА Б В Г Д Е Ж З\nИ К Л М Н О П Р")
    internal val previewFontMsg: String,
    @DefaultBoolean(false)
    internal val filterSettingsShowcaseViewed: Boolean,
    @DefaultBoolean(false)
    internal val autoCheckUpdates: Boolean,
    @DefaultBoolean(true)
    internal val enableImageCache: Boolean,
    @DefaultBoolean(true)
    internal val separatedPaidThemes: Boolean,
    @DefaultInt(-1)
    internal val loginProvider: Int,
    @DefaultString("null")
    internal val emuiVersion: String,
    @DefaultInt(-1)
    internal val themesType: Int,
    @DefaultInt(0)
    internal val languageId: Int,
    @DefaultString("en")
    internal val languageCode: String,
    @DefaultBoolean(false)
    internal val firstRun: Boolean,
    @DefaultInt(2)
    internal val uiStyle: Int,
    @DefaultBoolean(false)
    internal val inAppPurchasesAgreementRead: Boolean,
    @DefaultString("")
    internal val gifWallpaperLocation: String,
    @DefaultString("0")
    internal val liveWallpaperId: String,
    @DefaultInt(60)
    internal val liveWallpapersFps: Int,
    @DefaultInt(2)
    internal val liveWallpaperQuality: Int,
    @DefaultInt(0)
    internal val forceServiceProvider: Int,
    @DefaultInt(2)
    internal val forceImageLoader: Int,
    @DefaultBoolean(true)
    internal val showAppRatingDialog: Boolean,
    @DefaultLong(0L)
    internal val appRatingAskLaterTime: Long,
    @DefaultInt(2)
    internal val fontsColumns: Int,
    @DefaultString("")
    internal val huaweiCloudMessagesToken: String,
    @DefaultBoolean(false)
    internal val dontShowDeviceNotSupportedMessage: Boolean,
    @DefaultBoolean(true)
    internal val enableNewYearSnow: Boolean,
    @DefaultBoolean(false)
    internal val skipInstallCorrectVersion: Boolean,
    @DefaultString("")
    internal val shellVersion: String,
    @DefaultBoolean(false)
    internal val shellVersionOverride: Boolean,
    @DefaultString("Huawei/Themes")
    internal val themesDirectory: String,
    @DefaultString("")
    internal val osDisplayId: String,
    @DefaultBoolean(false)
    internal val manualThemesMove: Boolean,
    @DefaultString("")
    internal val manualThemesMoveDirectory: String,
    @DefaultString("hwt")
    internal val themesExtension: String,
    @DefaultBoolean(false)
    internal val applyThemeViaSettings: Boolean,
)
