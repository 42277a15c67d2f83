/*
 * Shows a troubleshooting screen with two buttons: one downloads a default font file into the
 * themes folder, the other opens a store page in the browser. The download is set up on a
 * PartialDownloaderKt through its fields and three callbacks, then started. Those callbacks show,
 * update and dismiss a progress dialog. When the download completes, a notification is posted
 * whose click action targets this activity. When that intent arrives through onNewIntent, the
 * theme manager package is stopped and launched again.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.ActivityTroubleshoutingBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomProgressDialog
import com.zenveza.gmanrainy.emuithemestore.partialdownloader.DownloadMethod
import com.zenveza.gmanrainy.emuithemestore.partialdownloader.PartialDownloaderKt
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils
import com.zenveza.gmanrainy.emuithemestore.utils.NotificationHelper
import com.zenveza.gmanrainy.emuithemestore.utils.Utils

class TroubleshootingActivity : BaseAppCompatActivity() {

    private val binding: ActivityTroubleshoutingBinding by lazy {
        ActivityTroubleshoutingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // When Config.SERVICE_PROVIDER equals 1, the card is set to GONE, so it is removed from
        // the layout rather than just hidden.
        if (Config.SERVICE_PROVIDER == 1) {
            binding.dontHaveFontMaterialcardview.visibility = View.GONE
        }

        clickListeners()
    }

    private fun clickListeners() {
        binding.downloadDefaultFontButton.setOnClickListener {
            downloadDefaultFont()
        }
        binding.tweakerForHuaweiButton.setOnClickListener {
            Utils.openPageInBrowser(context, "https://play.google.com/store/apps/details?id=com.zenveza.gmanrainy.emuitweaker")
        }
    }

    private fun downloadDefaultFont() {

        // A new dialog is created for each download, and it appears only once the downloader
        // reports that the download has started.
        val progressDialog = CustomProgressDialog(activity, context, false)
        progressDialog.setTitle(R.string.download_standard_font)


        val pd_ktx = PartialDownloaderKt()
        pd_ktx.url = "https://downloads.example/projects/hwtf/font/Default EMUI Font.hwt"
        pd_ktx.tempPath = FileUtils.getTempDownloadDirectory(context)
        // The file name comes from the localized default_font string: for example, if it is
        // "Default", the file is saved as themes folder + "/Default.hwt".
        pd_ktx.outputFilename = FileUtils.getThemesFolderFullPath() + "/" + getString(R.string.default_font) + ".hwt"
        pd_ktx.downloadMethod = DownloadMethod.SINGLE_FILE
        // Each dialog call is wrapped in Utils.runOnUi because dialog views must be touched on the
        // UI thread.
        pd_ktx.startDownload = {
            Utils.runOnUi(Runnable {
                progressDialog.show()
            })
        }
        // Only the percentage is shown; the downloaded and total values are ignored.
        pd_ktx.downloadProgress = { downloaded, total, percent ->
            Utils.runOnUi(Runnable {
                progressDialog.setMessage("${percent}%")
            })
        }
        // The notification's click action sends "open_theme_manager_action" back to this activity,
        // which onNewIntent handles below.
        pd_ktx.downloadComplete = {
            Utils.runOnUi(Runnable {
                progressDialog.dismiss()
            })
            NotificationHelper.Builder(context)
                .setNotificationChannel("fonts_activity_notification")
                .setSmallIcon(R.drawable.ic_download_black)
                .setContentTitle(
                    context.getString(
                        R.string.notification_download_title,
                        getString(R.string.default_font)
                    )
                )
                .setContentText(context.getString(R.string.notification_download_content))
                .setClickAction(TroubleshootingActivity::class.java, "open_theme_manager_action")
                .build()
                .show()
        }
        // This is called only after every field and callback above has been assigned.
        pd_ktx.start()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.action != null) {
            // Any other intent action is ignored.
            if (intent.action == "open_theme_manager_action") {
                // The theme manager is stopped first, so the launch below starts it afresh instead
                // of resuming it.
                Utils.killAppByPackage(context, "com.huawei.android.thememanager")
                try {
                    // A false return and a thrown exception both end in the same error toast.
                    if (!Utils.executeAppByPackage(context, "com.huawei.android.thememanager", true))
                        Toast.makeText(context, R.string.error_openning_themes, Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    Toast.makeText(context, R.string.error_openning_themes, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
