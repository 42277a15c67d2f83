/*
 * Typed access to one private SharedPreferences file, covering a fixed set of keys, each offered
 * in blocking, RxJava and Kotlin-property form. Reads go straight to the wrapped store: when a key
 * is absent the matching AppConstants default comes back, otherwise the stored value does. Writes,
 * removals and change streams go through an AppEditorWrapper that edit() builds around the
 * platform editor, handing it the one set of BehaviorSubjects created when this object is
 * constructed. Rx reads are deferred and run on the io scheduler when subscribed. One process-wide
 * instance is obtained through the companion's get(context).
 */
package com.zenveza.gmanrainy.emuithemestore.preferences

import android.content.Context
import android.content.SharedPreferences
import co.windly.ktxprefs.runtime.SharedPreferencesWrapper
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * The wrapped store is passed to SharedPreferencesWrapper first. Kotlin runs that superclass
 * constructor before the property initializers below, so the getX calls that seed the subjects can
 * already use the inherited contains and typed getters. The only fields are the subjects. Every
 * getter reads the store directly, never a subject's current value.
 */
class AppPrefs(wrapped: SharedPreferences) : SharedPreferencesWrapper(wrapped) {
    /**
     * Seeded once, at construction, with the value read at that moment. The fields are val, so
     * every editor from edit() receives these exact instances for the life of the object.
     * BehaviorSubject replays its latest item to each new observer, so a late subscriber still
     * starts with a value. createDefault rejects a null seed, and every getter used here is
     * declared with a non-null return type.
     */
    private val appThemeSubject = BehaviorSubject.createDefault(getAppTheme())
    private val previewFontMsgSubject = BehaviorSubject.createDefault(getPreviewFontMsg())
    /**
     * Boolean seeds go through the getX spelling, which only forwards to isX. The seed and any
     * later isX call therefore read the same key by the same rule.
     */
    private val filterSettingsShowcaseViewedSubject =
        BehaviorSubject.createDefault(getFilterSettingsShowcaseViewed())
    private val autoCheckUpdatesSubject = BehaviorSubject.createDefault(getAutoCheckUpdates())
    private val enableImageCacheSubject = BehaviorSubject.createDefault(getEnableImageCache())
    private val separatedPaidThemesSubject = BehaviorSubject.createDefault(getSeparatedPaidThemes())
    private val loginProviderSubject = BehaviorSubject.createDefault(getLoginProvider())
    /**
     * Seeds are read top to bottom on whatever thread builds the instance. Each costs one contains
     * lookup, plus one typed read when the key is present. With thirty-five keys that is up to
     * seventy lookups before the constructor returns.
     */
    private val emuiVersionSubject = BehaviorSubject.createDefault(getEmuiVersion())
    private val themesTypeSubject = BehaviorSubject.createDefault(getThemesType())
    private val languageIdSubject = BehaviorSubject.createDefault(getLanguageId())
    private val languageCodeSubject = BehaviorSubject.createDefault(getLanguageCode())
    private val firstRunSubject = BehaviorSubject.createDefault(getFirstRun())
    private val uiStyleSubject = BehaviorSubject.createDefault(getUiStyle())
    private val inAppPurchasesAgreementReadSubject =
        BehaviorSubject.createDefault(getInAppPurchasesAgreementRead())
    private val gifWallpaperLocationSubject = BehaviorSubject.createDefault(getGifWallpaperLocation())
    private val liveWallpaperIdSubject = BehaviorSubject.createDefault(getLiveWallpaperId())
    private val liveWallpapersFpsSubject = BehaviorSubject.createDefault(getLiveWallpapersFps())
    private val liveWallpaperQualitySubject = BehaviorSubject.createDefault(getLiveWallpaperQuality())
    private val forceServiceProviderSubject = BehaviorSubject.createDefault(getForceServiceProvider())
    private val forceImageLoaderSubject = BehaviorSubject.createDefault(getForceImageLoader())
    private val showAppRatingDialogSubject = BehaviorSubject.createDefault(getShowAppRatingDialog())
    /**
     * The only Long-typed subject, and its seed comes from getLong. A value stored under this key
     * with another type would make getLong throw ClassCastException, so construction itself would
     * fail.
     */
    private val appRatingAskLaterTimeSubject =
        BehaviorSubject.createDefault(getAppRatingAskLaterTime())
    private val fontsColumnsSubject = BehaviorSubject.createDefault(getFontsColumns())
    private val huaweiCloudMessagesTokenSubject =
        BehaviorSubject.createDefault(getHuaweiCloudMessagesToken())
    private val dontShowDeviceNotSupportedMessageSubject =
        BehaviorSubject.createDefault(getDontShowDeviceNotSupportedMessage())
    private val enableNewYearSnowSubject = BehaviorSubject.createDefault(getEnableNewYearSnow())
    private val skipInstallCorrectVersionSubject =
        BehaviorSubject.createDefault(getSkipInstallCorrectVersion())
    private val shellVersionSubject = BehaviorSubject.createDefault(getShellVersion())
    private val shellVersionOverrideSubject =
        BehaviorSubject.createDefault(getShellVersionOverride())
    private val themesDirectorySubject = BehaviorSubject.createDefault(getThemesDirectory())
    private val osDisplayIdSubject = BehaviorSubject.createDefault(getOsDisplayId())
    private val manualThemesMoveSubject = BehaviorSubject.createDefault(getManualThemesMove())
    private val manualThemesMoveDirectorySubject =
        BehaviorSubject.createDefault(getManualThemesMoveDirectory())
    private val themesExtensionSubject = BehaviorSubject.createDefault(getThemesExtension())
    /**
     * This is the last subject initializer. Kotlin runs initializers in declaration order, so
     * anything that needs these subjects during construction must be declared below this point.
     * The var properties further down have no backing fields and so no initializers that could run
     * too early.
     */
    private val applyThemeViaSettingsSubject =
        BehaviorSubject.createDefault(getApplyThemeViaSettings())

    /**
     * Every call builds a new AppEditorWrapper around a fresh platform editor from super.edit().
     * It then assigns all thirty-five subjects to it inside also, before the editor is returned,
     * so no caller ever gets an editor missing its subjects. Because the same subject instances go
     * to every editor, each editor's streams draw on shared state. A new key needs a subject field
     * above, an assignment here and matching methods below.
     */
    override fun edit(): AppEditorWrapper {
        return AppEditorWrapper(super.edit()).also {
            it.appThemeSubject = appThemeSubject
            it.previewFontMsgSubject = previewFontMsgSubject
            it.filterSettingsShowcaseViewedSubject = filterSettingsShowcaseViewedSubject
            it.autoCheckUpdatesSubject = autoCheckUpdatesSubject
            it.enableImageCacheSubject = enableImageCacheSubject
            it.separatedPaidThemesSubject = separatedPaidThemesSubject
            it.loginProviderSubject = loginProviderSubject
            it.emuiVersionSubject = emuiVersionSubject
            it.themesTypeSubject = themesTypeSubject
            it.languageIdSubject = languageIdSubject
            it.languageCodeSubject = languageCodeSubject
            it.firstRunSubject = firstRunSubject
            it.uiStyleSubject = uiStyleSubject
            it.inAppPurchasesAgreementReadSubject = inAppPurchasesAgreementReadSubject
            it.gifWallpaperLocationSubject = gifWallpaperLocationSubject
            it.liveWallpaperIdSubject = liveWallpaperIdSubject
            it.liveWallpapersFpsSubject = liveWallpapersFpsSubject
            it.liveWallpaperQualitySubject = liveWallpaperQualitySubject
            it.forceServiceProviderSubject = forceServiceProviderSubject
            it.forceImageLoaderSubject = forceImageLoaderSubject
            it.showAppRatingDialogSubject = showAppRatingDialogSubject
            it.appRatingAskLaterTimeSubject = appRatingAskLaterTimeSubject
            it.fontsColumnsSubject = fontsColumnsSubject
            it.huaweiCloudMessagesTokenSubject = huaweiCloudMessagesTokenSubject
            it.dontShowDeviceNotSupportedMessageSubject =
                dontShowDeviceNotSupportedMessageSubject
            it.enableNewYearSnowSubject = enableNewYearSnowSubject
            it.skipInstallCorrectVersionSubject = skipInstallCorrectVersionSubject
            it.shellVersionSubject = shellVersionSubject
            it.shellVersionOverrideSubject = shellVersionOverrideSubject
            it.themesDirectorySubject = themesDirectorySubject
            it.osDisplayIdSubject = osDisplayIdSubject
            it.manualThemesMoveSubject = manualThemesMoveSubject
            it.manualThemesMoveDirectorySubject = manualThemesMoveDirectorySubject
            it.themesExtensionSubject = themesExtensionSubject
            it.applyThemeViaSettingsSubject = applyThemeViaSettingsSubject
        }
    }

    /**
     * Clearing goes through edit(), so the clear is handled by an AppEditorWrapper that holds the
     * shared subjects before apply() queues the write. apply() updates the in-memory map at once
     * and persists to disk asynchronously. Readers in this process see the emptied store as soon
     * as this returns.
     */
    override fun clear() {
        edit().clear().apply()
    }

    /**
     * defer postpones building the inner Completable until subscription, and fromAction runs
     * clear() only then, on an io thread because of subscribeOn. Nothing is cleared if the result
     * is never subscribed. Each separate subscription clears again.
     */
    fun clearRx(): Completable {
        return Completable.defer { Completable.fromAction { clear() } }.subscribeOn(Schedulers.io())
    }

    /**
     * Two reads decide the result. If contains reports the key absent, the AppConstants default is
     * returned. Otherwise getInt returns the stored number, and its 0 fallback is not reached
     * because the key was just seen. For example, with nothing stored the default comes back, and
     * with 2 stored the result is 2. A value of another type under this key makes getInt throw
     * ClassCastException, as the platform does for mismatched types.
     */
    fun getAppTheme(): Int {
        return if (!contains(AppConstants.KEY_APP_THEME)) AppConstants.DEFAULT_APP_THEME else getInt(AppConstants.KEY_APP_THEME,0)
    }

    /**
     * Single.defer runs getAppTheme() anew for each subscriber at subscription time, on the io
     * scheduler. A bare Single.just(getAppTheme()) would instead read once, eagerly, on the
     * calling thread when the Single was built. Results arrive on an io thread unless the caller
     * adds observeOn.
     */
    fun getRxAppTheme(): Single<Int> {
        return Single.defer { Single.just(getAppTheme()) }.subscribeOn(Schedulers.io())
    }

    /**
     * Tells a stored value apart from the default. getAppTheme() can return the same number in
     * both cases, so this is the only way to know whether the key is currently present in the
     * store.
     */
    fun containsAppTheme(): Boolean {
        return contains(AppConstants.KEY_APP_THEME)
    }

    /**
     * Deferred, so presence is checked when subscribed rather than when this Single is created. A
     * removal applied between creation and subscription is therefore seen by the subscriber.
     */
    fun containsRxAppTheme(): Single<Boolean> {
        return Single.defer { Single.just(containsAppTheme()) }.subscribeOn(Schedulers.io())
    }

    /**
     * Opens a new editor, lets it record the value, applies at once and returns this so calls can
     * chain. Each call in a chain uses its own editor and its own apply, so
     * prefs.putAppTheme(1).putUiStyle(2) queues two separate writes rather than one batch. The
     * nullable argument is passed on unchanged, and how null is stored is up to the editor.
     */
    fun putAppTheme(appTheme: Int?): AppPrefs {
        edit().putAppTheme(appTheme).apply()
        return this
    }

    /**
     * The Completable comes from a fresh editor created at this call. No apply is made in this
     * method, so when and on which thread the write runs is decided by that editor's putRxAppTheme
     * and by the subscriber.
     */
    fun putRxAppTheme(appTheme: Int?): Completable {
        return edit().putRxAppTheme(appTheme)
    }


    /**
     * Same shape as putAppTheme but calls the editor's setAppTheme; the two names map to separate
     * editor methods. The appTheme property setter further down goes through this method, not
     * through put.
     */
    fun setAppTheme(appTheme: Int?): AppPrefs {
        edit().setAppTheme(appTheme).apply()
        return this
    }

