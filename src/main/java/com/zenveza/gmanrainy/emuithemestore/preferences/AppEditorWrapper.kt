/*
 * Wraps a SharedPreferences.Editor so that each write or removal of one of 35 app settings also
 * pushes the resulting value into a matching RxJava BehaviorSubject, which lets other code observe
 * settings as streams. Every setting follows one pattern. A put method stages the value in the
 * editor and emits it at once. A put-Rx method defers that put plus apply to a Completable on the
 * io scheduler. A remove method deletes the key, applies, and emits the setting's fallback, and an
 * observe method exposes the subject as a deduplicated Flowable. All subjects are lateinit and
 * must be assigned before use, since clear emits to every one of them; for each setting, null
 * input, removal and clear emit the same fallback.
 */
package com.zenveza.gmanrainy.emuithemestore.preferences

import android.content.SharedPreferences
import co.windly.ktxprefs.runtime.EditorWrapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Writes pass through EditorWrapper to the wrapped editor. The put and remove methods return this
 * wrapper, not the plain Editor, so calls chain across settings:
 * putAppTheme(1).putUiStyle(3).apply() stages both values and writes them in a single apply.
 */
class AppEditorWrapper(wrapped: SharedPreferences.Editor) : EditorWrapper(wrapped) {

    /**
     * One subject per setting key, each holding the last value sent through this wrapper or the
     * fallback emitted on removal; the matching observe method reads it. Being lateinit, touching
     * any of them before assignment throws UninitializedPropertyAccessException, and clear touches
     * all 35.
     */
    internal lateinit var appThemeSubject: BehaviorSubject<Int>
    internal lateinit var previewFontMsgSubject: BehaviorSubject<String>
    internal lateinit var filterSettingsShowcaseViewedSubject: BehaviorSubject<Boolean>
    internal lateinit var autoCheckUpdatesSubject: BehaviorSubject<Boolean>
    internal lateinit var enableImageCacheSubject: BehaviorSubject<Boolean>
    internal lateinit var separatedPaidThemesSubject: BehaviorSubject<Boolean>
    internal lateinit var loginProviderSubject: BehaviorSubject<Int>
    /**
     * Typed String, so its fallback is carried as text; RxJava 2 subjects reject a null onNext,
     * which is why a null input becomes a non-null string here.
     */
    internal lateinit var emuiVersionSubject: BehaviorSubject<String>
    internal lateinit var themesTypeSubject: BehaviorSubject<Int>
    internal lateinit var languageIdSubject: BehaviorSubject<Int>
    internal lateinit var languageCodeSubject: BehaviorSubject<String>
    internal lateinit var firstRunSubject: BehaviorSubject<Boolean>
    internal lateinit var uiStyleSubject: BehaviorSubject<Int>
    internal lateinit var inAppPurchasesAgreementReadSubject: BehaviorSubject<Boolean>
    internal lateinit var gifWallpaperLocationSubject: BehaviorSubject<String>
    /**
     * The id is kept as a String, so its fallback is the text "0", not a number.
     */
    internal lateinit var liveWallpaperIdSubject: BehaviorSubject<String>
    internal lateinit var liveWallpapersFpsSubject: BehaviorSubject<Int>
    internal lateinit var liveWallpaperQualitySubject: BehaviorSubject<Int>
    internal lateinit var forceServiceProviderSubject: BehaviorSubject<Int>
    internal lateinit var forceImageLoaderSubject: BehaviorSubject<Int>
    internal lateinit var showAppRatingDialogSubject: BehaviorSubject<Boolean>
    /**
     * The only Long-typed setting; it is stored through putLong and its fallback is 0L.
     */
    internal lateinit var appRatingAskLaterTimeSubject: BehaviorSubject<Long>
    internal lateinit var fontsColumnsSubject: BehaviorSubject<Int>
    internal lateinit var huaweiCloudMessagesTokenSubject: BehaviorSubject<String>
    internal lateinit var dontShowDeviceNotSupportedMessageSubject: BehaviorSubject<Boolean>
    internal lateinit var enableNewYearSnowSubject: BehaviorSubject<Boolean>
    internal lateinit var skipInstallCorrectVersionSubject: BehaviorSubject<Boolean>
    internal lateinit var shellVersionSubject: BehaviorSubject<String>
    internal lateinit var shellVersionOverrideSubject: BehaviorSubject<Boolean>
    internal lateinit var themesDirectorySubject: BehaviorSubject<String>
    internal lateinit var osDisplayIdSubject: BehaviorSubject<String>
    internal lateinit var manualThemesMoveSubject: BehaviorSubject<Boolean>
    internal lateinit var manualThemesMoveDirectorySubject: BehaviorSubject<String>
    internal lateinit var themesExtensionSubject: BehaviorSubject<String>
    internal lateinit var applyThemeViaSettingsSubject: BehaviorSubject<Boolean>

    /**
     * Clears every key through the wrapped editor, then resets all 35 subjects to the same
     * fallbacks the per-setting remove methods use, in declaration order. The clear is only
     * staged: it reaches storage on apply or commit, but subscribers get the fallbacks as soon as
     * this method runs. The result is returned typed as the plain Editor, so chaining a setting
     * method straight after clear needs a cast.
     */
    override fun clear(): SharedPreferences.Editor {
        // Runs before any emission, so if the super call throws, no subject announces a reset that
        // was never staged.
        val result = super.clear()
        appThemeSubject.onNext(0)
        // Same multi-line preview literal as in putPreviewFontMsg and removePreviewFontMsg; the
        // three copies must stay identical or subscribers see a different fallback depending on
        // how the key was reset.
        previewFontMsgSubject.onNext("A B C D E F G H\nI J K L M N O P\n\u0410 \u0411 \u0412 \u0413 \u0414 \u0415 \u0416 \u0417\n\u0418 \u041a \u041b \u041c \u041d \u041e \u041f \u0420")
        filterSettingsShowcaseViewedSubject.onNext(false)
        autoCheckUpdatesSubject.onNext(false)
        enableImageCacheSubject.onNext(true)
        separatedPaidThemesSubject.onNext(true)
        // This key resets to -1, not 0, so a consumer testing for 0 will not notice a reset.
        loginProviderSubject.onNext(-1)
        // Emits the four-character text "null", not a null reference; observers must compare
        // against this text.
        emuiVersionSubject.onNext("null")
        themesTypeSubject.onNext(-1)
        languageIdSubject.onNext(0)
        languageCodeSubject.onNext("en")
        firstRunSubject.onNext(false)
        // uiStyle, liveWallpaperQuality, forceImageLoader and fontsColumns all reset to 2, while
        // languageId, forceServiceProvider and appTheme reset to 0.
        uiStyleSubject.onNext(2)
        inAppPurchasesAgreementReadSubject.onNext(false)
        gifWallpaperLocationSubject.onNext("")
        liveWallpaperIdSubject.onNext("0")
        liveWallpapersFpsSubject.onNext(60)
        liveWallpaperQualitySubject.onNext(2)
        forceServiceProviderSubject.onNext(0)
        forceImageLoaderSubject.onNext(2)
        showAppRatingDialogSubject.onNext(true)
        appRatingAskLaterTimeSubject.onNext(0L)
        fontsColumnsSubject.onNext(2)
        huaweiCloudMessagesTokenSubject.onNext("")
        dontShowDeviceNotSupportedMessageSubject.onNext(false)
        // enableImageCache, separatedPaidThemes, showAppRatingDialog and this flag are the Boolean
        // settings whose fallback is true; every other Boolean here resets to false.
        enableNewYearSnowSubject.onNext(true)
        skipInstallCorrectVersionSubject.onNext(false)
        shellVersionSubject.onNext("")
        shellVersionOverrideSubject.onNext(false)
        // Resets to a non-empty relative path literal, unlike manualThemesMoveDirectory, which
        // resets to an empty string.
        themesDirectorySubject.onNext("Huawei/Themes")
        osDisplayIdSubject.onNext("")
        manualThemesMoveSubject.onNext(false)
        manualThemesMoveDirectorySubject.onNext("")
        themesExtensionSubject.onNext("hwt")
        applyThemeViaSettingsSubject.onNext(false)
        // Returned after the emissions, so a caller that applies the result writes a clear that
        // subscribers have already seen.
        return result
    }

