/*
 * Decides how one theme item reaches the user and then runs its download. start() checks whether
 * the theme is already installed and whether its version is supported, then hands off to
 * detectThemeAction. That method picks a path by item kind: rewarded (owned purchase, subscription
 * flag or rewarded ad), paid (agreement, region redirect, billing), external store link, or free.
 * Every path that fetches a file runs download, then requestPermission, then startDownloading,
 * which configures a PartialDownloader2; on success, moveThemeToFolder copies the result into the
 * themes folder and the theme is recorded as installed. Progress notifications live in a companion
 * map shared by all instances, and the fluent setters must be called before start().
 */
package com.zenveza.gmanrainy.emuithemestore.themesdownloader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import com.anggrayudi.storage.file.DocumentFileCompat
import com.anggrayudi.storage.file.openInputStream
import com.anggrayudi.storage.file.openOutputStream
import com.zenveza.gmanrainy.adversting.providers.InterstitialAdProvider
import com.zenveza.gmanrainy.adversting.providers.RewardedAdProvider
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.ThemesForHuawei
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity
import com.zenveza.gmanrainy.emuithemestore.billing.BillingListener
import com.zenveza.gmanrainy.emuithemestore.billing.BillingProvider
import com.zenveza.gmanrainy.emuithemestore.billing.item.UnifiedPurchase
import com.zenveza.gmanrainy.emuithemestore.cloudmessages.CloudMessagesProvider
import com.zenveza.gmanrainy.emuithemestore.data.AppStates
import com.zenveza.gmanrainy.emuithemestore.data.InstalledThemes
import com.zenveza.gmanrainy.emuithemestore.dialogs.AgreementDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomProgressDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.VideoInstructionDialog
import com.zenveza.gmanrainy.emuithemestore.items.InstalledThemeItem
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.RewardedThemesDownloadCounterRequest
import com.zenveza.gmanrainy.emuithemestore.networkservice.ThemesDownloadCounterRequest
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import com.zenveza.gmanrainy.emuithemestore.partialdownloader.DownloadError
import com.zenveza.gmanrainy.emuithemestore.partialdownloader.DownloadMethod
import com.zenveza.gmanrainy.emuithemestore.partialdownloader.PartialDownloader2
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.storagepermission.OutputThemeFileCreator
import com.zenveza.gmanrainy.emuithemestore.storagepermission.StoragePermission
import com.zenveza.gmanrainy.emuithemestore.utils.EmuiChecker2
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils
import com.zenveza.gmanrainy.emuithemestore.utils.NotificationHelper
import com.zenveza.gmanrainy.emuithemestore.utils.PermissionHelper
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import de.jupf.staticlog.Log
import java.io.File

/**
 * Needs a context that is really an Activity: dialogs, billing, permission requests and ads cast
 * downloaderContext to Activity, which throws ClassCastException for any other Context.
 */