    fun setRxAppTheme(appTheme: Int?): Completable {
        return edit().setRxAppTheme(appTheme)
    }


    /**
     * Uses the editor's generic remove with the key constant rather than a key-specific method,
     * then applies. Afterwards containsAppTheme() is false and getAppTheme() falls back to the
     * AppConstants default.
     */
    fun removeAppTheme(): AppPrefs {
        edit().remove(AppConstants.KEY_APP_THEME).apply()
        return this
    }

    /**
     * Blocking and Rx removal take different editor routes: the blocking form calls generic
     * remove(key), while this form calls the editor's key-specific removeRxAppTheme.
     */
    fun removeRxAppTheme(): Completable {
        return edit().removeRxAppTheme()
    }

    /**
     * A throwaway editor is created only to reach its observe method, which has the shared
     * appThemeSubject assigned in edit(). That editor is never applied, so creating it writes
     * nothing.
     */
    fun observeRxAppTheme(): Flowable<Int> {
        return edit().observeRxAppTheme()
    }

    /**
     * Same absent-then-default rule for a String key. The stored text comes back untrimmed. An
     * explicitly stored empty string is returned as empty rather than replaced by the default,
     * because contains is true for it.
     */
    fun getPreviewFontMsg(): String {
        return if (!contains(AppConstants.KEY_PREVIEW_FONT_MSG)) AppConstants.DEFAULT_PREVIEW_FONT_MSG else getString(AppConstants.KEY_PREVIEW_FONT_MSG,"")
    }

    fun getRxPreviewFontMsg(): Single<String> {
        return Single.defer { Single.just(getPreviewFontMsg()) }.subscribeOn(Schedulers.io())
    }

    fun containsPreviewFontMsg(): Boolean {
        return contains(AppConstants.KEY_PREVIEW_FONT_MSG)
    }

    fun containsRxPreviewFontMsg(): Single<Boolean> {
        return Single.defer { Single.just(containsPreviewFontMsg()) }.subscribeOn(Schedulers.io())
    }

    /**
     * A Kotlin caller holding a non-null String can pass it directly. The String? parameter widens
     * what writers may pass; it does not change what getPreviewFontMsg returns, which stays
     * non-null.
     */
    fun putPreviewFontMsg(previewFontMsg: String?): AppPrefs {
        edit().putPreviewFontMsg(previewFontMsg).apply()
        return this
    }

    fun putRxPreviewFontMsg(previewFontMsg: String?): Completable {
        return edit().putRxPreviewFontMsg(previewFontMsg)
    }


    fun setPreviewFontMsg(previewFontMsg: String?): AppPrefs {
        edit().setPreviewFontMsg(previewFontMsg).apply()
        return this
    }

    /**
     * Returns the editor's Completable without subscribing to it. Unlike setPreviewFontMsg, which
     * applies before returning, this method makes no apply call of its own.
     */
    fun setRxPreviewFontMsg(previewFontMsg: String?): Completable {
        return edit().setRxPreviewFontMsg(previewFontMsg)
    }


    fun removePreviewFontMsg(): AppPrefs {
        edit().remove(AppConstants.KEY_PREVIEW_FONT_MSG).apply()
        return this
    }

    fun removeRxPreviewFontMsg(): Completable {
        return edit().removeRxPreviewFontMsg()
    }

    /**
     * Each call builds a new Flowable from a new editor. Two observers that call this separately
     * still share the single previewFontMsgSubject, since edit() hands every editor the same
     * instance.
     */
    fun observeRxPreviewFontMsg(): Flowable<String> {
        return edit().observeRxPreviewFontMsg()
    }

    /**
     * Boolean keys have both a get and an is spelling. The get form only forwards to the is form,
     * so both always read the same key and agree.
     */
    fun getFilterSettingsShowcaseViewed(): Boolean {
        return isFilterSettingsShowcaseViewed()
    }