    /**
     * Stages the theme in the editor and publishes it at once. Nothing reaches storage until the
     * caller applies or commits. Null counts as a removal: the key is dropped and subscribers get
     * 0, so after putAppTheme(null) observers see 0 even though no 0 was stored. Example:
     * putAppTheme(3) stages 3 under KEY_APP_THEME and emits 3.
     */
    fun putAppTheme(appTheme: Int?): AppEditorWrapper {
        if (appTheme == null) {
            // Unlike removeAppTheme, this path does not apply, so the removal stays pending with
            // the rest of the batch.
            remove(AppConstants.KEY_APP_THEME)
            appThemeSubject.onNext(0)
        } else {
            putInt(AppConstants.KEY_APP_THEME, appTheme)
            // Emits before any apply. If the editor is never applied, observers hold a value that
            // storage does not.
            appThemeSubject.onNext(appTheme)
        }
        // Returning the wrapper keeps chained calls typed as AppEditorWrapper.
        return this
    }

    /**
     * Cold: nothing is staged, emitted or written until the Completable is subscribed, and each
     * subscription repeats the put and apply. The work runs on the io scheduler, so the subject
     * emits on an io thread, and observers of observeRxAppTheme receive the value there unless
     * they switch threads. An exception from the put or apply goes to onError instead of the
     * caller.
     */
    fun putRxAppTheme(appTheme: Int?): Completable {
        return Completable.fromAction { putAppTheme(appTheme).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setAppTheme(appTheme: Int?): AppEditorWrapper {
        // Same null handling as putAppTheme, and likewise leaves applying to the caller.
        return putAppTheme(appTheme)
    }

    /** Convenience method to set the value. */
    fun setRxAppTheme(appTheme: Int?): Completable {
        return putRxAppTheme(appTheme)
    }

    /**
     * Unlike putAppTheme(null), this applies immediately. That apply also writes any other edits
     * already staged on this editor. The method then emits the fallback 0.
     */
    fun removeAppTheme(): AppEditorWrapper {
        // apply is asynchronous on the platform; the emission below does not wait for the disk
        // write.
        remove(AppConstants.KEY_APP_THEME).apply()
        appThemeSubject.onNext(0)
        return this
    }

    /**
     * Defers removeAppTheme to subscription time on the io scheduler. removeAppTheme already
     * persists the removal itself, and the apply on the wrapper it returns applies the editor a
     * second time.
     */
    fun removeRxAppTheme(): Completable {
        return Completable.fromAction { removeAppTheme().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Each call builds a new Flowable over the shared subject. LATEST keeps only the newest value
     * when a subscriber falls behind. distinctUntilChanged drops repeats per subscriber:
     * putAppTheme(3) twice yields one 3, and removeAppTheme while 0 is current yields nothing. As
     * a BehaviorSubject, it first hands a new subscriber the current value, if one has been
     * emitted.
     */
    fun observeRxAppTheme(): Flowable<Int> {
        return appThemeSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Null drops the key and publishes the shared multi-line preview literal. An empty string is
     * not null, so it is stored and emitted as given.
     */
    fun putPreviewFontMsg(previewFontMsg: String?): AppEditorWrapper {
        if (previewFontMsg == null) {
            remove(AppConstants.KEY_PREVIEW_FONT_MSG)
            // Must match the literals in clear and removePreviewFontMsg.
            previewFontMsgSubject.onNext("A B C D E F G H\nI J K L M N O P\n\u0410 \u0411 \u0412 \u0413 \u0414 \u0415 \u0416 \u0417\n\u0418 \u041a \u041b \u041c \u041d \u041e \u041f \u0420")
        } else {
            putString(AppConstants.KEY_PREVIEW_FONT_MSG, previewFontMsg)
            previewFontMsgSubject.onNext(previewFontMsg)
        }
        return this
    }

    /**
     * Runs the put and an apply on the io scheduler, once per subscription; until then nothing
     * changes.
     */
    fun putRxPreviewFontMsg(previewFontMsg: String?): Completable {
        return Completable.fromAction { putPreviewFontMsg(previewFontMsg).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setPreviewFontMsg(previewFontMsg: String?): AppEditorWrapper {
        return putPreviewFontMsg(previewFontMsg)
    }

    /** Convenience method to set the value. */
    fun setRxPreviewFontMsg(previewFontMsg: String?): Completable {
        return putRxPreviewFontMsg(previewFontMsg)
    }

    /**
     * Applies at once, which also writes any other pending edits, then republishes the preview
     * literal.
     */
    fun removePreviewFontMsg(): AppEditorWrapper {
        remove(AppConstants.KEY_PREVIEW_FONT_MSG).apply()
        previewFontMsgSubject.onNext("A B C D E F G H\nI J K L M N O P\n\u0410 \u0411 \u0412 \u0413 \u0414 \u0415 \u0416 \u0417\n\u0418 \u041a \u041b \u041c \u041d \u041e \u041f \u0420")
        return this
    }

    fun removeRxPreviewFontMsg(): Completable {
        return Completable.fromAction { removePreviewFontMsg().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Strings are compared with equals, so storing the same text again, or removing while the
     * preview literal is already current, emits nothing.
     */
    fun observeRxPreviewFontMsg(): Flowable<String> {
        return previewFontMsgSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Boolean with false as its fallback. putFilterSettingsShowcaseViewed(null) removes the key
     * and emits false, which observers cannot tell apart from an explicit false.
     */
    fun putFilterSettingsShowcaseViewed(filterSettingsShowcaseViewed: Boolean?): AppEditorWrapper {
        if (filterSettingsShowcaseViewed == null) {
            remove(AppConstants.KEY_FILTER_SETTINGS_SHOWCASE_VIEWED)
            filterSettingsShowcaseViewedSubject.onNext(false)
        } else {
            putBoolean(AppConstants.KEY_FILTER_SETTINGS_SHOWCASE_VIEWED, filterSettingsShowcaseViewed)
            filterSettingsShowcaseViewedSubject.onNext(filterSettingsShowcaseViewed)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler; an unsubscribed Completable leaves the flag
     * untouched.
     */
    fun putRxFilterSettingsShowcaseViewed(filterSettingsShowcaseViewed: Boolean?): Completable {
        return Completable.fromAction { putFilterSettingsShowcaseViewed(filterSettingsShowcaseViewed).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setFilterSettingsShowcaseViewed(filterSettingsShowcaseViewed: Boolean?): AppEditorWrapper {
        return putFilterSettingsShowcaseViewed(filterSettingsShowcaseViewed)
    }

    /** Convenience method to set the value. */
    fun setRxFilterSettingsShowcaseViewed(filterSettingsShowcaseViewed: Boolean?): Completable {
        return putRxFilterSettingsShowcaseViewed(filterSettingsShowcaseViewed)
    }

    /**
     * Persists through apply before emitting false.
     */
    fun removeFilterSettingsShowcaseViewed(): AppEditorWrapper {
        remove(AppConstants.KEY_FILTER_SETTINGS_SHOWCASE_VIEWED).apply()
        filterSettingsShowcaseViewedSubject.onNext(false)
        return this
    }

    fun removeRxFilterSettingsShowcaseViewed(): Completable {
        return Completable.fromAction { removeFilterSettingsShowcaseViewed().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Because the fallback is false, going from an explicit false to a removed key produces no new
     * item.
     */
    fun observeRxFilterSettingsShowcaseViewed(): Flowable<Boolean> {
        return filterSettingsShowcaseViewedSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Fallback false, shared by null input, removal and clear.
     */
    fun putAutoCheckUpdates(autoCheckUpdates: Boolean?): AppEditorWrapper {
        if (autoCheckUpdates == null) {
            remove(AppConstants.KEY_AUTO_CHECK_UPDATES)
            autoCheckUpdatesSubject.onNext(false)
        } else {
            putBoolean(AppConstants.KEY_AUTO_CHECK_UPDATES, autoCheckUpdates)
            autoCheckUpdatesSubject.onNext(autoCheckUpdates)
        }
        return this
    }

    /**
     * Subscribing runs putAutoCheckUpdates and applies on an io thread, so the subject also emits
     * from that thread.
     */
    fun putRxAutoCheckUpdates(autoCheckUpdates: Boolean?): Completable {
        return Completable.fromAction { putAutoCheckUpdates(autoCheckUpdates).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setAutoCheckUpdates(autoCheckUpdates: Boolean?): AppEditorWrapper {
        return putAutoCheckUpdates(autoCheckUpdates)
    }

    /** Convenience method to set the value. */
    fun setRxAutoCheckUpdates(autoCheckUpdates: Boolean?): Completable {
        return putRxAutoCheckUpdates(autoCheckUpdates)
    }

    /**
     * Removes and applies at once, then publishes false.
     */
    fun removeAutoCheckUpdates(): AppEditorWrapper {
        remove(AppConstants.KEY_AUTO_CHECK_UPDATES).apply()
        autoCheckUpdatesSubject.onNext(false)
        return this
    }

    fun removeRxAutoCheckUpdates(): Completable {
        return Completable.fromAction { removeAutoCheckUpdates().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * An explicit false followed by removeAutoCheckUpdates gives subscribers a single false.
     */
    fun observeRxAutoCheckUpdates(): Flowable<Boolean> {
        return autoCheckUpdatesSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * One of the settings whose fallback is true: null input or removal emits true, so removing
     * the key does not switch the option off for observers.
     */
    fun putEnableImageCache(enableImageCache: Boolean?): AppEditorWrapper {
        if (enableImageCache == null) {
            remove(AppConstants.KEY_ENABLE_IMAGE_CACHE)
            // true here matches removeEnableImageCache and clear.
            enableImageCacheSubject.onNext(true)
        } else {
            putBoolean(AppConstants.KEY_ENABLE_IMAGE_CACHE, enableImageCache)
            enableImageCacheSubject.onNext(enableImageCache)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler; each subscription repeats both.
     */
    fun putRxEnableImageCache(enableImageCache: Boolean?): Completable {
        return Completable.fromAction { putEnableImageCache(enableImageCache).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setEnableImageCache(enableImageCache: Boolean?): AppEditorWrapper {
        return putEnableImageCache(enableImageCache)
    }

    /** Convenience method to set the value. */
    fun setRxEnableImageCache(enableImageCache: Boolean?): Completable {
        return putRxEnableImageCache(enableImageCache)
    }

    /**
     * Applies the removal, then emits true, the same value an explicit putEnableImageCache(true)
     * would emit.
     */
    fun removeEnableImageCache(): AppEditorWrapper {
        remove(AppConstants.KEY_ENABLE_IMAGE_CACHE).apply()
        enableImageCacheSubject.onNext(true)
        return this
    }

    fun removeRxEnableImageCache(): Completable {
        return Completable.fromAction { removeEnableImageCache().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * After putEnableImageCache(true), a later removal emits nothing new, because both give true.
     */
    fun observeRxEnableImageCache(): Flowable<Boolean> {
        return enableImageCacheSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Fallback true, like enableImageCache; null input drops the key and emits true.
     */
    fun putSeparatedPaidThemes(separatedPaidThemes: Boolean?): AppEditorWrapper {
        if (separatedPaidThemes == null) {
            remove(AppConstants.KEY_SEPARATED_PAID_THEMES)
            separatedPaidThemesSubject.onNext(true)
        } else {
            putBoolean(AppConstants.KEY_SEPARATED_PAID_THEMES, separatedPaidThemes)
            separatedPaidThemesSubject.onNext(separatedPaidThemes)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxSeparatedPaidThemes(separatedPaidThemes: Boolean?): Completable {
        return Completable.fromAction { putSeparatedPaidThemes(separatedPaidThemes).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setSeparatedPaidThemes(separatedPaidThemes: Boolean?): AppEditorWrapper {
        return putSeparatedPaidThemes(separatedPaidThemes)
    }

    /** Convenience method to set the value. */
    fun setRxSeparatedPaidThemes(separatedPaidThemes: Boolean?): Completable {
        return putRxSeparatedPaidThemes(separatedPaidThemes)
    }

    /**
     * Applies the removal immediately and publishes the fallback true.
     */
    fun removeSeparatedPaidThemes(): AppEditorWrapper {
        remove(AppConstants.KEY_SEPARATED_PAID_THEMES).apply()
        separatedPaidThemesSubject.onNext(true)
        return this
    }

    fun removeRxSeparatedPaidThemes(): Completable {
        return Completable.fromAction { removeSeparatedPaidThemes().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated stream of the flag; the current value is replayed to each new subscriber once
     * one exists.
     */
    fun observeRxSeparatedPaidThemes(): Flowable<Boolean> {
        return separatedPaidThemesSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Int setting whose fallback is -1. Any given value, 0 included, is stored and published as
     * is. Example: putLoginProvider(null) drops the key and emits -1.
     */
    fun putLoginProvider(loginProvider: Int?): AppEditorWrapper {
        if (loginProvider == null) {
            remove(AppConstants.KEY_LOGIN_PROVIDER)
            loginProviderSubject.onNext(-1)
        } else {
            putInt(AppConstants.KEY_LOGIN_PROVIDER, loginProvider)
            loginProviderSubject.onNext(loginProvider)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler, run once per subscription.
     */
    fun putRxLoginProvider(loginProvider: Int?): Completable {
        return Completable.fromAction { putLoginProvider(loginProvider).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setLoginProvider(loginProvider: Int?): AppEditorWrapper {
        return putLoginProvider(loginProvider)
    }

    /** Convenience method to set the value. */
    fun setRxLoginProvider(loginProvider: Int?): Completable {
        return putRxLoginProvider(loginProvider)
    }

    /**
     * Applies the removal, then emits -1.
     */
    fun removeLoginProvider(): AppEditorWrapper {
        remove(AppConstants.KEY_LOGIN_PROVIDER).apply()
        loginProviderSubject.onNext(-1)
        return this
    }

    fun removeRxLoginProvider(): Completable {
        return Completable.fromAction { removeLoginProvider().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * A stored -1 followed by a removal emits only once, since both publish -1.
     */
    fun observeRxLoginProvider(): Flowable<Int> {
        return loginProviderSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Null drops the key but publishes the text "null". A caller passing that same text as a real
     * value stores it, and observers cannot tell it apart from a removal.
     */
    fun putEmuiVersion(emuiVersion: String?): AppEditorWrapper {
        if (emuiVersion == null) {
            remove(AppConstants.KEY_EMUI_VERSION)
            // Must match the fallback text in clear and removeEmuiVersion.
            emuiVersionSubject.onNext("null")
        } else {
            putString(AppConstants.KEY_EMUI_VERSION, emuiVersion)
            emuiVersionSubject.onNext(emuiVersion)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxEmuiVersion(emuiVersion: String?): Completable {
        return Completable.fromAction { putEmuiVersion(emuiVersion).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setEmuiVersion(emuiVersion: String?): AppEditorWrapper {
        return putEmuiVersion(emuiVersion)
    }

    /** Convenience method to set the value. */
    fun setRxEmuiVersion(emuiVersion: String?): Completable {
        return putRxEmuiVersion(emuiVersion)
    }

    /**
     * Applies the removal immediately, then emits the "null" text.
     */
    fun removeEmuiVersion(): AppEditorWrapper {
        remove(AppConstants.KEY_EMUI_VERSION).apply()
        emuiVersionSubject.onNext("null")
        return this
    }

    fun removeRxEmuiVersion(): Completable {
        return Completable.fromAction { removeEmuiVersion().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Compares strings by equals, so a repeated version string produces no second item.
     */
    fun observeRxEmuiVersion(): Flowable<String> {
        return emuiVersionSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Int setting with fallback -1, the same as loginProvider. Values are not range-checked before
     * storing.
     */
    fun putThemesType(themesType: Int?): AppEditorWrapper {
        if (themesType == null) {
            remove(AppConstants.KEY_THEMES_TYPE)
            themesTypeSubject.onNext(-1)
        } else {
            putInt(AppConstants.KEY_THEMES_TYPE, themesType)
            themesTypeSubject.onNext(themesType)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler; errors reach onError.
     */
    fun putRxThemesType(themesType: Int?): Completable {
        return Completable.fromAction { putThemesType(themesType).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setThemesType(themesType: Int?): AppEditorWrapper {
        return putThemesType(themesType)
    }

    /** Convenience method to set the value. */
    fun setRxThemesType(themesType: Int?): Completable {
        return putRxThemesType(themesType)
    }

    /**
     * Applies the removal, then emits -1.
     */
    fun removeThemesType(): AppEditorWrapper {
        remove(AppConstants.KEY_THEMES_TYPE).apply()
        themesTypeSubject.onNext(-1)
        return this
    }

    fun removeRxThemesType(): Completable {
        return Completable.fromAction { removeThemesType().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated view over themesTypeSubject with LATEST backpressure.
     */
    fun observeRxThemesType(): Flowable<Int> {
        return themesTypeSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Int setting with fallback 0. Note that languageCode is a separate key, and nothing here
     * keeps the two in step.
     */
    fun putLanguageId(languageId: Int?): AppEditorWrapper {
        if (languageId == null) {
            remove(AppConstants.KEY_LANGUAGE_ID)
            languageIdSubject.onNext(0)
        } else {
            putInt(AppConstants.KEY_LANGUAGE_ID, languageId)
            languageIdSubject.onNext(languageId)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxLanguageId(languageId: Int?): Completable {
        return Completable.fromAction { putLanguageId(languageId).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setLanguageId(languageId: Int?): AppEditorWrapper {
        return putLanguageId(languageId)
    }

    /** Convenience method to set the value. */
    fun setRxLanguageId(languageId: Int?): Completable {
        return putRxLanguageId(languageId)
    }

    /**
     * Applies the removal and emits 0; languageCode is left as it is.
     */
    fun removeLanguageId(): AppEditorWrapper {
        remove(AppConstants.KEY_LANGUAGE_ID).apply()
        languageIdSubject.onNext(0)
        return this
    }

    fun removeRxLanguageId(): Completable {
        return Completable.fromAction { removeLanguageId().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated language id stream; setting the same id twice emits once.
     */
    fun observeRxLanguageId(): Flowable<Int> {
        return languageIdSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * String setting whose fallback is the two-letter code "en". An empty string is stored and
     * emitted as given, not replaced by the fallback.
     */
    fun putLanguageCode(languageCode: String?): AppEditorWrapper {
        if (languageCode == null) {
            remove(AppConstants.KEY_LANGUAGE_CODE)
            languageCodeSubject.onNext("en")
        } else {
            putString(AppConstants.KEY_LANGUAGE_CODE, languageCode)
            languageCodeSubject.onNext(languageCode)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxLanguageCode(languageCode: String?): Completable {
        return Completable.fromAction { putLanguageCode(languageCode).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setLanguageCode(languageCode: String?): AppEditorWrapper {
        return putLanguageCode(languageCode)
    }

    /** Convenience method to set the value. */
    fun setRxLanguageCode(languageCode: String?): Completable {
        return putRxLanguageCode(languageCode)
    }

    /**
     * Applies the removal, then publishes "en".
     */
    fun removeLanguageCode(): AppEditorWrapper {
        remove(AppConstants.KEY_LANGUAGE_CODE).apply()
        languageCodeSubject.onNext("en")
        return this
    }

    fun removeRxLanguageCode(): Completable {
        return Completable.fromAction { removeLanguageCode().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Storing "en" explicitly and then removing the key emits "en" only once.
     */
    fun observeRxLanguageCode(): Flowable<String> {
        return languageCodeSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Fallback false, so a removed key reads to observers the same as an explicit false.
     */
    fun putFirstRun(firstRun: Boolean?): AppEditorWrapper {
        if (firstRun == null) {
            remove(AppConstants.KEY_FIRST_RUN)
            firstRunSubject.onNext(false)
        } else {
            putBoolean(AppConstants.KEY_FIRST_RUN, firstRun)
            firstRunSubject.onNext(firstRun)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxFirstRun(firstRun: Boolean?): Completable {
        return Completable.fromAction { putFirstRun(firstRun).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setFirstRun(firstRun: Boolean?): AppEditorWrapper {
        return putFirstRun(firstRun)
    }

    /** Convenience method to set the value. */
    fun setRxFirstRun(firstRun: Boolean?): Completable {
        return putRxFirstRun(firstRun)
    }

    /**
     * Applies at once, then emits false.
     */
    fun removeFirstRun(): AppEditorWrapper {
        remove(AppConstants.KEY_FIRST_RUN).apply()
        firstRunSubject.onNext(false)
        return this
    }

    fun removeRxFirstRun(): Completable {
        return Completable.fromAction { removeFirstRun().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated Boolean stream over firstRunSubject.
     */
    fun observeRxFirstRun(): Flowable<Boolean> {
        return firstRunSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Int setting with fallback 2. The value is passed through unchecked.
     */
    fun putUiStyle(uiStyle: Int?): AppEditorWrapper {
        if (uiStyle == null) {
            remove(AppConstants.KEY_UI_STYLE)
            uiStyleSubject.onNext(2)
        } else {
            putInt(AppConstants.KEY_UI_STYLE, uiStyle)
            uiStyleSubject.onNext(uiStyle)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxUiStyle(uiStyle: Int?): Completable {
        return Completable.fromAction { putUiStyle(uiStyle).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setUiStyle(uiStyle: Int?): AppEditorWrapper {
        return putUiStyle(uiStyle)
    }

    /** Convenience method to set the value. */
    fun setRxUiStyle(uiStyle: Int?): Completable {
        return putRxUiStyle(uiStyle)
    }

    /**
     * Applies the removal, then emits 2.
     */
    fun removeUiStyle(): AppEditorWrapper {
        remove(AppConstants.KEY_UI_STYLE).apply()
        uiStyleSubject.onNext(2)
        return this
    }

    fun removeRxUiStyle(): Completable {
        return Completable.fromAction { removeUiStyle().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * A stored 2 followed by a removal produces no extra item.
     */
    fun observeRxUiStyle(): Flowable<Int> {
        return uiStyleSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Fallback false for null input, removal and clear.
     */
    fun putInAppPurchasesAgreementRead(inAppPurchasesAgreementRead: Boolean?): AppEditorWrapper {
        if (inAppPurchasesAgreementRead == null) {
            remove(AppConstants.KEY_IN_APP_PURCHASES_AGREEMENT_READ)
            inAppPurchasesAgreementReadSubject.onNext(false)
        } else {
            putBoolean(AppConstants.KEY_IN_APP_PURCHASES_AGREEMENT_READ, inAppPurchasesAgreementRead)
            inAppPurchasesAgreementReadSubject.onNext(inAppPurchasesAgreementRead)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxInAppPurchasesAgreementRead(inAppPurchasesAgreementRead: Boolean?): Completable {
        return Completable.fromAction { putInAppPurchasesAgreementRead(inAppPurchasesAgreementRead).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setInAppPurchasesAgreementRead(inAppPurchasesAgreementRead: Boolean?): AppEditorWrapper {
        return putInAppPurchasesAgreementRead(inAppPurchasesAgreementRead)
    }

    /** Convenience method to set the value. */
    fun setRxInAppPurchasesAgreementRead(inAppPurchasesAgreementRead: Boolean?): Completable {
        return putRxInAppPurchasesAgreementRead(inAppPurchasesAgreementRead)
    }

    /**
     * Applies at once, then publishes false.
     */
    fun removeInAppPurchasesAgreementRead(): AppEditorWrapper {
        remove(AppConstants.KEY_IN_APP_PURCHASES_AGREEMENT_READ).apply()
        inAppPurchasesAgreementReadSubject.onNext(false)
        return this
    }

    fun removeRxInAppPurchasesAgreementRead(): Completable {
        return Completable.fromAction { removeInAppPurchasesAgreementRead().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated stream of the agreement flag.
     */
    fun observeRxInAppPurchasesAgreementRead(): Flowable<Boolean> {
        return inAppPurchasesAgreementReadSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * String setting whose fallback is the empty string, so an explicit "" and a removal look the
     * same to observers.
     */
    fun putGifWallpaperLocation(gifWallpaperLocation: String?): AppEditorWrapper {
        if (gifWallpaperLocation == null) {
            remove(AppConstants.KEY_GIF_WALLPAPER_LOCATION)
            gifWallpaperLocationSubject.onNext("")
        } else {
            putString(AppConstants.KEY_GIF_WALLPAPER_LOCATION, gifWallpaperLocation)
            gifWallpaperLocationSubject.onNext(gifWallpaperLocation)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxGifWallpaperLocation(gifWallpaperLocation: String?): Completable {
        return Completable.fromAction { putGifWallpaperLocation(gifWallpaperLocation).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setGifWallpaperLocation(gifWallpaperLocation: String?): AppEditorWrapper {
        return putGifWallpaperLocation(gifWallpaperLocation)
    }

    /** Convenience method to set the value. */
    fun setRxGifWallpaperLocation(gifWallpaperLocation: String?): Completable {
        return putRxGifWallpaperLocation(gifWallpaperLocation)
    }

    /**
     * Applies the removal, then emits the empty string.
     */
    fun removeGifWallpaperLocation(): AppEditorWrapper {
        remove(AppConstants.KEY_GIF_WALLPAPER_LOCATION).apply()
        gifWallpaperLocationSubject.onNext("")
        return this
    }

    fun removeRxGifWallpaperLocation(): Completable {
        return Completable.fromAction { removeGifWallpaperLocation().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Consecutive equal locations, including "" after a removal, are suppressed.
     */
    fun observeRxGifWallpaperLocation(): Flowable<String> {
        return gifWallpaperLocationSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * The id is a String with fallback "0". Example: putLiveWallpaperId(null) drops the key and
     * emits "0", while putLiveWallpaperId("") stores and emits an empty string.
     */
    fun putLiveWallpaperId(liveWallpaperId: String?): AppEditorWrapper {
        if (liveWallpaperId == null) {
            remove(AppConstants.KEY_LIVE_WALLPAPER_ID)
            liveWallpaperIdSubject.onNext("0")
        } else {
            putString(AppConstants.KEY_LIVE_WALLPAPER_ID, liveWallpaperId)
            liveWallpaperIdSubject.onNext(liveWallpaperId)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxLiveWallpaperId(liveWallpaperId: String?): Completable {
        return Completable.fromAction { putLiveWallpaperId(liveWallpaperId).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setLiveWallpaperId(liveWallpaperId: String?): AppEditorWrapper {
        return putLiveWallpaperId(liveWallpaperId)
    }

    /** Convenience method to set the value. */
    fun setRxLiveWallpaperId(liveWallpaperId: String?): Completable {
        return putRxLiveWallpaperId(liveWallpaperId)
    }

    /**
     * Applies at once, then emits "0".
     */
    fun removeLiveWallpaperId(): AppEditorWrapper {
        remove(AppConstants.KEY_LIVE_WALLPAPER_ID).apply()
        liveWallpaperIdSubject.onNext("0")
        return this
    }

    fun removeRxLiveWallpaperId(): Completable {
        return Completable.fromAction { removeLiveWallpaperId().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated by string equality: "0" and "00" count as different values.
     */
    fun observeRxLiveWallpaperId(): Flowable<String> {
        return liveWallpaperIdSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Int with fallback 60. The value is not range-checked, so 0 or a negative number is stored
     * and emitted unchanged.
     */
    fun putLiveWallpapersFps(liveWallpapersFps: Int?): AppEditorWrapper {
        if (liveWallpapersFps == null) {
            remove(AppConstants.KEY_LIVE_WALLPAPERS_FPS)
            liveWallpapersFpsSubject.onNext(60)
        } else {
            putInt(AppConstants.KEY_LIVE_WALLPAPERS_FPS, liveWallpapersFps)
            liveWallpapersFpsSubject.onNext(liveWallpapersFps)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxLiveWallpapersFps(liveWallpapersFps: Int?): Completable {
        return Completable.fromAction { putLiveWallpapersFps(liveWallpapersFps).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setLiveWallpapersFps(liveWallpapersFps: Int?): AppEditorWrapper {
        return putLiveWallpapersFps(liveWallpapersFps)
    }

    /** Convenience method to set the value. */
    fun setRxLiveWallpapersFps(liveWallpapersFps: Int?): Completable {
        return putRxLiveWallpapersFps(liveWallpapersFps)
    }

    /**
     * Applies the removal, then emits 60.
     */
    fun removeLiveWallpapersFps(): AppEditorWrapper {
        remove(AppConstants.KEY_LIVE_WALLPAPERS_FPS).apply()
        liveWallpapersFpsSubject.onNext(60)
        return this
    }

    fun removeRxLiveWallpapersFps(): Completable {
        return Completable.fromAction { removeLiveWallpapersFps().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * putLiveWallpapersFps(60) after a removal emits nothing new, because the fallback is already
     * 60.
     */
    fun observeRxLiveWallpapersFps(): Flowable<Int> {
        return liveWallpapersFpsSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Int with fallback 2, the same fallback as uiStyle and forceImageLoader but under a separate
     * key.
     */
    fun putLiveWallpaperQuality(liveWallpaperQuality: Int?): AppEditorWrapper {
        if (liveWallpaperQuality == null) {
            remove(AppConstants.KEY_LIVE_WALLPAPER_QUALITY)
            liveWallpaperQualitySubject.onNext(2)
        } else {
            putInt(AppConstants.KEY_LIVE_WALLPAPER_QUALITY, liveWallpaperQuality)
            liveWallpaperQualitySubject.onNext(liveWallpaperQuality)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxLiveWallpaperQuality(liveWallpaperQuality: Int?): Completable {
        return Completable.fromAction { putLiveWallpaperQuality(liveWallpaperQuality).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setLiveWallpaperQuality(liveWallpaperQuality: Int?): AppEditorWrapper {
        return putLiveWallpaperQuality(liveWallpaperQuality)
    }

    /** Convenience method to set the value. */
    fun setRxLiveWallpaperQuality(liveWallpaperQuality: Int?): Completable {
        return putRxLiveWallpaperQuality(liveWallpaperQuality)
    }

    /**
     * Applies at once, then emits 2.
     */
    fun removeLiveWallpaperQuality(): AppEditorWrapper {
        remove(AppConstants.KEY_LIVE_WALLPAPER_QUALITY).apply()
        liveWallpaperQualitySubject.onNext(2)
        return this
    }

    fun removeRxLiveWallpaperQuality(): Completable {
        return Completable.fromAction { removeLiveWallpaperQuality().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated quality stream with LATEST backpressure.
     */
    fun observeRxLiveWallpaperQuality(): Flowable<Int> {
        return liveWallpaperQualitySubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Int with fallback 0; an explicit 0 and a removal are indistinguishable to subscribers.
     */
    fun putForceServiceProvider(forceServiceProvider: Int?): AppEditorWrapper {
        if (forceServiceProvider == null) {
            remove(AppConstants.KEY_FORCE_SERVICE_PROVIDER)
            forceServiceProviderSubject.onNext(0)
        } else {
            putInt(AppConstants.KEY_FORCE_SERVICE_PROVIDER, forceServiceProvider)
            forceServiceProviderSubject.onNext(forceServiceProvider)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxForceServiceProvider(forceServiceProvider: Int?): Completable {
        return Completable.fromAction { putForceServiceProvider(forceServiceProvider).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setForceServiceProvider(forceServiceProvider: Int?): AppEditorWrapper {
        return putForceServiceProvider(forceServiceProvider)
    }

    /** Convenience method to set the value. */
    fun setRxForceServiceProvider(forceServiceProvider: Int?): Completable {
        return putRxForceServiceProvider(forceServiceProvider)
    }

    /**
     * Applies the removal, then emits 0.
     */
    fun removeForceServiceProvider(): AppEditorWrapper {
        remove(AppConstants.KEY_FORCE_SERVICE_PROVIDER).apply()
        forceServiceProviderSubject.onNext(0)
        return this
    }

    fun removeRxForceServiceProvider(): Completable {
        return Completable.fromAction { removeForceServiceProvider().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated stream over forceServiceProviderSubject.
     */
    fun observeRxForceServiceProvider(): Flowable<Int> {
        return forceServiceProviderSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Int with fallback 2. Null drops the key rather than storing the fallback.
     */
    fun putForceImageLoader(forceImageLoader: Int?): AppEditorWrapper {
        if (forceImageLoader == null) {
            remove(AppConstants.KEY_FORCE_IMAGE_LOADER)
            forceImageLoaderSubject.onNext(2)
        } else {
            putInt(AppConstants.KEY_FORCE_IMAGE_LOADER, forceImageLoader)
            forceImageLoaderSubject.onNext(forceImageLoader)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxForceImageLoader(forceImageLoader: Int?): Completable {
        return Completable.fromAction { putForceImageLoader(forceImageLoader).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setForceImageLoader(forceImageLoader: Int?): AppEditorWrapper {
        return putForceImageLoader(forceImageLoader)
    }

    /** Convenience method to set the value. */
    fun setRxForceImageLoader(forceImageLoader: Int?): Completable {
        return putRxForceImageLoader(forceImageLoader)
    }

    /**
     * Applies at once, then publishes 2.
     */
    fun removeForceImageLoader(): AppEditorWrapper {
        remove(AppConstants.KEY_FORCE_IMAGE_LOADER).apply()
        forceImageLoaderSubject.onNext(2)
        return this
    }

    fun removeRxForceImageLoader(): Completable {
        return Completable.fromAction { removeForceImageLoader().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated stream of the loader selection.
     */
    fun observeRxForceImageLoader(): Flowable<Int> {
        return forceImageLoaderSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Boolean with fallback true; removal or null input re-enables the flag for observers.
     */
    fun putShowAppRatingDialog(showAppRatingDialog: Boolean?): AppEditorWrapper {
        if (showAppRatingDialog == null) {
            remove(AppConstants.KEY_SHOW_APP_RATING_DIALOG)
            showAppRatingDialogSubject.onNext(true)
        } else {
            putBoolean(AppConstants.KEY_SHOW_APP_RATING_DIALOG, showAppRatingDialog)
            showAppRatingDialogSubject.onNext(showAppRatingDialog)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxShowAppRatingDialog(showAppRatingDialog: Boolean?): Completable {
        return Completable.fromAction { putShowAppRatingDialog(showAppRatingDialog).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setShowAppRatingDialog(showAppRatingDialog: Boolean?): AppEditorWrapper {
        return putShowAppRatingDialog(showAppRatingDialog)
    }

    /** Convenience method to set the value. */
    fun setRxShowAppRatingDialog(showAppRatingDialog: Boolean?): Completable {
        return putRxShowAppRatingDialog(showAppRatingDialog)
    }

    /**
     * Applies the removal, then emits true.
     */
    fun removeShowAppRatingDialog(): AppEditorWrapper {
        remove(AppConstants.KEY_SHOW_APP_RATING_DIALOG).apply()
        showAppRatingDialogSubject.onNext(true)
        return this
    }

    fun removeRxShowAppRatingDialog(): Completable {
        return Completable.fromAction { removeShowAppRatingDialog().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated Boolean stream; an explicit true after a removal emits nothing new.
     */
    fun observeRxShowAppRatingDialog(): Flowable<Boolean> {
        return showAppRatingDialogSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Stores through putLong, with fallback 0L. Values are kept as given, with no unit conversion.
     * Example: putAppRatingAskLaterTime(null) drops the key and emits 0L.
     */
    fun putAppRatingAskLaterTime(appRatingAskLaterTime: Long?): AppEditorWrapper {
        if (appRatingAskLaterTime == null) {
            remove(AppConstants.KEY_APP_RATING_ASK_LATER_TIME)
            appRatingAskLaterTimeSubject.onNext(0L)
        } else {
            // putLong keeps the full 64-bit value, so large values are not truncated as an Int key
            // would require.
            putLong(AppConstants.KEY_APP_RATING_ASK_LATER_TIME, appRatingAskLaterTime)
            appRatingAskLaterTimeSubject.onNext(appRatingAskLaterTime)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxAppRatingAskLaterTime(appRatingAskLaterTime: Long?): Completable {
        return Completable.fromAction { putAppRatingAskLaterTime(appRatingAskLaterTime).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setAppRatingAskLaterTime(appRatingAskLaterTime: Long?): AppEditorWrapper {
        return putAppRatingAskLaterTime(appRatingAskLaterTime)
    }

    /** Convenience method to set the value. */
    fun setRxAppRatingAskLaterTime(appRatingAskLaterTime: Long?): Completable {
        return putRxAppRatingAskLaterTime(appRatingAskLaterTime)
    }

    /**
     * Applies the removal immediately, then emits 0L.
     */
    fun removeAppRatingAskLaterTime(): AppEditorWrapper {
        remove(AppConstants.KEY_APP_RATING_ASK_LATER_TIME).apply()
        appRatingAskLaterTimeSubject.onNext(0L)
        return this
    }

    fun removeRxAppRatingAskLaterTime(): Completable {
        return Completable.fromAction { removeAppRatingAskLaterTime().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated Long stream; boxed Longs are compared with equals, so equal values are
     * suppressed even if they are distinct objects.
     */
    fun observeRxAppRatingAskLaterTime(): Flowable<Long> {
        return appRatingAskLaterTimeSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Int with fallback 2. Zero or negative column counts are stored unchanged.
     */
    fun putFontsColumns(fontsColumns: Int?): AppEditorWrapper {
        if (fontsColumns == null) {
            remove(AppConstants.KEY_FONTS_COLUMNS)
            fontsColumnsSubject.onNext(2)
        } else {
            putInt(AppConstants.KEY_FONTS_COLUMNS, fontsColumns)
            fontsColumnsSubject.onNext(fontsColumns)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxFontsColumns(fontsColumns: Int?): Completable {
        return Completable.fromAction { putFontsColumns(fontsColumns).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setFontsColumns(fontsColumns: Int?): AppEditorWrapper {
        return putFontsColumns(fontsColumns)
    }

    /** Convenience method to set the value. */
    fun setRxFontsColumns(fontsColumns: Int?): Completable {
        return putRxFontsColumns(fontsColumns)
    }

    /**
     * Applies at once, then emits 2.
     */
    fun removeFontsColumns(): AppEditorWrapper {
        remove(AppConstants.KEY_FONTS_COLUMNS).apply()
        fontsColumnsSubject.onNext(2)
        return this
    }

    fun removeRxFontsColumns(): Completable {
        return Completable.fromAction { removeFontsColumns().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated stream of the column count.
     */
    fun observeRxFontsColumns(): Flowable<Int> {
        return fontsColumnsSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * String with an empty-string fallback. The token is stored in plain preferences like every
     * other key here.
     */
    fun putHuaweiCloudMessagesToken(huaweiCloudMessagesToken: String?): AppEditorWrapper {
        if (huaweiCloudMessagesToken == null) {
            remove(AppConstants.KEY_HUAWEI_CLOUD_MESSAGES_TOKEN)
            huaweiCloudMessagesTokenSubject.onNext("")
        } else {
            putString(AppConstants.KEY_HUAWEI_CLOUD_MESSAGES_TOKEN, huaweiCloudMessagesToken)
            huaweiCloudMessagesTokenSubject.onNext(huaweiCloudMessagesToken)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxHuaweiCloudMessagesToken(huaweiCloudMessagesToken: String?): Completable {
        return Completable.fromAction { putHuaweiCloudMessagesToken(huaweiCloudMessagesToken).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setHuaweiCloudMessagesToken(huaweiCloudMessagesToken: String?): AppEditorWrapper {
        return putHuaweiCloudMessagesToken(huaweiCloudMessagesToken)
    }

    /** Convenience method to set the value. */
    fun setRxHuaweiCloudMessagesToken(huaweiCloudMessagesToken: String?): Completable {
        return putRxHuaweiCloudMessagesToken(huaweiCloudMessagesToken)
    }

    /**
     * Applies the removal, then emits "".
     */
    fun removeHuaweiCloudMessagesToken(): AppEditorWrapper {
        remove(AppConstants.KEY_HUAWEI_CLOUD_MESSAGES_TOKEN).apply()
        huaweiCloudMessagesTokenSubject.onNext("")
        return this
    }

    fun removeRxHuaweiCloudMessagesToken(): Completable {
        return Completable.fromAction { removeHuaweiCloudMessagesToken().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated token stream; re-storing the same token emits nothing.
     */
    fun observeRxHuaweiCloudMessagesToken(): Flowable<String> {
        return huaweiCloudMessagesTokenSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Boolean with fallback false for null, removal and clear.
     */
    fun putDontShowDeviceNotSupportedMessage(dontShowDeviceNotSupportedMessage: Boolean?): AppEditorWrapper {
        if (dontShowDeviceNotSupportedMessage == null) {
            remove(AppConstants.KEY_DONT_SHOW_DEVICE_NOT_SUPPORTED_MESSAGE)
            dontShowDeviceNotSupportedMessageSubject.onNext(false)
        } else {
            putBoolean(AppConstants.KEY_DONT_SHOW_DEVICE_NOT_SUPPORTED_MESSAGE, dontShowDeviceNotSupportedMessage)
            dontShowDeviceNotSupportedMessageSubject.onNext(dontShowDeviceNotSupportedMessage)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxDontShowDeviceNotSupportedMessage(dontShowDeviceNotSupportedMessage: Boolean?): Completable {
        return Completable.fromAction { putDontShowDeviceNotSupportedMessage(dontShowDeviceNotSupportedMessage).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setDontShowDeviceNotSupportedMessage(dontShowDeviceNotSupportedMessage: Boolean?): AppEditorWrapper {
        return putDontShowDeviceNotSupportedMessage(dontShowDeviceNotSupportedMessage)
    }

    /** Convenience method to set the value. */
    fun setRxDontShowDeviceNotSupportedMessage(dontShowDeviceNotSupportedMessage: Boolean?): Completable {
        return putRxDontShowDeviceNotSupportedMessage(dontShowDeviceNotSupportedMessage)
    }

    /**
     * Applies at once, then publishes false.
     */
    fun removeDontShowDeviceNotSupportedMessage(): AppEditorWrapper {
        remove(AppConstants.KEY_DONT_SHOW_DEVICE_NOT_SUPPORTED_MESSAGE).apply()
        dontShowDeviceNotSupportedMessageSubject.onNext(false)
        return this
    }

    fun removeRxDontShowDeviceNotSupportedMessage(): Completable {
        return Completable.fromAction { removeDontShowDeviceNotSupportedMessage().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated stream of the flag.
     */
    fun observeRxDontShowDeviceNotSupportedMessage(): Flowable<Boolean> {
        return dontShowDeviceNotSupportedMessageSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Boolean with fallback true, so removing the key turns the flag on for observers.
     */
    fun putEnableNewYearSnow(enableNewYearSnow: Boolean?): AppEditorWrapper {
        if (enableNewYearSnow == null) {
            remove(AppConstants.KEY_ENABLE_NEW_YEAR_SNOW)
            enableNewYearSnowSubject.onNext(true)
        } else {
            putBoolean(AppConstants.KEY_ENABLE_NEW_YEAR_SNOW, enableNewYearSnow)
            enableNewYearSnowSubject.onNext(enableNewYearSnow)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxEnableNewYearSnow(enableNewYearSnow: Boolean?): Completable {
        return Completable.fromAction { putEnableNewYearSnow(enableNewYearSnow).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setEnableNewYearSnow(enableNewYearSnow: Boolean?): AppEditorWrapper {
        return putEnableNewYearSnow(enableNewYearSnow)
    }

    /** Convenience method to set the value. */
    fun setRxEnableNewYearSnow(enableNewYearSnow: Boolean?): Completable {
        return putRxEnableNewYearSnow(enableNewYearSnow)
    }

    /**
     * Applies the removal, then emits true.
     */
    fun removeEnableNewYearSnow(): AppEditorWrapper {
        remove(AppConstants.KEY_ENABLE_NEW_YEAR_SNOW).apply()
        enableNewYearSnowSubject.onNext(true)
        return this
    }

    fun removeRxEnableNewYearSnow(): Completable {
        return Completable.fromAction { removeEnableNewYearSnow().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated Boolean stream with LATEST backpressure.
     */
    fun observeRxEnableNewYearSnow(): Flowable<Boolean> {
        return enableNewYearSnowSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Boolean with fallback false.
     */
    fun putSkipInstallCorrectVersion(skipInstallCorrectVersion: Boolean?): AppEditorWrapper {
        if (skipInstallCorrectVersion == null) {
            remove(AppConstants.KEY_SKIP_INSTALL_CORRECT_VERSION)
            skipInstallCorrectVersionSubject.onNext(false)
        } else {
            putBoolean(AppConstants.KEY_SKIP_INSTALL_CORRECT_VERSION, skipInstallCorrectVersion)
            skipInstallCorrectVersionSubject.onNext(skipInstallCorrectVersion)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxSkipInstallCorrectVersion(skipInstallCorrectVersion: Boolean?): Completable {
        return Completable.fromAction { putSkipInstallCorrectVersion(skipInstallCorrectVersion).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setSkipInstallCorrectVersion(skipInstallCorrectVersion: Boolean?): AppEditorWrapper {
        return putSkipInstallCorrectVersion(skipInstallCorrectVersion)
    }

    /** Convenience method to set the value. */
    fun setRxSkipInstallCorrectVersion(skipInstallCorrectVersion: Boolean?): Completable {
        return putRxSkipInstallCorrectVersion(skipInstallCorrectVersion)
    }

    /**
     * Applies at once, then emits false.
     */
    fun removeSkipInstallCorrectVersion(): AppEditorWrapper {
        remove(AppConstants.KEY_SKIP_INSTALL_CORRECT_VERSION).apply()
        skipInstallCorrectVersionSubject.onNext(false)
        return this
    }

    fun removeRxSkipInstallCorrectVersion(): Completable {
        return Completable.fromAction { removeSkipInstallCorrectVersion().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated stream of the skip flag.
     */
    fun observeRxSkipInstallCorrectVersion(): Flowable<Boolean> {
        return skipInstallCorrectVersionSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * String with an empty-string fallback. This key is independent of shellVersionOverride, and
     * neither put method reads the other.
     */
    fun putShellVersion(shellVersion: String?): AppEditorWrapper {
        if (shellVersion == null) {
            remove(AppConstants.KEY_SHELL_VERSION)
            shellVersionSubject.onNext("")
        } else {
            putString(AppConstants.KEY_SHELL_VERSION, shellVersion)
            shellVersionSubject.onNext(shellVersion)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxShellVersion(shellVersion: String?): Completable {
        return Completable.fromAction { putShellVersion(shellVersion).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setShellVersion(shellVersion: String?): AppEditorWrapper {
        return putShellVersion(shellVersion)
    }

    /** Convenience method to set the value. */
    fun setRxShellVersion(shellVersion: String?): Completable {
        return putRxShellVersion(shellVersion)
    }

    /**
     * Applies the removal, then emits "".
     */
    fun removeShellVersion(): AppEditorWrapper {
        remove(AppConstants.KEY_SHELL_VERSION).apply()
        shellVersionSubject.onNext("")
        return this
    }

    fun removeRxShellVersion(): Completable {
        return Completable.fromAction { removeShellVersion().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated by string equality.
     */
    fun observeRxShellVersion(): Flowable<String> {
        return shellVersionSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Boolean with fallback false. Changing it does not touch the stored shell version.
     */
    fun putShellVersionOverride(shellVersionOverride: Boolean?): AppEditorWrapper {
        if (shellVersionOverride == null) {
            remove(AppConstants.KEY_SHELL_VERSION_OVERRIDE)
            shellVersionOverrideSubject.onNext(false)
        } else {
            putBoolean(AppConstants.KEY_SHELL_VERSION_OVERRIDE, shellVersionOverride)
            shellVersionOverrideSubject.onNext(shellVersionOverride)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxShellVersionOverride(shellVersionOverride: Boolean?): Completable {
        return Completable.fromAction { putShellVersionOverride(shellVersionOverride).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setShellVersionOverride(shellVersionOverride: Boolean?): AppEditorWrapper {
        return putShellVersionOverride(shellVersionOverride)
    }

    /** Convenience method to set the value. */
    fun setRxShellVersionOverride(shellVersionOverride: Boolean?): Completable {
        return putRxShellVersionOverride(shellVersionOverride)
    }

    /**
     * Applies at once, then emits false.
     */
    fun removeShellVersionOverride(): AppEditorWrapper {
        remove(AppConstants.KEY_SHELL_VERSION_OVERRIDE).apply()
        shellVersionOverrideSubject.onNext(false)
        return this
    }

    fun removeRxShellVersionOverride(): Completable {
        return Completable.fromAction { removeShellVersionOverride().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated stream of the override flag.
     */
    fun observeRxShellVersionOverride(): Flowable<Boolean> {
        return shellVersionOverrideSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * String whose fallback is a non-empty relative path literal. An explicit empty string is
     * stored as is and is not replaced by the fallback.
     */
    fun putThemesDirectory(themesDirectory: String?): AppEditorWrapper {
        if (themesDirectory == null) {
            remove(AppConstants.KEY_THEMES_DIRECTORY)
            // Must match the literal in clear and removeThemesDirectory.
            themesDirectorySubject.onNext("Huawei/Themes")
        } else {
            putString(AppConstants.KEY_THEMES_DIRECTORY, themesDirectory)
            themesDirectorySubject.onNext(themesDirectory)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxThemesDirectory(themesDirectory: String?): Completable {
        return Completable.fromAction { putThemesDirectory(themesDirectory).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setThemesDirectory(themesDirectory: String?): AppEditorWrapper {
        return putThemesDirectory(themesDirectory)
    }

    /** Convenience method to set the value. */
    fun setRxThemesDirectory(themesDirectory: String?): Completable {
        return putRxThemesDirectory(themesDirectory)
    }

    /**
     * Applies the removal, then republishes the path literal.
     */
    fun removeThemesDirectory(): AppEditorWrapper {
        remove(AppConstants.KEY_THEMES_DIRECTORY).apply()
        themesDirectorySubject.onNext("Huawei/Themes")
        return this
    }

    fun removeRxThemesDirectory(): Completable {
        return Completable.fromAction { removeThemesDirectory().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Storing the fallback path explicitly after a removal emits nothing new.
     */
    fun observeRxThemesDirectory(): Flowable<String> {
        return themesDirectorySubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * String with an empty-string fallback.
     */
    fun putOsDisplayId(osDisplayId: String?): AppEditorWrapper {
        if (osDisplayId == null) {
            remove(AppConstants.KEY_OS_DISPLAY_ID)
            osDisplayIdSubject.onNext("")
        } else {
            putString(AppConstants.KEY_OS_DISPLAY_ID, osDisplayId)
            osDisplayIdSubject.onNext(osDisplayId)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxOsDisplayId(osDisplayId: String?): Completable {
        return Completable.fromAction { putOsDisplayId(osDisplayId).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setOsDisplayId(osDisplayId: String?): AppEditorWrapper {
        return putOsDisplayId(osDisplayId)
    }

    /** Convenience method to set the value. */
    fun setRxOsDisplayId(osDisplayId: String?): Completable {
        return putRxOsDisplayId(osDisplayId)
    }

    /**
     * Applies at once, then emits "".
     */
    fun removeOsDisplayId(): AppEditorWrapper {
        remove(AppConstants.KEY_OS_DISPLAY_ID).apply()
        osDisplayIdSubject.onNext("")
        return this
    }

    fun removeRxOsDisplayId(): Completable {
        return Completable.fromAction { removeOsDisplayId().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated stream of the display id.
     */
    fun observeRxOsDisplayId(): Flowable<String> {
        return osDisplayIdSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Boolean with fallback false; the paired directory lives under its own key and is not cleared
     * here.
     */
    fun putManualThemesMove(manualThemesMove: Boolean?): AppEditorWrapper {
        if (manualThemesMove == null) {
            remove(AppConstants.KEY_MANUAL_THEMES_MOVE)
            manualThemesMoveSubject.onNext(false)
        } else {
            putBoolean(AppConstants.KEY_MANUAL_THEMES_MOVE, manualThemesMove)
            manualThemesMoveSubject.onNext(manualThemesMove)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxManualThemesMove(manualThemesMove: Boolean?): Completable {
        return Completable.fromAction { putManualThemesMove(manualThemesMove).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setManualThemesMove(manualThemesMove: Boolean?): AppEditorWrapper {
        return putManualThemesMove(manualThemesMove)
    }

    /** Convenience method to set the value. */
    fun setRxManualThemesMove(manualThemesMove: Boolean?): Completable {
        return putRxManualThemesMove(manualThemesMove)
    }

    /**
     * Applies the removal and emits false; manualThemesMoveDirectory keeps its value.
     */
    fun removeManualThemesMove(): AppEditorWrapper {
        remove(AppConstants.KEY_MANUAL_THEMES_MOVE).apply()
        manualThemesMoveSubject.onNext(false)
        return this
    }

    fun removeRxManualThemesMove(): Completable {
        return Completable.fromAction { removeManualThemesMove().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated stream of the move flag.
     */
    fun observeRxManualThemesMove(): Flowable<Boolean> {
        return manualThemesMoveSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * String with an empty-string fallback, unlike themesDirectory, whose fallback is non-empty.
     */
    fun putManualThemesMoveDirectory(manualThemesMoveDirectory: String?): AppEditorWrapper {
        if (manualThemesMoveDirectory == null) {
            remove(AppConstants.KEY_MANUAL_THEMES_MOVE_DIRECTORY)
            manualThemesMoveDirectorySubject.onNext("")
        } else {
            putString(AppConstants.KEY_MANUAL_THEMES_MOVE_DIRECTORY, manualThemesMoveDirectory)
            manualThemesMoveDirectorySubject.onNext(manualThemesMoveDirectory)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxManualThemesMoveDirectory(manualThemesMoveDirectory: String?): Completable {
        return Completable.fromAction { putManualThemesMoveDirectory(manualThemesMoveDirectory).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setManualThemesMoveDirectory(manualThemesMoveDirectory: String?): AppEditorWrapper {
        return putManualThemesMoveDirectory(manualThemesMoveDirectory)
    }

    /** Convenience method to set the value. */
    fun setRxManualThemesMoveDirectory(manualThemesMoveDirectory: String?): Completable {
        return putRxManualThemesMoveDirectory(manualThemesMoveDirectory)
    }

    /**
     * Applies at once, then emits "".
     */
    fun removeManualThemesMoveDirectory(): AppEditorWrapper {
        remove(AppConstants.KEY_MANUAL_THEMES_MOVE_DIRECTORY).apply()
        manualThemesMoveDirectorySubject.onNext("")
        return this
    }

    fun removeRxManualThemesMoveDirectory(): Completable {
        return Completable.fromAction { removeManualThemesMoveDirectory().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated directory stream.
     */
    fun observeRxManualThemesMoveDirectory(): Flowable<String> {
        return manualThemesMoveDirectorySubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * String with fallback "hwt". Values are stored as given, so whether a caller passes a leading
     * dot is up to the caller.
     */
    fun putThemesExtension(themesExtension: String?): AppEditorWrapper {
        if (themesExtension == null) {
            remove(AppConstants.KEY_THEMES_EXTENSION)
            // Must match the fallback in clear and removeThemesExtension.
            themesExtensionSubject.onNext("hwt")
        } else {
            putString(AppConstants.KEY_THEMES_EXTENSION, themesExtension)
            themesExtensionSubject.onNext(themesExtension)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxThemesExtension(themesExtension: String?): Completable {
        return Completable.fromAction { putThemesExtension(themesExtension).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setThemesExtension(themesExtension: String?): AppEditorWrapper {
        return putThemesExtension(themesExtension)
    }

    /** Convenience method to set the value. */
    fun setRxThemesExtension(themesExtension: String?): Completable {
        return putRxThemesExtension(themesExtension)
    }

    /**
     * Applies the removal, then emits "hwt".
     */
    fun removeThemesExtension(): AppEditorWrapper {
        remove(AppConstants.KEY_THEMES_EXTENSION).apply()
        themesExtensionSubject.onNext("hwt")
        return this
    }

    fun removeRxThemesExtension(): Completable {
        return Completable.fromAction { removeThemesExtension().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * An explicit "hwt" after a removal emits nothing new.
     */
    fun observeRxThemesExtension(): Flowable<String> {
        return themesExtensionSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    /**
     * Boolean with fallback false, the last of the 35 settings reset by clear.
     */
    fun putApplyThemeViaSettings(applyThemeViaSettings: Boolean?): AppEditorWrapper {
        if (applyThemeViaSettings == null) {
            remove(AppConstants.KEY_APPLY_THEME_VIA_SETTINGS)
            applyThemeViaSettingsSubject.onNext(false)
        } else {
            putBoolean(AppConstants.KEY_APPLY_THEME_VIA_SETTINGS, applyThemeViaSettings)
            applyThemeViaSettingsSubject.onNext(applyThemeViaSettings)
        }
        return this
    }

    /**
     * Deferred put and apply on the io scheduler.
     */
    fun putRxApplyThemeViaSettings(applyThemeViaSettings: Boolean?): Completable {
        return Completable.fromAction { putApplyThemeViaSettings(applyThemeViaSettings).apply() }.subscribeOn(Schedulers.io())
    }

    /** Convenience method to set the value. */
    fun setApplyThemeViaSettings(applyThemeViaSettings: Boolean?): AppEditorWrapper {
        return putApplyThemeViaSettings(applyThemeViaSettings)
    }

    /** Convenience method to set the value. */
    fun setRxApplyThemeViaSettings(applyThemeViaSettings: Boolean?): Completable {
        return putRxApplyThemeViaSettings(applyThemeViaSettings)
    }

    /**
     * Applies at once, then emits false.
     */
    fun removeApplyThemeViaSettings(): AppEditorWrapper {
        remove(AppConstants.KEY_APPLY_THEME_VIA_SETTINGS).apply()
        applyThemeViaSettingsSubject.onNext(false)
        return this
    }

    fun removeRxApplyThemeViaSettings(): Completable {
        return Completable.fromAction { removeApplyThemeViaSettings().apply() }.subscribeOn(Schedulers.io())
    }

    /**
     * Deduplicated Boolean stream; as with every observe method, a new subscriber first gets the
     * current value.
     */
    fun observeRxApplyThemeViaSettings(): Flowable<Boolean> {
        return applyThemeViaSettingsSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }
}