@Suppress("unused")
class ThemesDownloadProvider(
    val downloaderContext: Context, val themeItem: ThemeItem
) : OutputThemeFileCreator {

    /**
     * When true, which is the default, startDownloading deletes any file already in the themes
     * folder with this uniqid and the themes extension before the new download begins.
     */
    private var overwrite: Boolean = true
    /**
     * When true, start() skips the installed and version comparison and goes straight to the
     * compatibility check.
     */
    private var skipCheckInstalledCheck = false
    /**
     * Serves as the notification group on its own; joined with a uniqid it forms both the
     * per-theme channel id and the key into notificationHelperHashMap.
     */
    private val notificationChannelId = "themes_adapter_download_notification"
    /**
     * Optional. Every use goes through a safe call, so with no listener the download callbacks
     * simply notify nobody.
     */
    private var listener: Listener? = null

    companion object {
        private const val FILE_PROVIDER = "https://downloads.example/projects/hwtf/info/v2/fileProvider.php"
        private const val APP_GALLERY_LINK =
            "https://appgallery.huawei.com/app/APP_ID_PLACEHOLDER?sharePrepath=ag&channelId=Themes&id=SHARE_ID_PLACEHOLDER&s=SHARE_SIGNATURE_PLACEHOLDER&detailType=0&v="

        /**
         * Shared by every instance, so a second provider for the same uniqid finds the
         * notification of a download already running. Entries are added in startDownload and
         * removed by the completion, copy-failure and download-failure handlers.
         */
        private val notificationHelperHashMap = hashMapOf<String, NotificationHelper>()

        /**
         * Same as calling the constructor; the setters can then be chained onto the result before
         * start().
         */
        fun newInstance(context: Context, themeItem: ThemeItem) = ThemesDownloadProvider(context, themeItem)

        /**
         * Returns true once the uniqid has been recorded, which happens through addInstalledTheme
         * in the download-complete path.
         */
        fun checkThemeIsInstalled(uniqId: String): Boolean {
            return InstalledThemes.getInstance().checkThemeIsInstalled(uniqId)
        }

        /**
         * Appends the theme id, and the order data only when present; -1 marks an absent purchase
         * time. Example: id 42, orderId "A1", purchaseTime 1000 gives
         * "?id=42&orderId=A1&purchaseTime=1000" after the provider path, and the defaults give
         * only "?id=42".
         */
        fun getDownloadThemeUrl(
            themeItem: ThemeItem, orderId: String? = null, purchaseTime: Long = -1
        ): String {
            return "$FILE_PROVIDER?id=${themeItem.id}" + (if (orderId != null) "&orderId=$orderId" else "") + (if (purchaseTime != -1L) "&purchaseTime=$purchaseTime" else "")
        }
    }

    /**
     * There are three outcomes. An installed theme is either updated or explained, an unsupported
     * theme that is neither "small" scope nor icons gets a warning first, and anything else goes
     * straight to detectThemeAction.
     */
    fun start() {
        if (!skipCheckInstalledCheck && checkThemeIsInstalled(themeItem.uniqid)) {
            // If the installed check passed but no list entry matches, the result is null and
            // control falls to the else branch, the same as an up-to-date theme.
            val installedThemeItem = InstalledThemes.getInstance().getInstalledThemes().find {
                it.uniqid == themeItem.uniqid
            }
            // A differing version counts as an update, so the whole purchase and download flow
            // runs again for the new version.
            if (installedThemeItem != null && installedThemeItem.version != themeItem.version) {
                detectThemeAction()
            } else {
                // Config.manualThemesMove chooses between manual-move instructions and a video
                // instruction dialog whose OK button launches the system theme manager package.
                if (Config.manualThemesMove) {
                    openManualMoveDialog()
                } else {
                    val dialog = object :
                        VideoInstructionDialog(downloaderContext as Activity, downloaderContext) {
                        override fun onOk() {
                            super.onOk()
                            // Runs after the dialog's own OK handling, so the base behaviour is
                            // kept and the theme manager is opened afterwards.
                            Utils.executeAppByPackage(
                                context, "com.huawei.android.thememanager", true
                            )
                        }
                    }
                    dialog.show()
                }
            }
        } else if (!EmuiChecker2.checkEmuiVersionSupport(themeItem.emuiVersion) && (!themeItem.scope.contains(
                "small"
            )) && (!themeItem.isIcons)
        ) {
            // Cancel only closes the dialog. "Download anyway" calls detectThemeAction, which does
            // not check compatibility again.
            val dialog = CustomAlertDialog(downloaderContext)
            dialog.addLottieAnimation(R.raw.emoji_shock_lottie)
            dialog.setMessage(R.string.theme_is_not_compitable)
            dialog.addButton(R.string.cancel)
            dialog.addButton(R.string.download_anyway) {
                detectThemeAction()
                dialog.dismiss()
            }
            dialog.show()
        } else {
            detectThemeAction()
        }
    }

    /**
     * Acts as the central dispatcher. It is re-entered after a subscription succeeds or the
     * agreement is accepted, so the updated state is read again. isRewarded is tested first, so a
     * rewarded item never reaches the paid branch even if it is also paid.
     */
    private fun detectThemeAction() {
        if (themeItem.isRewarded) {
            // The empty check skips the billing lookup for items without product ids. An owned
            // product downloads without order data and without a counter report.
            if (themeItem.allProductIds.isNotEmpty() && BillingProvider.isPurchased(themeItem.allProductIds) != null) {
                download()
            } else if (AppStates.isBonusThemesSubs()) {
                rewardedDownloadCounter(themeItem.id, true)
                download()
            } else {
                // Offers three choices: watch an ad, subscribe, or cancel.
                val dialog = CustomAlertDialog(downloaderContext)
                dialog.setMessage(R.string.rewarded_ad_message)
                dialog.addButton(R.string.watch_ads) {
                    val waitRewardedAdDialog =
                        CustomProgressDialog(downloaderContext as Activity, downloaderContext, true)
                    waitRewardedAdDialog.setMessage(R.string.wait_rewarded_ad_is_ready)

                    // The offer dialog is dismissed only once loading starts, and the file is
                    // downloaded only in onEarned. onFailed swaps the wait dialog for an error
                    // dialog, and closing the ad does nothing further.
                    RewardedAdProvider.getInstance().rewardedAd?.showRewardedAd(downloaderContext,
                        onStartLoading = {
                            dialog.dismiss()
                            Log.debug("onStartLoading")
                            waitRewardedAdDialog.show()
                        },
                        onEndLoading = {
                            Log.debug("onEndLoading")
                            waitRewardedAdDialog.dismiss()
                        },
                        onEarned = {
                            rewardedDownloadCounter(themeItem.id)
                            download()
                        },
                        onFailed = {
                            waitRewardedAdDialog.dismiss()
                            val errorLoadingAdDialog = CustomAlertDialog(downloaderContext)
                            errorLoadingAdDialog.setTitle(R.string.error)
                            errorLoadingAdDialog.setMessage(R.string.failed_to_load_ad)
                            errorLoadingAdDialog.addButton(R.string.ok)
                            errorLoadingAdDialog.show()
                        },
                        onClosed = {

                        }
                    )

                }
                // Success and an already owned subscription both set the bonus flag and re-enter
                // detectThemeAction, which then takes the subscription branch. An unknown error
                // closes both dialogs, while cancel closes only the subscription dialog and leaves
                // the offer open.
                dialog.addButton(dialog.context.getString(R.string.buy_subscribe)) {
                    val subscriptionDialog = CustomAlertDialog(downloaderContext)
                    subscriptionDialog.setTitle(R.string.subscribe)
                    subscriptionDialog.setMessage(R.string.subscribe_message)
                    subscriptionDialog.addButton(R.string.buy) {
                        BillingProvider().subscribe(
                            downloaderContext as Activity,
                            "com.zenveza.gmanrainy.themes.bonus.subscription",
                            object : BillingListener() {
                                // The flag must be set before detectThemeAction runs again;
                                // otherwise the re-entry would show the rewarded offer again
                                // instead of downloading.
                                override fun onBillingSuccess(unifiedPurchase: UnifiedPurchase) {
                                    Log.debug("onBillingSuccess, $unifiedPurchase")
                                    AppStates.setBonusThemesSubs(true)
                                    detectThemeAction()
                                    subscriptionDialog.dismiss()
                                    dialog.dismiss()
                                }

                                override fun onProductOwned(unifiedPurchase: UnifiedPurchase) {
                                    Log.debug("onProductOwned, $unifiedPurchase")
                                    AppStates.setBonusThemesSubs(true)
                                    detectThemeAction()
                                    subscriptionDialog.dismiss()
                                    dialog.dismiss()
                                }

                                override fun unknownError(errorCode: Int) {
                                    Log.error("unknownError, $errorCode")
                                    subscriptionDialog.dismiss()
                                    dialog.dismiss()
                                }

                                override fun onCancel() {
                                    Log.debug("onCancel")
                                    subscriptionDialog.dismiss()
                                }
                            })
                    }
                    subscriptionDialog.addButton(R.string.cancel)
                    subscriptionDialog.show()
                }
                dialog.addButton(R.string.cancel)
                dialog.show()
            }
        } else if (themeItem.isPaid) {
            // While paid items are disabled by config, the user only sees an error, and pressing
            // OK shows an interstitial ad.
            if (Config.getDisablePaid()) {
                val dialog = CustomAlertDialog(downloaderContext)
                dialog.addLottieAnimation(R.raw.emoji_shock_lottie)
                dialog.setTitle(R.string.error)
                dialog.setMessage(R.string.purchase_configuration_unsupported)
                dialog.addButton(R.string.ok) {
                    dialog.dismiss()
                    InterstitialAdProvider.getInstance().show(downloaderContext as Activity)
                }
                dialog.show()
            } else if (AppPrefs.get(downloaderContext).inAppPurchasesAgreementRead) {
                // The match is a case-insensitive substring, so "RU" or "ru" both count. Together
                // with SERVICE_PROVIDER other than 1, it sends the user to the external store page
                // instead of billing.
                if (Config.COUNTRY_CODE.contains(
                        "ru", true
                    ) && (Config.SERVICE_PROVIDER != 1)
                ) {
                    val dialog = CustomAlertDialog(downloaderContext)
                    dialog.setTitle(R.string.change_application_to_app_gallery)
                    dialog.setMessage(R.string.download_from_app_gallery)
                    dialog.addButton(R.string.download) {
                        dialog.dismiss()
                        Utils.openPageInBrowser(downloaderContext, APP_GALLERY_LINK)
                    }
                    dialog.addButton(R.string.cancel) {
                        dialog.dismiss()
                    }
                    dialog.show()
                } else {
                    // An existing purchase downloads straight away with its order id and time.
                    // Otherwise currentProductId is bought, and the !! throws if it is null.
                    val purchase = BillingProvider.isPurchased(themeItem.allProductIds)
                    if (purchase == null) {
                        BillingProvider().purchase(
                            downloaderContext as Activity,
                            themeItem.currentProductId!!,
                            object : BillingListener() {
                                // Reports the counter with the order data, then downloads with the
                                // same order data so the download URL carries orderId and
                                // purchaseTime.
                                override fun onBillingSuccess(unifiedPurchase: UnifiedPurchase) {
                                    Log.debug("onBillingSuccess: $unifiedPurchase")
                                    CloudMessagesProvider.subscribe(
                                        downloaderContext, unifiedPurchase.productId
                                    )
                                    downloadCounter(
                                        themeItem.id,
                                        unifiedPurchase.orderId,
                                        unifiedPurchase.purchaseTime
                                    )
                                    download(unifiedPurchase.orderId, unifiedPurchase.purchaseTime)
                                }

                                // An already owned product downloads with its order data and
                                // subscribes to cloud messages, but sends no download counter.
                                override fun onProductOwned(unifiedPurchase: UnifiedPurchase) {
                                    Log.debug("onProductOwned: $unifiedPurchase")
                                    download(unifiedPurchase.orderId, unifiedPurchase.purchaseTime)
                                    CloudMessagesProvider.subscribe(
                                        downloaderContext, unifiedPurchase.productId
                                    )
                                }

                                // Shows an error dialog only; nothing is downloaded.
                                override fun unknownError(errorCode: Int) {
                                    Log.error("unknownError, $errorCode")
                                    val dialog = CustomAlertDialog(downloaderContext)
                                    dialog.addLottieAnimation(R.raw.emoji_shock_lottie)
                                    dialog.setTitle(R.string.error)
                                    dialog.setMessage(R.string.error_purchase)
                                    dialog.addButton(R.string.ok)
                                    dialog.show()
                                }

                                // A cancelled purchase is only logged, so the user stays where
                                // they were.
                                override fun onCancel() {
                                    Log.debug("onCancel")
                                }
                            })
                    } else {
                        download(purchase.orderId, purchase.purchaseTime)
                    }
                }
            } else {
                // Accepting stores the flag and re-enters detectThemeAction, which now reaches the
                // billing branch. Declining leaves the flag unset, so the dialog appears again
                // next time.
                val dialog = object : AgreementDialog(
                    downloaderContext as Activity, downloaderContext, "copyright"
                ) {
                    override fun onAcceptClick(accepted: Boolean) {
                        if (accepted) {
                            AppPrefs.get(context).inAppPurchasesAgreementRead = accepted
                            detectThemeAction()
                        }
                    }
                }
                dialog.show()
            }
        } else if (themeItem.isGooglePlayTheme) {
            // Items sold through an external store are counted, then opened with ACTION_VIEW on
            // googlePlayLink; no file is downloaded.
            downloadCounter(themeItem.id)
            downloaderContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(themeItem.googlePlayLink)))
        } else {
            // Free items are counted, the download flow starts, and an interstitial is shown
            // straight away without waiting for the download.
            downloadCounter(themeItem.id)
            download()
            InterstitialAdProvider.getInstance().show(downloaderContext as Activity)
        }
    }

    /**
     * The resolveActivityInfo check avoids ActivityNotFoundException when no app can view the
     * folder; in that case nothing happens.
     */
    private fun openThemesDirectory() {
        val uri = Uri.parse(FileUtils.getThemesFolderFullPath())
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "*/*")
        if (intent.resolveActivityInfo(downloaderContext.packageManager, 0) != null) {
            downloaderContext.startActivity(intent)
        }
    }

    /**
     * The message is filled with the themes folder name and the configured manual-move directory.
     * The accent button opens the themes folder through openThemesDirectory.
     */
    private fun openManualMoveDialog() {
        val dialog = CustomAlertDialog(downloaderContext)
        val message = dialog.context.getString(
            R.string.please_move_themes_manually, FileUtils.getOnlyThemesFolder(), Config.manualThemesMoveDirectory
        )
        dialog.setMessage(message)
        dialog.addAccentButton(R.string.open_file_manager) {
            openThemesDirectory()
        }
        dialog.show()
    }

    /**
     * Order data is passed through the permission flow unchanged, so it ends up in the download
     * URL.
     */
    private fun download(orderId: String? = null, purchaseTime: Long = -1L) {
        PermissionHelper.checkPermissions(downloaderContext)
        requestPermission(orderId, purchaseTime)
    }

    /**
     * Runs with themeItem as receiver, so unqualified uniqid means themeItem.uniqid. It wires up
     * all four PartialDownloader2 callbacks before start() is called.
     */
    private fun startDownloading(orderId: String? = null, purchaseTime: Long = -1L) {
        themeItem.apply {
            // Deletion happens before the download, so if the download later fails, the previous
            // theme file is already gone.
            if (overwrite) {
                val themeFileToDelete = DocumentFileCompat.fromFullPath(
                    downloaderContext, FileUtils.getThemesFolderFullPath() + "/" + this.uniqid + "." + Config.themesExtension
                )
                if (themeFileToDelete?.exists() == true) {
                    themeFileToDelete.delete()
                }
            }
            val partialDownloader = PartialDownloader2()
            // Downloads into the temp directory, with the result under a "result" subfolder named
            // uniqid plus extension; moveThemeToFolder later copies it into the themes folder.
            partialDownloader.url = getDownloadThemeUrl(themeItem, orderId, purchaseTime)
            partialDownloader.tempPath = FileUtils.getTempDownloadDirectory(downloaderContext)
            partialDownloader.outputFilename =
                FileUtils.getTempDownloadDirectory(downloaderContext) + "/result/$uniqid." + Config.themesExtension
            partialDownloader.downloadMethod = DownloadMethod.PARALLEL_DOWNLOAD
            // UI work is wrapped in runOnUi because the downloader may call back off the main
            // thread. The listener is notified on every start, even when a notification already
            // exists.
            partialDownloader.startDownload = {
                Utils.runOnUi {
                    listener?.startDownloading()
                    // The toast and notification are created only when no download of this uniqid
                    // is running, as shown by the map. Its entry is removed when the download ends.
                    if (!notificationHelperHashMap.containsKey(notificationChannelId + uniqid)) {
                        Toast.makeText(
                            downloaderContext,
                            (downloaderContext.resources.getString(
                                R.string.downloading_theme_started, themeItem.title
                            )),
                            Toast.LENGTH_SHORT
                        ).show()
                        val notificationHelper = NotificationHelper.Builder(downloaderContext)
                            .setNotificationChannel(notificationChannelId + uniqid)
                            .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(
                                downloaderContext.getString(
                                    R.string.downloading_theme_started, themeItem.title
                                )
                            ).setContentText("").setUseBigText(true)
                            .showIndeterminateProgressBar(true).setGroup(notificationChannelId)
                            .build()

                        notificationHelperHashMap.put(notificationChannelId + uniqid, notificationHelper)
                        notificationHelper.show()
                    }
                }
            }
            // Only the percentage is used, truncated to Int. If no helper is in the map, because
            // none was created or it was already removed, the update is skipped.
            partialDownloader.downloadProgress = { _, _, sizeProgressPercent ->
                Utils.runOnUi {
                    val notificationHelper = notificationHelperHashMap[notificationChannelId + uniqid]
                    if (notificationHelper != null) {
                        notificationHelper.setMessage(
                            downloaderContext.getString(
                                R.string.downloading_theme_started, themeItem.title
                            )
                        )
                        notificationHelper.setProgress(sizeProgressPercent.toInt())
                        notificationHelper.updateNotificationSilent()

                    }
                }
            }
            // Receives the output path as a string and hands it to moveThemeToFolder with a
            // success handler and a failure handler.
            partialDownloader.downloadComplete = {
                Log.debug("downloadComplete = $it")
                moveThemeToFolder(uniqid, File(it), {
                    // Blocks the calling thread for two seconds before notifying the listener.
                    Thread.sleep(2000)
                    listener?.downloadComplete()
                    Utils.runOnUi {
                        // remove both fetches the helper and frees the key, so a later download of
                        // the same uniqid gets a new toast and notification.
                        val notificationHelper = notificationHelperHashMap.remove(notificationChannelId + uniqid)
                        if (notificationHelper != null) {
                            notificationHelper.setTitle(
                                downloaderContext.getString(
                                    R.string.notification_download_title, themeItem.title
                                )
                            )
                            notificationHelper.setMessage(
                                downloaderContext.getString(R.string.notification_download_content)
                            )
                            // Tapping the finished notification opens MainActivity with the
                            // "open_theme_manager_action" action.
                            notificationHelper.setClickAction(
                                MainActivity::class.java, "open_theme_manager_action"
                            )
                            notificationHelper.stopShowingProgressBar()
                            notificationHelper.updateNotification()
                        }
                    }
                    // Records the uniqid and version so a later start() can compare versions and
                    // detect an update.
                    val installedThemeItem = InstalledThemeItem(themeItem.uniqid, themeItem.version)
                    InstalledThemes.getInstance().addInstalledTheme(installedThemeItem)
                    if (Config.manualThemesMove) {
                        Utils.runOnUi {
                            openManualMoveDialog()
                        }
                    }
                }, {
                    // Runs when the copy into the themes folder cannot be done. It notifies the
                    // listener and turns the notification into an error, and the theme is not
                    // recorded as installed.
                    Thread.sleep(2000)
                    listener?.downloadFailure()
                    Utils.runOnUi {
                        val notificationHelper = notificationHelperHashMap.remove(notificationChannelId + uniqid)
                        if (notificationHelper != null) {
                            notificationHelper.setTitle(
                                downloaderContext.getString(
                                    R.string.notification_download_title_error, themeItem.title
                                )
                            )
                            notificationHelper.setMessage(
                                downloaderContext.getString(R.string.notification_download_content_error)
                            )
                            notificationHelper.stopShowingProgressBar()
                            notificationHelper.updateNotification()
                        }
                    }
                })
            }
            // A storage-access error gets its own message and every other error gets the generic
            // one. In both cases the map entry is removed, and if no helper existed, nothing is
            // shown.
            partialDownloader.downloadFailure = { error ->
                Thread.sleep(2000)
                listener?.downloadFailure()
                Utils.runOnUi {
                    val notificationHelper = notificationHelperHashMap.remove(notificationChannelId + uniqid)
                    when (error) {
                        DownloadError.NO_STORAGE_ACCESS -> {
                            if (notificationHelper != null) {
                                notificationHelper.setTitle(
                                    downloaderContext.getString(
                                        R.string.notification_download_title_error, themeItem.title
                                    )
                                )
                                notificationHelper.setMessage(
                                    downloaderContext.getString(R.string.notification_download_error_storage_access)
                                )
                            }
                        }
                        else -> {
                            if (notificationHelper != null) {
                                notificationHelper.setTitle(
                                    downloaderContext.getString(
                                        R.string.notification_download_title_error, themeItem.title
                                    )
                                )
                                notificationHelper.setMessage(
                                    downloaderContext.getString(R.string.notification_download_content_error)
                                )
                            }
                        }
                    }
                    notificationHelper?.stopShowingProgressBar()
                    notificationHelper?.updateNotification()
                }
            }
            partialDownloader.start()
        }
    }

    /**
     * A granted state downloads immediately; any other state asks the user. In the result handler
     * only DENIED shows a dialog, and every other state starts the download.
     */
    private fun requestPermission(orderId: String? = null, purchaseTime: Long = -1L) {
        StoragePermission.getInstance().checkPermission {
            when (it) {
                StoragePermission.PermissionState.GRANTED -> {
                    startDownloading(orderId, purchaseTime)
                }
                else -> {
                    val result: (StoragePermission.PermissionState) -> Unit = { state ->
                        when (state) {
                            StoragePermission.PermissionState.DENIED -> {
                                val dialog = CustomAlertDialog(downloaderContext)
                                dialog.addLottieAnimation(R.raw.emoji_shock_lottie)
                                dialog.setMessage(
                                    dialog.context.getString(
                                        R.string.themes_folder_not_selected, FileUtils.getOnlyThemesFolder()
                                    )
                                )
                                dialog.addButton(R.string.select) {
                                    dialog.dismiss()
                                    // Choosing Select calls this method again, so the user is
                                    // asked repeatedly until access is granted or they leave the
                                    // dialog another way.
                                    requestPermission(orderId, purchaseTime)
                                }
                                dialog.show()
                            }
                            else -> {
                                startDownloading(orderId, purchaseTime)
                            }
                        }
                    }
                    // From API 26 on, the request also passes the themes folder as a file Uri;
                    // older versions use the overload without it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        StoragePermission.getInstance().requestPermission(
                            (downloaderContext as Activity),
                            downloaderContext,
                            Uri.fromFile(File(FileUtils.getThemesFolderFullPath())),
                            result
                        )
                    } else {
                        StoragePermission.getInstance().requestPermission(
                            (downloaderContext as Activity), downloaderContext, result
                        )
                    }
                }
            }
        }
    }

    // Copies the downloaded temp file into the themes folder, then removes the temp file
    private fun moveThemeToFolder(
        uniqid: String, themeFile: File, complete: () -> Unit, failure: () -> Unit
    ) {
        // The replace collapses a doubled slash when the folder path already ends with a
        // separator. For example, "/a/Themes/" + "/" + "x.ext" becomes "/a/Themes/x.ext".
        val endPath = FileUtils.getThemesFolderFullPath() + File.separator + uniqid + "." + Config.themesExtension
        val outputFile = createOutputDocumentFile(endPath.replace("//", "/"))
        if (outputFile != null) {
            val inputDocumentFile =
                DocumentFileCompat.fromFile(ThemesForHuawei.applicationContext, themeFile)
            // use also accepts a null stream. When either stream is missing, the output is closed
            // by hand and failure runs.
            inputDocumentFile?.openInputStream(ThemesForHuawei.applicationContext).use { inputStream ->
                val outputStream = outputFile.openOutputStream(ThemesForHuawei.applicationContext)
                if (inputStream == null || outputStream == null) {
                    outputStream?.close()
                    failure.invoke()
                } else {
                    // complete runs inside the output's use block, so the output stream is closed
                    // and the temp file deleted only after complete returns.
                    outputStream.use {
                        inputStream.copyTo(it)
                        complete.invoke()
                        themeFile.delete()
                    }
                }
            }
        } else {
            // failure also runs when the output document cannot be created.
            failure.invoke()
        }
    }

    /**
     * Enqueues the request without a callback. The defaults, null and -1, mean the download is not
     * tied to a purchase.
     */
    private fun downloadCounter(
        themeId: Int, orderId: String? = null, purchaseTime: Long = -1L
    ) {
        RestfulApi.themesService.themesDownloadCounter(
            ThemesDownloadCounterRequest(themeId, orderId, purchaseTime)
        ).enqueue()
    }

    /**
     * subscribe is true when access comes from the bonus subscription and false when it comes from
     * watching an ad.
     */
    private fun rewardedDownloadCounter(themeId: Int, subscribe: Boolean = false) {
        RestfulApi.themesService.rewardedThemesDownloadCounter(
            RewardedThemesDownloadCounterRequest(themeId, subscribe)
        ).enqueue()
    }

    /**
     * The setters return this so they can be chained after newInstance, before start().
     */
    fun setListener(listener: Listener): ThemesDownloadProvider {
        this.listener = listener
        return this
    }

    fun setOverwrite(overwrite: Boolean): ThemesDownloadProvider {
        this.overwrite = overwrite
        return this
    }

    fun setSkipInstalledCheck(skipCheckInstalledCheck: Boolean): ThemesDownloadProvider {
        this.skipCheckInstalledCheck = skipCheckInstalledCheck
        return this
    }
}