    fun getRxFilterSettingsShowcaseViewed(): Single<Boolean> {
        return Single.defer { Single.just(getFilterSettingsShowcaseViewed()) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * A missing key yields AppConstants.DEFAULT_FILTER_SETTINGS_SHOWCASE_VIEWED, and a stored true
     * or false is returned as is. A stored false and a default that happens to be false look the
     * same here; containsFilterSettingsShowcaseViewed tells them apart.
     */
    fun isFilterSettingsShowcaseViewed(): Boolean {
        return if (!contains(AppConstants.KEY_FILTER_SETTINGS_SHOWCASE_VIEWED)) AppConstants.DEFAULT_FILTER_SETTINGS_SHOWCASE_VIEWED else getBoolean(AppConstants.KEY_FILTER_SETTINGS_SHOWCASE_VIEWED,false)
    }

    fun isRxFilterSettingsShowcaseViewed(): Single<Boolean> {
        return Single.defer { Single.just(isFilterSettingsShowcaseViewed()) }
            .subscribeOn(Schedulers.io())
    }

    fun containsFilterSettingsShowcaseViewed(): Boolean {
        return contains(AppConstants.KEY_FILTER_SETTINGS_SHOWCASE_VIEWED)
    }

    fun containsRxFilterSettingsShowcaseViewed(): Single<Boolean> {
        return Single.defer { Single.just(containsFilterSettingsShowcaseViewed()) }
            .subscribeOn(Schedulers.io())
    }

    fun putFilterSettingsShowcaseViewed(filterSettingsShowcaseViewed: Boolean?): AppPrefs {
        edit().putFilterSettingsShowcaseViewed(filterSettingsShowcaseViewed).apply()
        return this
    }

    fun putRxFilterSettingsShowcaseViewed(filterSettingsShowcaseViewed: Boolean?): Completable {
        return edit().putRxFilterSettingsShowcaseViewed(filterSettingsShowcaseViewed)
    }


    fun setFilterSettingsShowcaseViewed(filterSettingsShowcaseViewed: Boolean?): AppPrefs {
        edit().setFilterSettingsShowcaseViewed(filterSettingsShowcaseViewed).apply()
        return this
    }

    fun setRxFilterSettingsShowcaseViewed(filterSettingsShowcaseViewed: Boolean?): Completable {
        return edit().setRxFilterSettingsShowcaseViewed(filterSettingsShowcaseViewed)
    }


    /**
     * Removes only this key. This class does not touch filterSettingsShowcaseViewedSubject itself;
     * any change that reaches observers goes through the editor.
     */
    fun removeFilterSettingsShowcaseViewed(): AppPrefs {
        edit().remove(AppConstants.KEY_FILTER_SETTINGS_SHOWCASE_VIEWED).apply()
        return this
    }

    fun removeRxFilterSettingsShowcaseViewed(): Completable {
        return edit().removeRxFilterSettingsShowcaseViewed()
    }

    fun observeRxFilterSettingsShowcaseViewed(): Flowable<Boolean> {
        return edit().observeRxFilterSettingsShowcaseViewed()
    }

    fun getAutoCheckUpdates(): Boolean {
        return isAutoCheckUpdates()
    }

    fun getRxAutoCheckUpdates(): Single<Boolean> {
        return Single.defer { Single.just(getAutoCheckUpdates()) }.subscribeOn(Schedulers.io())
    }

    /**
     * Trace: key absent, so contains is false and the default constant is returned. Key holding
     * true, so contains is true and getBoolean returns true, with its false fallback unused.
     */
    fun isAutoCheckUpdates(): Boolean {
        return if (!contains(AppConstants.KEY_AUTO_CHECK_UPDATES)) AppConstants.DEFAULT_AUTO_CHECK_UPDATES else getBoolean(AppConstants.KEY_AUTO_CHECK_UPDATES,false)
    }

    fun isRxAutoCheckUpdates(): Single<Boolean> {
        return Single.defer { Single.just(isAutoCheckUpdates()) }.subscribeOn(Schedulers.io())
    }

    fun containsAutoCheckUpdates(): Boolean {
        return contains(AppConstants.KEY_AUTO_CHECK_UPDATES)
    }

    fun containsRxAutoCheckUpdates(): Single<Boolean> {
        return Single.defer { Single.just(containsAutoCheckUpdates()) }.subscribeOn(Schedulers.io())
    }

    /**
     * Opens, records and applies in one call. When several flags change together, a single edit()
     * followed by one apply() avoids queuing one apply per flag.
     */
    fun putAutoCheckUpdates(autoCheckUpdates: Boolean?): AppPrefs {
        edit().putAutoCheckUpdates(autoCheckUpdates).apply()
        return this
    }

    fun putRxAutoCheckUpdates(autoCheckUpdates: Boolean?): Completable {
        return edit().putRxAutoCheckUpdates(autoCheckUpdates)
    }


    fun setAutoCheckUpdates(autoCheckUpdates: Boolean?): AppPrefs {
        edit().setAutoCheckUpdates(autoCheckUpdates).apply()
        return this
    }

    fun setRxAutoCheckUpdates(autoCheckUpdates: Boolean?): Completable {
        return edit().setRxAutoCheckUpdates(autoCheckUpdates)
    }


    fun removeAutoCheckUpdates(): AppPrefs {
        edit().remove(AppConstants.KEY_AUTO_CHECK_UPDATES).apply()
        return this
    }

    fun removeRxAutoCheckUpdates(): Completable {
        return edit().removeRxAutoCheckUpdates()
    }

    fun observeRxAutoCheckUpdates(): Flowable<Boolean> {
        return edit().observeRxAutoCheckUpdates()
    }

    fun getEnableImageCache(): Boolean {
        return isEnableImageCache()
    }

    fun getRxEnableImageCache(): Single<Boolean> {
        return Single.defer { Single.just(getEnableImageCache()) }.subscribeOn(Schedulers.io())
    }

    /**
     * Reads the store directly rather than enableImageCacheSubject. The result therefore does not
     * depend on what that subject currently holds.
     */
    fun isEnableImageCache(): Boolean {
        return if (!contains(AppConstants.KEY_ENABLE_IMAGE_CACHE)) AppConstants.DEFAULT_ENABLE_IMAGE_CACHE else getBoolean(AppConstants.KEY_ENABLE_IMAGE_CACHE,false)
    }

    fun isRxEnableImageCache(): Single<Boolean> {
        return Single.defer { Single.just(isEnableImageCache()) }.subscribeOn(Schedulers.io())
    }

    fun containsEnableImageCache(): Boolean {
        return contains(AppConstants.KEY_ENABLE_IMAGE_CACHE)
    }

    fun containsRxEnableImageCache(): Single<Boolean> {
        return Single.defer { Single.just(containsEnableImageCache()) }.subscribeOn(Schedulers.io())
    }

    fun putEnableImageCache(enableImageCache: Boolean?): AppPrefs {
        edit().putEnableImageCache(enableImageCache).apply()
        return this
    }

    fun putRxEnableImageCache(enableImageCache: Boolean?): Completable {
        return edit().putRxEnableImageCache(enableImageCache)
    }


    fun setEnableImageCache(enableImageCache: Boolean?): AppPrefs {
        edit().setEnableImageCache(enableImageCache).apply()
        return this
    }

    fun setRxEnableImageCache(enableImageCache: Boolean?): Completable {
        return edit().setRxEnableImageCache(enableImageCache)
    }


    fun removeEnableImageCache(): AppPrefs {
        edit().remove(AppConstants.KEY_ENABLE_IMAGE_CACHE).apply()
        return this
    }

    fun removeRxEnableImageCache(): Completable {
        return edit().removeRxEnableImageCache()
    }

    fun observeRxEnableImageCache(): Flowable<Boolean> {
        return edit().observeRxEnableImageCache()
    }

    fun getSeparatedPaidThemes(): Boolean {
        return isSeparatedPaidThemes()
    }

    fun getRxSeparatedPaidThemes(): Single<Boolean> {
        return Single.defer { Single.just(getSeparatedPaidThemes()) }.subscribeOn(Schedulers.io())
    }

    fun isSeparatedPaidThemes(): Boolean {
        return if (!contains(AppConstants.KEY_SEPARATED_PAID_THEMES)) AppConstants.DEFAULT_SEPARATED_PAID_THEMES else getBoolean(AppConstants.KEY_SEPARATED_PAID_THEMES,false)
    }

    fun isRxSeparatedPaidThemes(): Single<Boolean> {
        return Single.defer { Single.just(isSeparatedPaidThemes()) }.subscribeOn(Schedulers.io())
    }

    fun containsSeparatedPaidThemes(): Boolean {
        return contains(AppConstants.KEY_SEPARATED_PAID_THEMES)
    }

    /**
     * Deferred and run on io like the reads. It reports whether the key is present, not its value,
     * so a stored false still yields true.
     */
    fun containsRxSeparatedPaidThemes(): Single<Boolean> {
        return Single.defer { Single.just(containsSeparatedPaidThemes()) }
            .subscribeOn(Schedulers.io())
    }

    fun putSeparatedPaidThemes(separatedPaidThemes: Boolean?): AppPrefs {
        edit().putSeparatedPaidThemes(separatedPaidThemes).apply()
        return this
    }

    /**
     * No scheduler is chosen here, unlike the deferred reads. The thread the write runs on is set
     * by the editor's method or by the subscriber.
     */
    fun putRxSeparatedPaidThemes(separatedPaidThemes: Boolean?): Completable {
        return edit().putRxSeparatedPaidThemes(separatedPaidThemes)
    }


    fun setSeparatedPaidThemes(separatedPaidThemes: Boolean?): AppPrefs {
        edit().setSeparatedPaidThemes(separatedPaidThemes).apply()
        return this
    }

    fun setRxSeparatedPaidThemes(separatedPaidThemes: Boolean?): Completable {
        return edit().setRxSeparatedPaidThemes(separatedPaidThemes)
    }


    fun removeSeparatedPaidThemes(): AppPrefs {
        edit().remove(AppConstants.KEY_SEPARATED_PAID_THEMES).apply()
        return this
    }

    fun removeRxSeparatedPaidThemes(): Completable {
        return edit().removeRxSeparatedPaidThemes()
    }

    fun observeRxSeparatedPaidThemes(): Flowable<Boolean> {
        return edit().observeRxSeparatedPaidThemes()
    }

    /**
     * contains and getInt are two separate reads of the shared store. If another thread removes
     * the key between them, getInt returns its 0 fallback rather than DEFAULT_LOGIN_PROVIDER.
     */
    fun getLoginProvider(): Int {
        return if (!contains(AppConstants.KEY_LOGIN_PROVIDER)) AppConstants.DEFAULT_LOGIN_PROVIDER else getInt(AppConstants.KEY_LOGIN_PROVIDER,0)
    }

    /**
     * Because the read happens inside defer, an exception it throws reaches the subscriber's
     * onError rather than the calling thread. A ClassCastException from a mismatched stored type
     * is one example.
     */
    fun getRxLoginProvider(): Single<Int> {
        return Single.defer { Single.just(getLoginProvider()) }.subscribeOn(Schedulers.io())
    }

    fun containsLoginProvider(): Boolean {
        return contains(AppConstants.KEY_LOGIN_PROVIDER)
    }

    fun containsRxLoginProvider(): Single<Boolean> {
        return Single.defer { Single.just(containsLoginProvider()) }.subscribeOn(Schedulers.io())
    }

    fun putLoginProvider(loginProvider: Int?): AppPrefs {
        edit().putLoginProvider(loginProvider).apply()
        return this
    }

    fun putRxLoginProvider(loginProvider: Int?): Completable {
        return edit().putRxLoginProvider(loginProvider)
    }


    fun setLoginProvider(loginProvider: Int?): AppPrefs {
        edit().setLoginProvider(loginProvider).apply()
        return this
    }

    fun setRxLoginProvider(loginProvider: Int?): Completable {
        return edit().setRxLoginProvider(loginProvider)
    }


    fun removeLoginProvider(): AppPrefs {
        edit().remove(AppConstants.KEY_LOGIN_PROVIDER).apply()
        return this
    }

    fun removeRxLoginProvider(): Completable {
        return edit().removeRxLoginProvider()
    }

    fun observeRxLoginProvider(): Flowable<Int> {
        return edit().observeRxLoginProvider()
    }

    /**
     * The stored text comes back unparsed. This class treats the version as an opaque String, so
     * any ordering or comparison of versions has to be done by the caller.
     */
    fun getEmuiVersion(): String {
        return if (!contains(AppConstants.KEY_EMUI_VERSION)) AppConstants.DEFAULT_EMUI_VERSION else getString(AppConstants.KEY_EMUI_VERSION,"")
    }

    fun getRxEmuiVersion(): Single<String> {
        return Single.defer { Single.just(getEmuiVersion()) }.subscribeOn(Schedulers.io())
    }

    fun containsEmuiVersion(): Boolean {
        return contains(AppConstants.KEY_EMUI_VERSION)
    }

    fun containsRxEmuiVersion(): Single<Boolean> {
        return Single.defer { Single.just(containsEmuiVersion()) }.subscribeOn(Schedulers.io())
    }

    fun putEmuiVersion(emuiVersion: String?): AppPrefs {
        edit().putEmuiVersion(emuiVersion).apply()
        return this
    }

    fun putRxEmuiVersion(emuiVersion: String?): Completable {
        return edit().putRxEmuiVersion(emuiVersion)
    }


    fun setEmuiVersion(emuiVersion: String?): AppPrefs {
        edit().setEmuiVersion(emuiVersion).apply()
        return this
    }

    fun setRxEmuiVersion(emuiVersion: String?): Completable {
        return edit().setRxEmuiVersion(emuiVersion)
    }


    fun removeEmuiVersion(): AppPrefs {
        edit().remove(AppConstants.KEY_EMUI_VERSION).apply()
        return this
    }

    fun removeRxEmuiVersion(): Completable {
        return edit().removeRxEmuiVersion()
    }

    fun observeRxEmuiVersion(): Flowable<String> {
        return edit().observeRxEmuiVersion()
    }

    /**
     * Read with the usual rule. Nothing checks that the stored number is one the rest of the app
     * recognises, so an unknown value passes straight through.
     */
    fun getThemesType(): Int {
        return if (!contains(AppConstants.KEY_THEMES_TYPE)) AppConstants.DEFAULT_THEMES_TYPE else getInt(AppConstants.KEY_THEMES_TYPE,0)
    }

    fun getRxThemesType(): Single<Int> {
        return Single.defer { Single.just(getThemesType()) }.subscribeOn(Schedulers.io())
    }

    fun containsThemesType(): Boolean {
        return contains(AppConstants.KEY_THEMES_TYPE)
    }

    fun containsRxThemesType(): Single<Boolean> {
        return Single.defer { Single.just(containsThemesType()) }.subscribeOn(Schedulers.io())
    }

    fun putThemesType(themesType: Int?): AppPrefs {
        edit().putThemesType(themesType).apply()
        return this
    }

    fun putRxThemesType(themesType: Int?): Completable {
        return edit().putRxThemesType(themesType)
    }


    fun setThemesType(themesType: Int?): AppPrefs {
        edit().setThemesType(themesType).apply()
        return this
    }

    fun setRxThemesType(themesType: Int?): Completable {
        return edit().setRxThemesType(themesType)
    }


    fun removeThemesType(): AppPrefs {
        edit().remove(AppConstants.KEY_THEMES_TYPE).apply()
        return this
    }

    fun removeRxThemesType(): Completable {
        return edit().removeRxThemesType()
    }

    fun observeRxThemesType(): Flowable<Int> {
        return edit().observeRxThemesType()
    }

    /**
     * The id and the code below live under two separate keys with separate subjects. Nothing in
     * this class keeps them in step, so changing one leaves the other as stored.
     */
    fun getLanguageId(): Int {
        return if (!contains(AppConstants.KEY_LANGUAGE_ID)) AppConstants.DEFAULT_LANGUAGE_ID else getInt(AppConstants.KEY_LANGUAGE_ID,0)
    }

    fun getRxLanguageId(): Single<Int> {
        return Single.defer { Single.just(getLanguageId()) }.subscribeOn(Schedulers.io())
    }

    fun containsLanguageId(): Boolean {
        return contains(AppConstants.KEY_LANGUAGE_ID)
    }

    fun containsRxLanguageId(): Single<Boolean> {
        return Single.defer { Single.just(containsLanguageId()) }.subscribeOn(Schedulers.io())
    }

    fun putLanguageId(languageId: Int?): AppPrefs {
        edit().putLanguageId(languageId).apply()
        return this
    }

    fun putRxLanguageId(languageId: Int?): Completable {
        return edit().putRxLanguageId(languageId)
    }


    fun setLanguageId(languageId: Int?): AppPrefs {
        edit().setLanguageId(languageId).apply()
        return this
    }

    fun setRxLanguageId(languageId: Int?): Completable {
        return edit().setRxLanguageId(languageId)
    }


    fun removeLanguageId(): AppPrefs {
        edit().remove(AppConstants.KEY_LANGUAGE_ID).apply()
        return this
    }

    fun removeRxLanguageId(): Completable {
        return edit().removeRxLanguageId()
    }

    fun observeRxLanguageId(): Flowable<Int> {
        return edit().observeRxLanguageId()
    }

    /**
     * Read independently of getLanguageId. With neither key stored, each returns its own
     * AppConstants default.
     */
    fun getLanguageCode(): String {
        return if (!contains(AppConstants.KEY_LANGUAGE_CODE)) AppConstants.DEFAULT_LANGUAGE_CODE else getString(AppConstants.KEY_LANGUAGE_CODE,"")
    }

    fun getRxLanguageCode(): Single<String> {
        return Single.defer { Single.just(getLanguageCode()) }.subscribeOn(Schedulers.io())
    }

    fun containsLanguageCode(): Boolean {
        return contains(AppConstants.KEY_LANGUAGE_CODE)
    }

    fun containsRxLanguageCode(): Single<Boolean> {
        return Single.defer { Single.just(containsLanguageCode()) }.subscribeOn(Schedulers.io())
    }

    fun putLanguageCode(languageCode: String?): AppPrefs {
        edit().putLanguageCode(languageCode).apply()
        return this
    }

    fun putRxLanguageCode(languageCode: String?): Completable {
        return edit().putRxLanguageCode(languageCode)
    }


    fun setLanguageCode(languageCode: String?): AppPrefs {
        edit().setLanguageCode(languageCode).apply()
        return this
    }

    fun setRxLanguageCode(languageCode: String?): Completable {
        return edit().setRxLanguageCode(languageCode)
    }


    fun removeLanguageCode(): AppPrefs {
        edit().remove(AppConstants.KEY_LANGUAGE_CODE).apply()
        return this
    }

    fun removeRxLanguageCode(): Completable {
        return edit().removeRxLanguageCode()
    }

    fun observeRxLanguageCode(): Flowable<String> {
        return edit().observeRxLanguageCode()
    }

    fun getFirstRun(): Boolean {
        return isFirstRun()
    }

    fun getRxFirstRun(): Single<Boolean> {
        return Single.defer { Single.just(getFirstRun()) }.subscribeOn(Schedulers.io())
    }

    /**
     * Before anything is stored the result is DEFAULT_FIRST_RUN. clear() and removeFirstRun() both
     * return the key to that state, so after a clear this reads as the default again, not as the
     * last stored value.
     */
    fun isFirstRun(): Boolean {
        return if (!contains(AppConstants.KEY_FIRST_RUN)) AppConstants.DEFAULT_FIRST_RUN else getBoolean(AppConstants.KEY_FIRST_RUN,false)
    }

    fun isRxFirstRun(): Single<Boolean> {
        return Single.defer { Single.just(isFirstRun()) }.subscribeOn(Schedulers.io())
    }

    fun containsFirstRun(): Boolean {
        return contains(AppConstants.KEY_FIRST_RUN)
    }

    fun containsRxFirstRun(): Single<Boolean> {
        return Single.defer { Single.just(containsFirstRun()) }.subscribeOn(Schedulers.io())
    }

    fun putFirstRun(firstRun: Boolean?): AppPrefs {
        edit().putFirstRun(firstRun).apply()
        return this
    }

    fun putRxFirstRun(firstRun: Boolean?): Completable {
        return edit().putRxFirstRun(firstRun)
    }


    fun setFirstRun(firstRun: Boolean?): AppPrefs {
        edit().setFirstRun(firstRun).apply()
        return this
    }

    fun setRxFirstRun(firstRun: Boolean?): Completable {
        return edit().setRxFirstRun(firstRun)
    }


    fun removeFirstRun(): AppPrefs {
        edit().remove(AppConstants.KEY_FIRST_RUN).apply()
        return this
    }

    fun removeRxFirstRun(): Completable {
        return edit().removeRxFirstRun()
    }

    fun observeRxFirstRun(): Flowable<Boolean> {
        return edit().observeRxFirstRun()
    }

    fun getUiStyle(): Int {
        return if (!contains(AppConstants.KEY_UI_STYLE)) AppConstants.DEFAULT_UI_STYLE else getInt(AppConstants.KEY_UI_STYLE,0)
    }

    fun getRxUiStyle(): Single<Int> {
        return Single.defer { Single.just(getUiStyle()) }.subscribeOn(Schedulers.io())
    }

    fun containsUiStyle(): Boolean {
        return contains(AppConstants.KEY_UI_STYLE)
    }

    fun containsRxUiStyle(): Single<Boolean> {
        return Single.defer { Single.just(containsUiStyle()) }.subscribeOn(Schedulers.io())
    }

    fun putUiStyle(uiStyle: Int?): AppPrefs {
        edit().putUiStyle(uiStyle).apply()
        return this
    }

    fun putRxUiStyle(uiStyle: Int?): Completable {
        return edit().putRxUiStyle(uiStyle)
    }


    /**
     * Runs on the calling thread. The in-memory update is visible as soon as this returns; only
     * the disk write is deferred by apply().
     */
    fun setUiStyle(uiStyle: Int?): AppPrefs {
        edit().setUiStyle(uiStyle).apply()
        return this
    }

    fun setRxUiStyle(uiStyle: Int?): Completable {
        return edit().setRxUiStyle(uiStyle)
    }


    fun removeUiStyle(): AppPrefs {
        edit().remove(AppConstants.KEY_UI_STYLE).apply()
        return this
    }

    fun removeRxUiStyle(): Completable {
        return edit().removeRxUiStyle()
    }

    fun observeRxUiStyle(): Flowable<Int> {
        return edit().observeRxUiStyle()
    }

    fun getInAppPurchasesAgreementRead(): Boolean {
        return isInAppPurchasesAgreementRead()
    }

    fun getRxInAppPurchasesAgreementRead(): Single<Boolean> {
        return Single.defer { Single.just(getInAppPurchasesAgreementRead()) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * A missing key means the default, not false. Whether the flag reads as set before any write
     * depends only on DEFAULT_IN_APP_PURCHASES_AGREEMENT_READ.
     */
    fun isInAppPurchasesAgreementRead(): Boolean {
        return if (!contains(AppConstants.KEY_IN_APP_PURCHASES_AGREEMENT_READ)) AppConstants.DEFAULT_IN_APP_PURCHASES_AGREEMENT_READ else getBoolean(AppConstants.KEY_IN_APP_PURCHASES_AGREEMENT_READ,false)
    }

    fun isRxInAppPurchasesAgreementRead(): Single<Boolean> {
        return Single.defer { Single.just(isInAppPurchasesAgreementRead()) }
            .subscribeOn(Schedulers.io())
    }

    fun containsInAppPurchasesAgreementRead(): Boolean {
        return contains(AppConstants.KEY_IN_APP_PURCHASES_AGREEMENT_READ)
    }

    fun containsRxInAppPurchasesAgreementRead(): Single<Boolean> {
        return Single.defer { Single.just(containsInAppPurchasesAgreementRead()) }
            .subscribeOn(Schedulers.io())
    }

    fun putInAppPurchasesAgreementRead(inAppPurchasesAgreementRead: Boolean?): AppPrefs {
        edit().putInAppPurchasesAgreementRead(inAppPurchasesAgreementRead).apply()
        return this
    }

    fun putRxInAppPurchasesAgreementRead(inAppPurchasesAgreementRead: Boolean?): Completable {
        return edit().putRxInAppPurchasesAgreementRead(inAppPurchasesAgreementRead)
    }


    fun setInAppPurchasesAgreementRead(inAppPurchasesAgreementRead: Boolean?): AppPrefs {
        edit().setInAppPurchasesAgreementRead(inAppPurchasesAgreementRead).apply()
        return this
    }

    fun setRxInAppPurchasesAgreementRead(inAppPurchasesAgreementRead: Boolean?): Completable {
        return edit().setRxInAppPurchasesAgreementRead(inAppPurchasesAgreementRead)
    }


    fun removeInAppPurchasesAgreementRead(): AppPrefs {
        edit().remove(AppConstants.KEY_IN_APP_PURCHASES_AGREEMENT_READ).apply()
        return this
    }

    fun removeRxInAppPurchasesAgreementRead(): Completable {
        return edit().removeRxInAppPurchasesAgreementRead()
    }

    fun observeRxInAppPurchasesAgreementRead(): Flowable<Boolean> {
        return edit().observeRxInAppPurchasesAgreementRead()
    }

    /**
     * The returned text is not checked against the file system. A stored location that no longer
     * exists is still returned as is.
     */
    fun getGifWallpaperLocation(): String {
        return if (!contains(AppConstants.KEY_GIF_WALLPAPER_LOCATION)) AppConstants.DEFAULT_GIF_WALLPAPER_LOCATION else getString(AppConstants.KEY_GIF_WALLPAPER_LOCATION,"")
    }

    fun getRxGifWallpaperLocation(): Single<String> {
        return Single.defer { Single.just(getGifWallpaperLocation()) }.subscribeOn(Schedulers.io())
    }

    fun containsGifWallpaperLocation(): Boolean {
        return contains(AppConstants.KEY_GIF_WALLPAPER_LOCATION)
    }

    fun containsRxGifWallpaperLocation(): Single<Boolean> {
        return Single.defer { Single.just(containsGifWallpaperLocation()) }
            .subscribeOn(Schedulers.io())
    }

    fun putGifWallpaperLocation(gifWallpaperLocation: String?): AppPrefs {
        edit().putGifWallpaperLocation(gifWallpaperLocation).apply()
        return this
    }

    fun putRxGifWallpaperLocation(gifWallpaperLocation: String?): Completable {
        return edit().putRxGifWallpaperLocation(gifWallpaperLocation)
    }


    fun setGifWallpaperLocation(gifWallpaperLocation: String?): AppPrefs {
        edit().setGifWallpaperLocation(gifWallpaperLocation).apply()
        return this
    }

    fun setRxGifWallpaperLocation(gifWallpaperLocation: String?): Completable {
        return edit().setRxGifWallpaperLocation(gifWallpaperLocation)
    }


    fun removeGifWallpaperLocation(): AppPrefs {
        edit().remove(AppConstants.KEY_GIF_WALLPAPER_LOCATION).apply()
        return this
    }

    fun removeRxGifWallpaperLocation(): Completable {
        return edit().removeRxGifWallpaperLocation()
    }

    fun observeRxGifWallpaperLocation(): Flowable<String> {
        return edit().observeRxGifWallpaperLocation()
    }

    fun getLiveWallpaperId(): String {
        return if (!contains(AppConstants.KEY_LIVE_WALLPAPER_ID)) AppConstants.DEFAULT_LIVE_WALLPAPER_ID else getString(AppConstants.KEY_LIVE_WALLPAPER_ID,"")
    }

    fun getRxLiveWallpaperId(): Single<String> {
        return Single.defer { Single.just(getLiveWallpaperId()) }.subscribeOn(Schedulers.io())
    }

    fun containsLiveWallpaperId(): Boolean {
        return contains(AppConstants.KEY_LIVE_WALLPAPER_ID)
    }

    fun containsRxLiveWallpaperId(): Single<Boolean> {
        return Single.defer { Single.just(containsLiveWallpaperId()) }.subscribeOn(Schedulers.io())
    }

    fun putLiveWallpaperId(liveWallpaperId: String?): AppPrefs {
        edit().putLiveWallpaperId(liveWallpaperId).apply()
        return this
    }

    fun putRxLiveWallpaperId(liveWallpaperId: String?): Completable {
        return edit().putRxLiveWallpaperId(liveWallpaperId)
    }


    fun setLiveWallpaperId(liveWallpaperId: String?): AppPrefs {
        edit().setLiveWallpaperId(liveWallpaperId).apply()
        return this
    }

    fun setRxLiveWallpaperId(liveWallpaperId: String?): Completable {
        return edit().setRxLiveWallpaperId(liveWallpaperId)
    }


    fun removeLiveWallpaperId(): AppPrefs {
        edit().remove(AppConstants.KEY_LIVE_WALLPAPER_ID).apply()
        return this
    }

    fun removeRxLiveWallpaperId(): Completable {
        return edit().removeRxLiveWallpaperId()
    }

    fun observeRxLiveWallpaperId(): Flowable<String> {
        return edit().observeRxLiveWallpaperId()
    }

    /**
     * Returned as stored, with no range check. Zero or negative values come back unchanged to the
     * caller.
     */
    fun getLiveWallpapersFps(): Int {
        return if (!contains(AppConstants.KEY_LIVE_WALLPAPERS_FPS)) AppConstants.DEFAULT_LIVE_WALLPAPERS_FPS else getInt(AppConstants.KEY_LIVE_WALLPAPERS_FPS,0)
    }

    fun getRxLiveWallpapersFps(): Single<Int> {
        return Single.defer { Single.just(getLiveWallpapersFps()) }.subscribeOn(Schedulers.io())
    }

    fun containsLiveWallpapersFps(): Boolean {
        return contains(AppConstants.KEY_LIVE_WALLPAPERS_FPS)
    }

    fun containsRxLiveWallpapersFps(): Single<Boolean> {
        return Single.defer { Single.just(containsLiveWallpapersFps()) }.subscribeOn(Schedulers.io())
    }

    fun putLiveWallpapersFps(liveWallpapersFps: Int?): AppPrefs {
        edit().putLiveWallpapersFps(liveWallpapersFps).apply()
        return this
    }

    fun putRxLiveWallpapersFps(liveWallpapersFps: Int?): Completable {
        return edit().putRxLiveWallpapersFps(liveWallpapersFps)
    }


    fun setLiveWallpapersFps(liveWallpapersFps: Int?): AppPrefs {
        edit().setLiveWallpapersFps(liveWallpapersFps).apply()
        return this
    }

    fun setRxLiveWallpapersFps(liveWallpapersFps: Int?): Completable {
        return edit().setRxLiveWallpapersFps(liveWallpapersFps)
    }


    fun removeLiveWallpapersFps(): AppPrefs {
        edit().remove(AppConstants.KEY_LIVE_WALLPAPERS_FPS).apply()
        return this
    }

    fun removeRxLiveWallpapersFps(): Completable {
        return edit().removeRxLiveWallpapersFps()
    }

    fun observeRxLiveWallpapersFps(): Flowable<Int> {
        return edit().observeRxLiveWallpapersFps()
    }

    /**
     * Like the fps key, stored as an Int with no clamping. The two keys are independent, each with
     * its own subject.
     */
    fun getLiveWallpaperQuality(): Int {
        return if (!contains(AppConstants.KEY_LIVE_WALLPAPER_QUALITY)) AppConstants.DEFAULT_LIVE_WALLPAPER_QUALITY else getInt(AppConstants.KEY_LIVE_WALLPAPER_QUALITY,0)
    }

    fun getRxLiveWallpaperQuality(): Single<Int> {
        return Single.defer { Single.just(getLiveWallpaperQuality()) }.subscribeOn(Schedulers.io())
    }

    fun containsLiveWallpaperQuality(): Boolean {
        return contains(AppConstants.KEY_LIVE_WALLPAPER_QUALITY)
    }

    fun containsRxLiveWallpaperQuality(): Single<Boolean> {
        return Single.defer { Single.just(containsLiveWallpaperQuality()) }
            .subscribeOn(Schedulers.io())
    }

    fun putLiveWallpaperQuality(liveWallpaperQuality: Int?): AppPrefs {
        edit().putLiveWallpaperQuality(liveWallpaperQuality).apply()
        return this
    }

    fun putRxLiveWallpaperQuality(liveWallpaperQuality: Int?): Completable {
        return edit().putRxLiveWallpaperQuality(liveWallpaperQuality)
    }


    fun setLiveWallpaperQuality(liveWallpaperQuality: Int?): AppPrefs {
        edit().setLiveWallpaperQuality(liveWallpaperQuality).apply()
        return this
    }

    fun setRxLiveWallpaperQuality(liveWallpaperQuality: Int?): Completable {
        return edit().setRxLiveWallpaperQuality(liveWallpaperQuality)
    }


    fun removeLiveWallpaperQuality(): AppPrefs {
        edit().remove(AppConstants.KEY_LIVE_WALLPAPER_QUALITY).apply()
        return this
    }

    fun removeRxLiveWallpaperQuality(): Completable {
        return edit().removeRxLiveWallpaperQuality()
    }

    fun observeRxLiveWallpaperQuality(): Flowable<Int> {
        return edit().observeRxLiveWallpaperQuality()
    }

    /**
     * Read fresh from the store on every call, and this class holds no cached copy. Two calls on
     * either side of a write can therefore return different values.
     */
    fun getForceServiceProvider(): Int {
        return if (!contains(AppConstants.KEY_FORCE_SERVICE_PROVIDER)) AppConstants.DEFAULT_FORCE_SERVICE_PROVIDER else getInt(AppConstants.KEY_FORCE_SERVICE_PROVIDER,0)
    }

    fun getRxForceServiceProvider(): Single<Int> {
        return Single.defer { Single.just(getForceServiceProvider()) }.subscribeOn(Schedulers.io())
    }

    fun containsForceServiceProvider(): Boolean {
        return contains(AppConstants.KEY_FORCE_SERVICE_PROVIDER)
    }

    fun containsRxForceServiceProvider(): Single<Boolean> {
        return Single.defer { Single.just(containsForceServiceProvider()) }
            .subscribeOn(Schedulers.io())
    }

    fun putForceServiceProvider(forceServiceProvider: Int?): AppPrefs {
        edit().putForceServiceProvider(forceServiceProvider).apply()
        return this
    }

    fun putRxForceServiceProvider(forceServiceProvider: Int?): Completable {
        return edit().putRxForceServiceProvider(forceServiceProvider)
    }


    fun setForceServiceProvider(forceServiceProvider: Int?): AppPrefs {
        edit().setForceServiceProvider(forceServiceProvider).apply()
        return this
    }

    fun setRxForceServiceProvider(forceServiceProvider: Int?): Completable {
        return edit().setRxForceServiceProvider(forceServiceProvider)
    }


    fun removeForceServiceProvider(): AppPrefs {
        edit().remove(AppConstants.KEY_FORCE_SERVICE_PROVIDER).apply()
        return this
    }

    fun removeRxForceServiceProvider(): Completable {
        return edit().removeRxForceServiceProvider()
    }

    fun observeRxForceServiceProvider(): Flowable<Int> {
        return edit().observeRxForceServiceProvider()
    }

    fun getForceImageLoader(): Int {
        return if (!contains(AppConstants.KEY_FORCE_IMAGE_LOADER)) AppConstants.DEFAULT_FORCE_IMAGE_LOADER else getInt(AppConstants.KEY_FORCE_IMAGE_LOADER,0)
    }

    fun getRxForceImageLoader(): Single<Int> {
        return Single.defer { Single.just(getForceImageLoader()) }.subscribeOn(Schedulers.io())
    }

    fun containsForceImageLoader(): Boolean {
        return contains(AppConstants.KEY_FORCE_IMAGE_LOADER)
    }

    fun containsRxForceImageLoader(): Single<Boolean> {
        return Single.defer { Single.just(containsForceImageLoader()) }.subscribeOn(Schedulers.io())
    }

    fun putForceImageLoader(forceImageLoader: Int?): AppPrefs {
        edit().putForceImageLoader(forceImageLoader).apply()
        return this
    }

    fun putRxForceImageLoader(forceImageLoader: Int?): Completable {
        return edit().putRxForceImageLoader(forceImageLoader)
    }


    fun setForceImageLoader(forceImageLoader: Int?): AppPrefs {
        edit().setForceImageLoader(forceImageLoader).apply()
        return this
    }

    fun setRxForceImageLoader(forceImageLoader: Int?): Completable {
        return edit().setRxForceImageLoader(forceImageLoader)
    }


    /**
     * Removing a key differs from storing its default. Afterwards containsForceImageLoader is
     * false, so a later change to DEFAULT_FORCE_IMAGE_LOADER would take effect. A stored copy of
     * the old default would not change.
     */
    fun removeForceImageLoader(): AppPrefs {
        edit().remove(AppConstants.KEY_FORCE_IMAGE_LOADER).apply()
        return this
    }

    fun removeRxForceImageLoader(): Completable {
        return edit().removeRxForceImageLoader()
    }

    fun observeRxForceImageLoader(): Flowable<Int> {
        return edit().observeRxForceImageLoader()
    }

    fun getShowAppRatingDialog(): Boolean {
        return isShowAppRatingDialog()
    }

    fun getRxShowAppRatingDialog(): Single<Boolean> {
        return Single.defer { Single.just(getShowAppRatingDialog()) }.subscribeOn(Schedulers.io())
    }

    /**
     * Consults only its own flag, not the ask-later time key below. Any rule combining the two is
     * not applied in this class.
     */
    fun isShowAppRatingDialog(): Boolean {
        return if (!contains(AppConstants.KEY_SHOW_APP_RATING_DIALOG)) AppConstants.DEFAULT_SHOW_APP_RATING_DIALOG else getBoolean(AppConstants.KEY_SHOW_APP_RATING_DIALOG,false)
    }

    fun isRxShowAppRatingDialog(): Single<Boolean> {
        return Single.defer { Single.just(isShowAppRatingDialog()) }.subscribeOn(Schedulers.io())
    }

    fun containsShowAppRatingDialog(): Boolean {
        return contains(AppConstants.KEY_SHOW_APP_RATING_DIALOG)
    }

    fun containsRxShowAppRatingDialog(): Single<Boolean> {
        return Single.defer { Single.just(containsShowAppRatingDialog()) }
            .subscribeOn(Schedulers.io())
    }

    fun putShowAppRatingDialog(showAppRatingDialog: Boolean?): AppPrefs {
        edit().putShowAppRatingDialog(showAppRatingDialog).apply()
        return this
    }

    fun putRxShowAppRatingDialog(showAppRatingDialog: Boolean?): Completable {
        return edit().putRxShowAppRatingDialog(showAppRatingDialog)
    }


    fun setShowAppRatingDialog(showAppRatingDialog: Boolean?): AppPrefs {
        edit().setShowAppRatingDialog(showAppRatingDialog).apply()
        return this
    }

    fun setRxShowAppRatingDialog(showAppRatingDialog: Boolean?): Completable {
        return edit().setRxShowAppRatingDialog(showAppRatingDialog)
    }


    fun removeShowAppRatingDialog(): AppPrefs {
        edit().remove(AppConstants.KEY_SHOW_APP_RATING_DIALOG).apply()
        return this
    }

    fun removeRxShowAppRatingDialog(): Completable {
        return edit().removeRxShowAppRatingDialog()
    }

    fun observeRxShowAppRatingDialog(): Flowable<Boolean> {
        return edit().observeRxShowAppRatingDialog()
    }

    /**
     * A Long key read with getLong, whose 0L fallback follows the same rule as the Int keys. A
     * value stored here as an Int makes getLong throw ClassCastException, so writers must store a
     * Long.
     */
    fun getAppRatingAskLaterTime(): Long {
        return if (!contains(AppConstants.KEY_APP_RATING_ASK_LATER_TIME)) AppConstants.DEFAULT_APP_RATING_ASK_LATER_TIME else getLong(AppConstants.KEY_APP_RATING_ASK_LATER_TIME,0L)
    }

    /**
     * Emits a boxed Long on an io thread. The value is whatever number was stored; this class does
     * no time arithmetic on it.
     */
    fun getRxAppRatingAskLaterTime(): Single<Long> {
        return Single.defer { Single.just(getAppRatingAskLaterTime()) }.subscribeOn(Schedulers.io())
    }

    fun containsAppRatingAskLaterTime(): Boolean {
        return contains(AppConstants.KEY_APP_RATING_ASK_LATER_TIME)
    }

    fun containsRxAppRatingAskLaterTime(): Single<Boolean> {
        return Single.defer { Single.just(containsAppRatingAskLaterTime()) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * An Int variable must be converted with toLong() before being passed here. Integer literals
     * adapt to the Long parameter on their own.
     */
    fun putAppRatingAskLaterTime(appRatingAskLaterTime: Long?): AppPrefs {
        edit().putAppRatingAskLaterTime(appRatingAskLaterTime).apply()
        return this
    }

    fun putRxAppRatingAskLaterTime(appRatingAskLaterTime: Long?): Completable {
        return edit().putRxAppRatingAskLaterTime(appRatingAskLaterTime)
    }


    fun setAppRatingAskLaterTime(appRatingAskLaterTime: Long?): AppPrefs {
        edit().setAppRatingAskLaterTime(appRatingAskLaterTime).apply()
        return this
    }

    fun setRxAppRatingAskLaterTime(appRatingAskLaterTime: Long?): Completable {
        return edit().setRxAppRatingAskLaterTime(appRatingAskLaterTime)
    }


    fun removeAppRatingAskLaterTime(): AppPrefs {
        edit().remove(AppConstants.KEY_APP_RATING_ASK_LATER_TIME).apply()
        return this
    }

    fun removeRxAppRatingAskLaterTime(): Completable {
        return edit().removeRxAppRatingAskLaterTime()
    }

    fun observeRxAppRatingAskLaterTime(): Flowable<Long> {
        return edit().observeRxAppRatingAskLaterTime()
    }

    /**
     * No range check: a stored 0 or a negative count comes back unchanged to the caller.
     */
    fun getFontsColumns(): Int {
        return if (!contains(AppConstants.KEY_FONTS_COLUMNS)) AppConstants.DEFAULT_FONTS_COLUMNS else getInt(AppConstants.KEY_FONTS_COLUMNS,0)
    }

    fun getRxFontsColumns(): Single<Int> {
        return Single.defer { Single.just(getFontsColumns()) }.subscribeOn(Schedulers.io())
    }

    fun containsFontsColumns(): Boolean {
        return contains(AppConstants.KEY_FONTS_COLUMNS)
    }

    fun containsRxFontsColumns(): Single<Boolean> {
        return Single.defer { Single.just(containsFontsColumns()) }.subscribeOn(Schedulers.io())
    }

    fun putFontsColumns(fontsColumns: Int?): AppPrefs {
        edit().putFontsColumns(fontsColumns).apply()
        return this
    }

    fun putRxFontsColumns(fontsColumns: Int?): Completable {
        return edit().putRxFontsColumns(fontsColumns)
    }


    fun setFontsColumns(fontsColumns: Int?): AppPrefs {
        edit().setFontsColumns(fontsColumns).apply()
        return this
    }

    fun setRxFontsColumns(fontsColumns: Int?): Completable {
        return edit().setRxFontsColumns(fontsColumns)
    }


    fun removeFontsColumns(): AppPrefs {
        edit().remove(AppConstants.KEY_FONTS_COLUMNS).apply()
        return this
    }

    fun removeRxFontsColumns(): Completable {
        return edit().removeRxFontsColumns()
    }

    fun observeRxFontsColumns(): Flowable<Int> {
        return edit().observeRxFontsColumns()
    }

    /**
     * A missing token yields the AppConstants default rather than null. Only the contains method
     * for this key shows whether a token has been saved.
     */
    fun getHuaweiCloudMessagesToken(): String {
        return if (!contains(AppConstants.KEY_HUAWEI_CLOUD_MESSAGES_TOKEN)) AppConstants.DEFAULT_HUAWEI_CLOUD_MESSAGES_TOKEN else getString(AppConstants.KEY_HUAWEI_CLOUD_MESSAGES_TOKEN,"")
    }

    fun getRxHuaweiCloudMessagesToken(): Single<String> {
        return Single.defer { Single.just(getHuaweiCloudMessagesToken()) }.subscribeOn(Schedulers.io())
    }

    fun containsHuaweiCloudMessagesToken(): Boolean {
        return contains(AppConstants.KEY_HUAWEI_CLOUD_MESSAGES_TOKEN)
    }

    fun containsRxHuaweiCloudMessagesToken(): Single<Boolean> {
        return Single.defer { Single.just(containsHuaweiCloudMessagesToken()) }
            .subscribeOn(Schedulers.io())
    }

    fun putHuaweiCloudMessagesToken(huaweiCloudMessagesToken: String?): AppPrefs {
        edit().putHuaweiCloudMessagesToken(huaweiCloudMessagesToken).apply()
        return this
    }

    fun putRxHuaweiCloudMessagesToken(huaweiCloudMessagesToken: String?): Completable {
        return edit().putRxHuaweiCloudMessagesToken(huaweiCloudMessagesToken)
    }


    fun setHuaweiCloudMessagesToken(huaweiCloudMessagesToken: String?): AppPrefs {
        edit().setHuaweiCloudMessagesToken(huaweiCloudMessagesToken).apply()
        return this
    }

    fun setRxHuaweiCloudMessagesToken(huaweiCloudMessagesToken: String?): Completable {
        return edit().setRxHuaweiCloudMessagesToken(huaweiCloudMessagesToken)
    }


    fun removeHuaweiCloudMessagesToken(): AppPrefs {
        edit().remove(AppConstants.KEY_HUAWEI_CLOUD_MESSAGES_TOKEN).apply()
        return this
    }

    fun removeRxHuaweiCloudMessagesToken(): Completable {
        return edit().removeRxHuaweiCloudMessagesToken()
    }

    fun observeRxHuaweiCloudMessagesToken(): Flowable<String> {
        return edit().observeRxHuaweiCloudMessagesToken()
    }

    fun getDontShowDeviceNotSupportedMessage(): Boolean {
        return isDontShowDeviceNotSupportedMessage()
    }

    fun getRxDontShowDeviceNotSupportedMessage(): Single<Boolean> {
        return Single.defer { Single.just(getDontShowDeviceNotSupportedMessage()) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same absent-then-default rule; the negative wording of the key changes nothing in the logic.
     * True is returned exactly when true is stored, or when the key is absent and the default is
     * true.
     */
    fun isDontShowDeviceNotSupportedMessage(): Boolean {
        return if (!contains(AppConstants.KEY_DONT_SHOW_DEVICE_NOT_SUPPORTED_MESSAGE)) AppConstants.DEFAULT_DONT_SHOW_DEVICE_NOT_SUPPORTED_MESSAGE else getBoolean(AppConstants.KEY_DONT_SHOW_DEVICE_NOT_SUPPORTED_MESSAGE,false)
    }

    fun isRxDontShowDeviceNotSupportedMessage(): Single<Boolean> {
        return Single.defer { Single.just(isDontShowDeviceNotSupportedMessage()) }
            .subscribeOn(Schedulers.io())
    }

    fun containsDontShowDeviceNotSupportedMessage(): Boolean {
        return contains(AppConstants.KEY_DONT_SHOW_DEVICE_NOT_SUPPORTED_MESSAGE)
    }

    fun containsRxDontShowDeviceNotSupportedMessage(): Single<Boolean> {
        return Single.defer { Single.just(containsDontShowDeviceNotSupportedMessage()) }
            .subscribeOn(Schedulers.io())
    }

    fun putDontShowDeviceNotSupportedMessage(dontShowDeviceNotSupportedMessage: Boolean?): AppPrefs {
        edit().putDontShowDeviceNotSupportedMessage(dontShowDeviceNotSupportedMessage).apply()
        return this
    }

    fun putRxDontShowDeviceNotSupportedMessage(dontShowDeviceNotSupportedMessage: Boolean?): Completable {
        return edit().putRxDontShowDeviceNotSupportedMessage(dontShowDeviceNotSupportedMessage)
    }


    fun setDontShowDeviceNotSupportedMessage(dontShowDeviceNotSupportedMessage: Boolean?): AppPrefs {
        edit().setDontShowDeviceNotSupportedMessage(dontShowDeviceNotSupportedMessage).apply()
        return this
    }

    fun setRxDontShowDeviceNotSupportedMessage(dontShowDeviceNotSupportedMessage: Boolean?): Completable {
        return edit().setRxDontShowDeviceNotSupportedMessage(dontShowDeviceNotSupportedMessage)
    }


    fun removeDontShowDeviceNotSupportedMessage(): AppPrefs {
        edit().remove(AppConstants.KEY_DONT_SHOW_DEVICE_NOT_SUPPORTED_MESSAGE).apply()
        return this
    }

    fun removeRxDontShowDeviceNotSupportedMessage(): Completable {
        return edit().removeRxDontShowDeviceNotSupportedMessage()
    }

    fun observeRxDontShowDeviceNotSupportedMessage(): Flowable<Boolean> {
        return edit().observeRxDontShowDeviceNotSupportedMessage()
    }

    fun getEnableNewYearSnow(): Boolean {
        return isEnableNewYearSnow()
    }

    fun getRxEnableNewYearSnow(): Single<Boolean> {
        return Single.defer { Single.just(getEnableNewYearSnow()) }.subscribeOn(Schedulers.io())
    }

    /**
     * No date check happens here. The flag is returned as stored whatever the current date.
     */
    fun isEnableNewYearSnow(): Boolean {
        return if (!contains(AppConstants.KEY_ENABLE_NEW_YEAR_SNOW)) AppConstants.DEFAULT_ENABLE_NEW_YEAR_SNOW else getBoolean(AppConstants.KEY_ENABLE_NEW_YEAR_SNOW,false)
    }

    fun isRxEnableNewYearSnow(): Single<Boolean> {
        return Single.defer { Single.just(isEnableNewYearSnow()) }.subscribeOn(Schedulers.io())
    }

    fun containsEnableNewYearSnow(): Boolean {
        return contains(AppConstants.KEY_ENABLE_NEW_YEAR_SNOW)
    }

    fun containsRxEnableNewYearSnow(): Single<Boolean> {
        return Single.defer { Single.just(containsEnableNewYearSnow()) }.subscribeOn(Schedulers.io())
    }

    fun putEnableNewYearSnow(enableNewYearSnow: Boolean?): AppPrefs {
        edit().putEnableNewYearSnow(enableNewYearSnow).apply()
        return this
    }

    fun putRxEnableNewYearSnow(enableNewYearSnow: Boolean?): Completable {
        return edit().putRxEnableNewYearSnow(enableNewYearSnow)
    }


    fun setEnableNewYearSnow(enableNewYearSnow: Boolean?): AppPrefs {
        edit().setEnableNewYearSnow(enableNewYearSnow).apply()
        return this
    }

    fun setRxEnableNewYearSnow(enableNewYearSnow: Boolean?): Completable {
        return edit().setRxEnableNewYearSnow(enableNewYearSnow)
    }


    fun removeEnableNewYearSnow(): AppPrefs {
        edit().remove(AppConstants.KEY_ENABLE_NEW_YEAR_SNOW).apply()
        return this
    }

    fun removeRxEnableNewYearSnow(): Completable {
        return edit().removeRxEnableNewYearSnow()
    }

    fun observeRxEnableNewYearSnow(): Flowable<Boolean> {
        return edit().observeRxEnableNewYearSnow()
    }

    fun getSkipInstallCorrectVersion(): Boolean {
        return isSkipInstallCorrectVersion()
    }

    fun getRxSkipInstallCorrectVersion(): Single<Boolean> {
        return Single.defer { Single.just(getSkipInstallCorrectVersion()) }.subscribeOn(Schedulers.io())
    }

    fun isSkipInstallCorrectVersion(): Boolean {
        return if (!contains(AppConstants.KEY_SKIP_INSTALL_CORRECT_VERSION)) AppConstants.DEFAULT_SKIP_INSTALL_CORRECT_VERSION else getBoolean(AppConstants.KEY_SKIP_INSTALL_CORRECT_VERSION,false)
    }

    fun isRxSkipInstallCorrectVersion(): Single<Boolean> {
        return Single.defer { Single.just(isSkipInstallCorrectVersion()) }.subscribeOn(Schedulers.io())
    }

    fun containsSkipInstallCorrectVersion(): Boolean {
        return contains(AppConstants.KEY_SKIP_INSTALL_CORRECT_VERSION)
    }

    fun containsRxSkipInstallCorrectVersion(): Single<Boolean> {
        return Single.defer { Single.just(containsSkipInstallCorrectVersion()) }
            .subscribeOn(Schedulers.io())
    }

    fun putSkipInstallCorrectVersion(skipInstallCorrectVersion: Boolean?): AppPrefs {
        edit().putSkipInstallCorrectVersion(skipInstallCorrectVersion).apply()
        return this
    }

    fun putRxSkipInstallCorrectVersion(skipInstallCorrectVersion: Boolean?): Completable {
        return edit().putRxSkipInstallCorrectVersion(skipInstallCorrectVersion)
    }


    fun setSkipInstallCorrectVersion(skipInstallCorrectVersion: Boolean?): AppPrefs {
        edit().setSkipInstallCorrectVersion(skipInstallCorrectVersion).apply()
        return this
    }

    fun setRxSkipInstallCorrectVersion(skipInstallCorrectVersion: Boolean?): Completable {
        return edit().setRxSkipInstallCorrectVersion(skipInstallCorrectVersion)
    }


    fun removeSkipInstallCorrectVersion(): AppPrefs {
        edit().remove(AppConstants.KEY_SKIP_INSTALL_CORRECT_VERSION).apply()
        return this
    }

    fun removeRxSkipInstallCorrectVersion(): Completable {
        return edit().removeRxSkipInstallCorrectVersion()
    }

    fun observeRxSkipInstallCorrectVersion(): Flowable<Boolean> {
        return edit().observeRxSkipInstallCorrectVersion()
    }

    /**
     * When the key is missing, the result is whatever AppConstants.DEFAULT_SHELL_VERSION holds.
     * The empty fallback is used only once the key exists.
     */
    fun getShellVersion(): String {
        return if (!contains(AppConstants.KEY_SHELL_VERSION)) AppConstants.DEFAULT_SHELL_VERSION else getString(AppConstants.KEY_SHELL_VERSION,"")
    }

    fun getRxShellVersion(): Single<String> {
        return Single.defer { Single.just(getShellVersion()) }.subscribeOn(Schedulers.io())
    }

    fun containsShellVersion(): Boolean {
        return contains(AppConstants.KEY_SHELL_VERSION)
    }

    fun containsRxShellVersion(): Single<Boolean> {
        return Single.defer { Single.just(containsShellVersion()) }.subscribeOn(Schedulers.io())
    }

    fun putShellVersion(shellVersion: String?): AppPrefs {
        edit().putShellVersion(shellVersion).apply()
        return this
    }

    fun putRxShellVersion(shellVersion: String?): Completable {
        return edit().putRxShellVersion(shellVersion)
    }


    fun setShellVersion(shellVersion: String?): AppPrefs {
        edit().setShellVersion(shellVersion).apply()
        return this
    }

    fun setRxShellVersion(shellVersion: String?): Completable {
        return edit().setRxShellVersion(shellVersion)
    }


    fun removeShellVersion(): AppPrefs {
        edit().remove(AppConstants.KEY_SHELL_VERSION).apply()
        return this
    }

    fun removeRxShellVersion(): Completable {
        return edit().removeRxShellVersion()
    }

    fun observeRxShellVersion(): Flowable<String> {
        return edit().observeRxShellVersion()
    }

    fun getShellVersionOverride(): Boolean {
        return isShellVersionOverride()
    }

    fun getRxShellVersionOverride(): Single<Boolean> {
        return Single.defer { Single.just(getShellVersionOverride()) }.subscribeOn(Schedulers.io())
    }

    /**
     * Kept as its own boolean key beside the shell version string. Reading either one never
     * consults the other in this class.
     */
    fun isShellVersionOverride(): Boolean {
        return if (!contains(AppConstants.KEY_SHELL_VERSION_OVERRIDE)) AppConstants.DEFAULT_SHELL_VERSION_OVERRIDE else getBoolean(AppConstants.KEY_SHELL_VERSION_OVERRIDE,false)
    }

    fun isRxShellVersionOverride(): Single<Boolean> {
        return Single.defer { Single.just(isShellVersionOverride()) }.subscribeOn(Schedulers.io())
    }

    fun containsShellVersionOverride(): Boolean {
        return contains(AppConstants.KEY_SHELL_VERSION_OVERRIDE)
    }

    fun containsRxShellVersionOverride(): Single<Boolean> {
        return Single.defer { Single.just(containsShellVersionOverride()) }
            .subscribeOn(Schedulers.io())
    }

    fun putShellVersionOverride(shellVersionOverride: Boolean?): AppPrefs {
        edit().putShellVersionOverride(shellVersionOverride).apply()
        return this
    }

    fun putRxShellVersionOverride(shellVersionOverride: Boolean?): Completable {
        return edit().putRxShellVersionOverride(shellVersionOverride)
    }


    fun setShellVersionOverride(shellVersionOverride: Boolean?): AppPrefs {
        edit().setShellVersionOverride(shellVersionOverride).apply()
        return this
    }

    fun setRxShellVersionOverride(shellVersionOverride: Boolean?): Completable {
        return edit().setRxShellVersionOverride(shellVersionOverride)
    }


    fun removeShellVersionOverride(): AppPrefs {
        edit().remove(AppConstants.KEY_SHELL_VERSION_OVERRIDE).apply()
        return this
    }

    fun removeRxShellVersionOverride(): Completable {
        return edit().removeRxShellVersionOverride()
    }

    fun observeRxShellVersionOverride(): Flowable<Boolean> {
        return edit().observeRxShellVersionOverride()
    }

    /**
     * Returns the stored text verbatim. No check is made that it names an existing or writable
     * directory.
     */
    fun getThemesDirectory(): String {
        return if (!contains(AppConstants.KEY_THEMES_DIRECTORY)) AppConstants.DEFAULT_THEMES_DIRECTORY else getString(AppConstants.KEY_THEMES_DIRECTORY,"")
    }

    fun getRxThemesDirectory(): Single<String> {
        return Single.defer { Single.just(getThemesDirectory()) }.subscribeOn(Schedulers.io())
    }

    fun containsThemesDirectory(): Boolean {
        return contains(AppConstants.KEY_THEMES_DIRECTORY)
    }

    fun containsRxThemesDirectory(): Single<Boolean> {
        return Single.defer { Single.just(containsThemesDirectory()) }.subscribeOn(Schedulers.io())
    }

    fun putThemesDirectory(themesDirectory: String?): AppPrefs {
        edit().putThemesDirectory(themesDirectory).apply()
        return this
    }

    fun putRxThemesDirectory(themesDirectory: String?): Completable {
        return edit().putRxThemesDirectory(themesDirectory)
    }


    fun setThemesDirectory(themesDirectory: String?): AppPrefs {
        edit().setThemesDirectory(themesDirectory).apply()
        return this
    }

    fun setRxThemesDirectory(themesDirectory: String?): Completable {
        return edit().setRxThemesDirectory(themesDirectory)
    }


    fun removeThemesDirectory(): AppPrefs {
        edit().remove(AppConstants.KEY_THEMES_DIRECTORY).apply()
        return this
    }

    fun removeRxThemesDirectory(): Completable {
        return edit().removeRxThemesDirectory()
    }

    fun observeRxThemesDirectory(): Flowable<String> {
        return edit().observeRxThemesDirectory()
    }

    /**
     * The result is non-null, although the osDisplayId property below is declared String?. That
     * property getter returns this result unchanged.
     */
    fun getOsDisplayId(): String {
        return if (!contains(AppConstants.KEY_OS_DISPLAY_ID)) AppConstants.DEFAULT_OS_DISPLAY_ID else getString(AppConstants.KEY_OS_DISPLAY_ID,"")
    }

    fun getRxOsDisplayId(): Single<String> {
        return Single.defer { Single.just(getOsDisplayId()) }.subscribeOn(Schedulers.io())
    }

    fun containsOsDisplayId(): Boolean {
        return contains(AppConstants.KEY_OS_DISPLAY_ID)
    }

    fun containsRxOsDisplayId(): Single<Boolean> {
        return Single.defer { Single.just(containsOsDisplayId()) }.subscribeOn(Schedulers.io())
    }

    fun putOsDisplayId(osDisplayId: String?): AppPrefs {
        edit().putOsDisplayId(osDisplayId).apply()
        return this
    }

    fun putRxOsDisplayId(osDisplayId: String?): Completable {
        return edit().putRxOsDisplayId(osDisplayId)
    }


    fun setOsDisplayId(osDisplayId: String?): AppPrefs {
        edit().setOsDisplayId(osDisplayId).apply()
        return this
    }

    fun setRxOsDisplayId(osDisplayId: String?): Completable {
        return edit().setRxOsDisplayId(osDisplayId)
    }


    fun removeOsDisplayId(): AppPrefs {
        edit().remove(AppConstants.KEY_OS_DISPLAY_ID).apply()
        return this
    }

    fun removeRxOsDisplayId(): Completable {
        return edit().removeRxOsDisplayId()
    }

    fun observeRxOsDisplayId(): Flowable<String> {
        return edit().observeRxOsDisplayId()
    }

    fun getManualThemesMove(): Boolean {
        return isManualThemesMove()
    }

    fun getRxManualThemesMove(): Single<Boolean> {
        return Single.defer { Single.just(getManualThemesMove()) }.subscribeOn(Schedulers.io())
    }

    fun isManualThemesMove(): Boolean {
        return if (!contains(AppConstants.KEY_MANUAL_THEMES_MOVE)) AppConstants.DEFAULT_MANUAL_THEMES_MOVE else getBoolean(AppConstants.KEY_MANUAL_THEMES_MOVE,false)
    }

    fun isRxManualThemesMove(): Single<Boolean> {
        return Single.defer { Single.just(isManualThemesMove()) }.subscribeOn(Schedulers.io())
    }

    fun containsManualThemesMove(): Boolean {
        return contains(AppConstants.KEY_MANUAL_THEMES_MOVE)
    }

    fun containsRxManualThemesMove(): Single<Boolean> {
        return Single.defer { Single.just(containsManualThemesMove()) }.subscribeOn(Schedulers.io())
    }

    fun putManualThemesMove(manualThemesMove: Boolean?): AppPrefs {
        edit().putManualThemesMove(manualThemesMove).apply()
        return this
    }

    fun putRxManualThemesMove(manualThemesMove: Boolean?): Completable {
        return edit().putRxManualThemesMove(manualThemesMove)
    }


    fun setManualThemesMove(manualThemesMove: Boolean?): AppPrefs {
        edit().setManualThemesMove(manualThemesMove).apply()
        return this
    }

    fun setRxManualThemesMove(manualThemesMove: Boolean?): Completable {
        return edit().setRxManualThemesMove(manualThemesMove)
    }


    fun removeManualThemesMove(): AppPrefs {
        edit().remove(AppConstants.KEY_MANUAL_THEMES_MOVE).apply()
        return this
    }

    fun removeRxManualThemesMove(): Completable {
        return edit().removeRxManualThemesMove()
    }

    fun observeRxManualThemesMove(): Flowable<Boolean> {
        return edit().observeRxManualThemesMove()
    }

    /**
     * Read independently of isManualThemesMove. This returns its default or stored value whether
     * or not that flag is set.
     */
    fun getManualThemesMoveDirectory(): String {
        return if (!contains(AppConstants.KEY_MANUAL_THEMES_MOVE_DIRECTORY)) AppConstants.DEFAULT_MANUAL_THEMES_MOVE_DIRECTORY else getString(AppConstants.KEY_MANUAL_THEMES_MOVE_DIRECTORY,"")
    }

    fun getRxManualThemesMoveDirectory(): Single<String> {
        return Single.defer { Single.just(getManualThemesMoveDirectory()) }
            .subscribeOn(Schedulers.io())
    }

    fun containsManualThemesMoveDirectory(): Boolean {
        return contains(AppConstants.KEY_MANUAL_THEMES_MOVE_DIRECTORY)
    }

    fun containsRxManualThemesMoveDirectory(): Single<Boolean> {
        return Single.defer { Single.just(containsManualThemesMoveDirectory()) }
            .subscribeOn(Schedulers.io())
    }

    fun putManualThemesMoveDirectory(manualThemesMoveDirectory: String?): AppPrefs {
        edit().putManualThemesMoveDirectory(manualThemesMoveDirectory).apply()
        return this
    }

    fun putRxManualThemesMoveDirectory(manualThemesMoveDirectory: String?): Completable {
        return edit().putRxManualThemesMoveDirectory(manualThemesMoveDirectory)
    }


    fun setManualThemesMoveDirectory(manualThemesMoveDirectory: String?): AppPrefs {
        edit().setManualThemesMoveDirectory(manualThemesMoveDirectory).apply()
        return this
    }

    fun setRxManualThemesMoveDirectory(manualThemesMoveDirectory: String?): Completable {
        return edit().setRxManualThemesMoveDirectory(manualThemesMoveDirectory)
    }


    fun removeManualThemesMoveDirectory(): AppPrefs {
        edit().remove(AppConstants.KEY_MANUAL_THEMES_MOVE_DIRECTORY).apply()
        return this
    }

    fun removeRxManualThemesMoveDirectory(): Completable {
        return edit().removeRxManualThemesMoveDirectory()
    }

    fun observeRxManualThemesMoveDirectory(): Flowable<String> {
        return edit().observeRxManualThemesMoveDirectory()
    }

    /**
     * Returned verbatim. Whether it carries a leading dot depends only on what was stored or on
     * the default; nothing here adds or strips one.
     */
    fun getThemesExtension(): String {
        return if (!contains(AppConstants.KEY_THEMES_EXTENSION)) AppConstants.DEFAULT_THEMES_EXTENSION else getString(AppConstants.KEY_THEMES_EXTENSION,"")
    }

    fun getRxThemesExtension(): Single<String> {
        return Single.defer { Single.just(getThemesExtension()) }.subscribeOn(Schedulers.io())
    }

    fun containsThemesExtension(): Boolean {
        return contains(AppConstants.KEY_THEMES_EXTENSION)
    }

    fun containsRxThemesExtension(): Single<Boolean> {
        return Single.defer { Single.just(containsThemesExtension()) }.subscribeOn(Schedulers.io())
    }

    fun putThemesExtension(themesExtension: String?): AppPrefs {
        edit().putThemesExtension(themesExtension).apply()
        return this
    }

    fun putRxThemesExtension(themesExtension: String?): Completable {
        return edit().putRxThemesExtension(themesExtension)
    }


    fun setThemesExtension(themesExtension: String?): AppPrefs {
        edit().setThemesExtension(themesExtension).apply()
        return this
    }

    fun setRxThemesExtension(themesExtension: String?): Completable {
        return edit().setRxThemesExtension(themesExtension)
    }


    fun removeThemesExtension(): AppPrefs {
        edit().remove(AppConstants.KEY_THEMES_EXTENSION).apply()
        return this
    }

    fun removeRxThemesExtension(): Completable {
        return edit().removeRxThemesExtension()
    }

    fun observeRxThemesExtension(): Flowable<String> {
        return edit().observeRxThemesExtension()
    }

    fun getApplyThemeViaSettings(): Boolean {
        return isApplyThemeViaSettings()
    }

    fun getRxApplyThemeViaSettings(): Single<Boolean> {
        return Single.defer { Single.just(getApplyThemeViaSettings()) }.subscribeOn(Schedulers.io())
    }

    fun isApplyThemeViaSettings(): Boolean {
        return if (!contains(AppConstants.KEY_APPLY_THEME_VIA_SETTINGS)) AppConstants.DEFAULT_APPLY_THEME_VIA_SETTINGS else getBoolean(AppConstants.KEY_APPLY_THEME_VIA_SETTINGS,false)
    }

    fun isRxApplyThemeViaSettings(): Single<Boolean> {
        return Single.defer { Single.just(isApplyThemeViaSettings()) }.subscribeOn(Schedulers.io())
    }

    fun containsApplyThemeViaSettings(): Boolean {
        return contains(AppConstants.KEY_APPLY_THEME_VIA_SETTINGS)
    }

    fun containsRxApplyThemeViaSettings(): Single<Boolean> {
        return Single.defer { Single.just(containsApplyThemeViaSettings()) }
            .subscribeOn(Schedulers.io())
    }

    fun putApplyThemeViaSettings(applyThemeViaSettings: Boolean?): AppPrefs {
        edit().putApplyThemeViaSettings(applyThemeViaSettings).apply()
        return this
    }

    fun putRxApplyThemeViaSettings(applyThemeViaSettings: Boolean?): Completable {
        return edit().putRxApplyThemeViaSettings(applyThemeViaSettings)
    }


    fun setApplyThemeViaSettings(applyThemeViaSettings: Boolean?): AppPrefs {
        edit().setApplyThemeViaSettings(applyThemeViaSettings).apply()
        return this
    }

    fun setRxApplyThemeViaSettings(applyThemeViaSettings: Boolean?): Completable {
        return edit().setRxApplyThemeViaSettings(applyThemeViaSettings)
    }


    fun removeApplyThemeViaSettings(): AppPrefs {
        edit().remove(AppConstants.KEY_APPLY_THEME_VIA_SETTINGS).apply()
        return this
    }

    fun removeRxApplyThemeViaSettings(): Completable {
        return edit().removeRxApplyThemeViaSettings()
    }

    /**
     * This is the last per-key group. Every key follows the same get, contains, put, set, remove
     * and observe layout, with is-forms only for the Boolean keys.
     */
    fun observeRxApplyThemeViaSettings(): Flowable<Boolean> {
        return edit().observeRxApplyThemeViaSettings()
    }

    // Property form of every key, so Kotlin callers can read and assign prefs.x as well.
    @get:JvmName("appTheme") @set:JvmName("appTheme") var appTheme: Int get() = getAppTheme(); set(value) { setAppTheme(value) }
    /**
     * The JvmName annotations are needed because the default JVM accessor names, getPreviewFontMsg
     * and setPreviewFontMsg, would clash with the explicit functions above. Giving both accessors
     * the same name works because the getter takes no argument and the setter takes one. Each read
     * runs the full contains-then-get path, since the property has no backing field.
     */
    @get:JvmName("previewFontMsg") @set:JvmName("previewFontMsg") var previewFontMsg: String get() = getPreviewFontMsg(); set(value) { setPreviewFontMsg(value) }
    /**
     * Boolean properties read through getX, which forwards to isX, and write through setX rather
     * than putX, like every property here.
     */
    @get:JvmName("filterSettingsShowcaseViewed") @set:JvmName("filterSettingsShowcaseViewed") var filterSettingsShowcaseViewed: Boolean get() = getFilterSettingsShowcaseViewed(); set(value) { setFilterSettingsShowcaseViewed(value) }
    @get:JvmName("autoCheckUpdates") @set:JvmName("autoCheckUpdates") var autoCheckUpdates: Boolean get() = getAutoCheckUpdates(); set(value) { setAutoCheckUpdates(value) }
    @get:JvmName("enableImageCache") @set:JvmName("enableImageCache") var enableImageCache: Boolean get() = getEnableImageCache(); set(value) { setEnableImageCache(value) }
    @get:JvmName("separatedPaidThemes") @set:JvmName("separatedPaidThemes") var separatedPaidThemes: Boolean get() = getSeparatedPaidThemes(); set(value) { setSeparatedPaidThemes(value) }
    @get:JvmName("loginProvider") @set:JvmName("loginProvider") var loginProvider: Int get() = getLoginProvider(); set(value) { setLoginProvider(value) }
    @get:JvmName("emuiVersion") @set:JvmName("emuiVersion") var emuiVersion: String get() = getEmuiVersion(); set(value) { setEmuiVersion(value) }
    @get:JvmName("themesType") @set:JvmName("themesType") var themesType: Int get() = getThemesType(); set(value) { setThemesType(value) }
    @get:JvmName("languageId") @set:JvmName("languageId") var languageId: Int get() = getLanguageId(); set(value) { setLanguageId(value) }
    @get:JvmName("languageCode") @set:JvmName("languageCode") var languageCode: String get() = getLanguageCode(); set(value) { setLanguageCode(value) }
    /**
     * A plain assignment such as firstRun = false opens an editor and applies it on the calling
     * thread. Only the disk write is asynchronous.
     */
    @get:JvmName("firstRun") @set:JvmName("firstRun") var firstRun: Boolean get() = getFirstRun(); set(value) { setFirstRun(value) }
    @get:JvmName("uiStyle") @set:JvmName("uiStyle") var uiStyle: Int get() = getUiStyle(); set(value) { setUiStyle(value) }
    @get:JvmName("inAppPurchasesAgreementRead") @set:JvmName("inAppPurchasesAgreementRead") var inAppPurchasesAgreementRead: Boolean get() = getInAppPurchasesAgreementRead(); set(value) { setInAppPurchasesAgreementRead(value) }
    @get:JvmName("gifWallpaperLocation") @set:JvmName("gifWallpaperLocation") var gifWallpaperLocation: String get() = getGifWallpaperLocation(); set(value) { setGifWallpaperLocation(value) }
    @get:JvmName("liveWallpaperId") @set:JvmName("liveWallpaperId") var liveWallpaperId: String get() = getLiveWallpaperId(); set(value) { setLiveWallpaperId(value) }
    @get:JvmName("liveWallpapersFps") @set:JvmName("liveWallpapersFps") var liveWallpapersFps: Int get() = getLiveWallpapersFps(); set(value) { setLiveWallpapersFps(value) }
    @get:JvmName("liveWallpaperQuality") @set:JvmName("liveWallpaperQuality") var liveWallpaperQuality: Int get() = getLiveWallpaperQuality(); set(value) { setLiveWallpaperQuality(value) }
    @get:JvmName("forceServiceProvider") @set:JvmName("forceServiceProvider") var forceServiceProvider: Int get() = getForceServiceProvider(); set(value) { setForceServiceProvider(value) }
    @get:JvmName("forceImageLoader") @set:JvmName("forceImageLoader") var forceImageLoader: Int get() = getForceImageLoader(); set(value) { setForceImageLoader(value) }
    @get:JvmName("showAppRatingDialog") @set:JvmName("showAppRatingDialog") var showAppRatingDialog: Boolean get() = getShowAppRatingDialog(); set(value) { setShowAppRatingDialog(value) }
    /**
     * Typed Long to match the stored key. Assigning an Int variable needs toLong(), as with the
     * put and set methods.
     */
    @get:JvmName("appRatingAskLaterTime") @set:JvmName("appRatingAskLaterTime") var appRatingAskLaterTime: Long get() = getAppRatingAskLaterTime(); set(value) { setAppRatingAskLaterTime(value) }
    @get:JvmName("fontsColumns") @set:JvmName("fontsColumns") var fontsColumns: Int get() = getFontsColumns(); set(value) { setFontsColumns(value) }
    @get:JvmName("huaweiCloudMessagesToken") @set:JvmName("huaweiCloudMessagesToken") var huaweiCloudMessagesToken: String get() = getHuaweiCloudMessagesToken(); set(value) { setHuaweiCloudMessagesToken(value) }
    @get:JvmName("dontShowDeviceNotSupportedMessage") @set:JvmName("dontShowDeviceNotSupportedMessage") var dontShowDeviceNotSupportedMessage: Boolean get() = getDontShowDeviceNotSupportedMessage(); set(value) { setDontShowDeviceNotSupportedMessage(value) }
    @get:JvmName("enableNewYearSnow") @set:JvmName("enableNewYearSnow") var enableNewYearSnow: Boolean get() = getEnableNewYearSnow(); set(value) { setEnableNewYearSnow(value) }
    @get:JvmName("skipInstallCorrectVersion") @set:JvmName("skipInstallCorrectVersion") var skipInstallCorrectVersion: Boolean get() = getSkipInstallCorrectVersion(); set(value) { setSkipInstallCorrectVersion(value) }
    @get:JvmName("shellVersionOverride") @set:JvmName("shellVersionOverride") var shellVersionOverride: Boolean get() = getShellVersionOverride(); set(value) { setShellVersionOverride(value) }
    @get:JvmName("themesDirectory") @set:JvmName("themesDirectory") var themesDirectory: String get() = getThemesDirectory(); set(value) { setThemesDirectory(value) }
    /**
     * Declared String? although getShellVersion returns a non-null String, so reads through this
     * property never yield null. The nullable type only lets a null be assigned, and that null is
     * forwarded unchanged to setShellVersion.
     */
    @get:JvmName("shellVersion") @set:JvmName("shellVersion") var shellVersion: String? get() = getShellVersion(); set(value) { setShellVersion(value) }
    /**
     * Same nullable shape as shellVersion. A null assignment reaches setOsDisplayId as is, and
     * what ends up stored is decided by the editor's setOsDisplayId.
     */
    @get:JvmName("osDisplayId") @set:JvmName("osDisplayId") var osDisplayId: String? get() = getOsDisplayId(); set(value) { setOsDisplayId(value) }
    @get:JvmName("manualThemesMove") @set:JvmName("manualThemesMove") var manualThemesMove: Boolean get() = getManualThemesMove(); set(value) { setManualThemesMove(value) }
    /**
     * Reading still returns the non-null result of getManualThemesMoveDirectory, including the
     * default when the key is absent.
     */
    @get:JvmName("manualThemesMoveDirectory") @set:JvmName("manualThemesMoveDirectory") var manualThemesMoveDirectory: String? get() = getManualThemesMoveDirectory(); set(value) { setManualThemesMoveDirectory(value) }
    @get:JvmName("themesExtension") @set:JvmName("themesExtension") var themesExtension: String get() = getThemesExtension(); set(value) { setThemesExtension(value) }
    @get:JvmName("applyThemeViaSettings") @set:JvmName("applyThemeViaSettings") var applyThemeViaSettings: Boolean get() = getApplyThemeViaSettings(); set(value) { setApplyThemeViaSettings(value) }

    companion object {
        /**
         * Volatile makes the fully built instance, once published inside the synchronized block,
         * visible to threads that read it on the unlocked fast path of get.
         */
        @Volatile
        private var instance: AppPrefs? = null

        /**
         * The operator modifier allows AppPrefs[context] as well as AppPrefs.get(context). Only
         * the context of the first call that builds the instance is used; later contexts are
         * ignored. Construction reads every key to seed the subjects, so that first call waits
         * until the preferences file has been loaded from disk.
         */
        operator fun get(context: Context): AppPrefs {
            return instance ?: synchronized(this) {
                // The second null check, inside the lock, stops two threads that both saw null on
                // the fast path from each building an instance. The also block publishes the new
                // object only after its constructor has finished.
                instance ?: AppPrefs(
                    getWrapped(context)
                ).also { instance = it }
            }
        }

        /**
         * Opens the file named "AppPrefs" in MODE_PRIVATE, so only this app's user id can read it.
         * The platform caches SharedPreferences by name, so any context of the app yields the same
         * underlying object.
         */
        private fun getWrapped(context: Context): SharedPreferences {
            return context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
        }
    }
}
