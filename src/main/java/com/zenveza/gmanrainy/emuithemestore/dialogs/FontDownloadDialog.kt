/*
 * A dialog for one font item that shows its title, preview image and download count, and offers
 * preview, download-or-apply and like actions. When it is created, it checks whether a .hwt file
 * named after the font already exists in the themes folder. That flag decides whether the download
 * button starts a download or opens the theme manager app. Preview fetches the zip into a fresh
 * temp folder, unpacks it and shows an inner dialog that uses the bundled typeface. Download
 * reports a count to the server and writes the .hwt file. Its notification is tracked in a map
 * that every instance shares, keyed by the channel prefix plus the font title.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.Toast
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity
import com.zenveza.gmanrainy.emuithemestore.activity.profile.LoginActivity
import com.zenveza.gmanrainy.emuithemestore.data.ProfileFollows
import com.zenveza.gmanrainy.emuithemestore.databinding.FontDownloadDialogBinding
import com.zenveza.gmanrainy.emuithemestore.databinding.PreviewFontDialogBinding
import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaderProvider
import com.zenveza.gmanrainy.emuithemestore.items.FontItem
import com.zenveza.gmanrainy.emuithemestore.listeners.setTouchAnimationListener
import com.zenveza.gmanrainy.emuithemestore.login.LoginProvider
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import com.zenveza.gmanrainy.emuithemestore.networkservice.response.ResponseCode
import com.zenveza.gmanrainy.emuithemestore.partialdownloader.DownloadMethod
import com.zenveza.gmanrainy.emuithemestore.partialdownloader.PartialDownloaderKt
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils
import com.zenveza.gmanrainy.emuithemestore.utils.NotificationHelper
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.emuithemestore.utils.ZipUtils
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity and context go straight to BlurredAlertDialog. fontItem supplies the title, id,
 * URLs and download count used throughout.
 */
class FontDownloadDialog(
        activity: Activity,
        context: Context,
        private val fontItem: FontItem
) : BlurredAlertDialog(activity, context) {

    private lateinit var binding: FontDownloadDialogBinding
    /**
     * Serves both as the notification group and as the prefix of every per-font key and channel
     * id, which is this prefix with the font title appended.
     */
    private val notificationChannelId = "font_download_notification_"
    /**
     * Set in init and only ever changed from false to true, after a download completes.
     */
    private var fontIsDownloaded: Boolean
    /**
     * File.name keeps only the last path segment of the title, so a title "a/b" yields "b" and the
     * output paths stay inside their folder.
     */
    private val fontFileName: String = File(fontItem.title).name

    companion object {
        /**
         * Lives in the companion, so entries outlive a dismissed dialog and are visible to any
         * later dialog for the same title.
         */
        private val notificationHelperHashMap = HashMap<String, NotificationHelper>()
    }

    init {
        // Must run before initialize, because updateDownloadButton reads this flag. This is the
        // same path that download writes to.
        fontIsDownloaded = File(FileUtils.getThemesFolderFullPath() + "/" + fontFileName + ".hwt").exists()
        initialize()
    }

    private fun initialize() {
        // binding is lateinit, so it must be inflated before any other view access below.
        binding = FontDownloadDialogBinding.inflate(layoutInflater)
        setView(binding.root)

        binding.titleTextview.text = fontItem.title

        updateDownloadsTextView()
        updateDownloadButton()

        initListeners()

        ImageLoaderProvider.loadImage(binding.simpleDraweeView, fontItem.previewUrl)

        // Restores the like state from the locally cached follows without a server call.
        if (ProfileFollows.getInstance().hasFollowedFontId(fontItem.id)) {
            binding.likeImagebutton.setFavorite(false)
        }
    }

    private fun updateDownloadButton() {
        // There is no reverse branch, since the flag never goes back to false.
        if (fontIsDownloaded) binding.downloadButton.setText(R.string.apply_font)
    }

    private fun updateDownloadsTextView() {
        // Joins the localized label, ": " and the count, so 42 shows as "<label>: 42".
        binding.downloadsTextview.text = context.getString(R.string.downloads) + ": " + fontItem.downloads
    }

    private fun preview() {
        val dialog = CustomProgressDialog(activity, context, false)
        // Stays visible until the finally block in downloadComplete dismisses it.
        dialog.show()

        // A random UUID folder per preview keeps repeated previews from overwriting each other's
        // unpacked files.
        val tempDir = FileUtils.getTempPreviewFontsDirectory(context) + "/" + UUID.randomUUID() + "/"

        val pd = PartialDownloaderKt().apply {
            url = fontItem.downloadUrl
            tempPath = FileUtils.getTempDownloadDirectory(context)
            // Only the preview download sets this flag.
            isPrivateDirectory = true
            outputFilename = tempDir + fontFileName + ".zip"
            downloadMethod = DownloadMethod.SINGLE_FILE
            downloadComplete = {
                try {
                    // The typeface is loaded only when unpacking reports success. It is read from
                    // a fixed path inside the unpacked archive.
                    if (ZipUtils.unpackZip(tempDir, fontFileName + ".zip")) {
                        val typeface = Typeface.createFromFile(tempDir + "fonts/DroidSansChinese.ttf")

                        // Android views must be touched on the main thread, so the preview dialog
                        // is built and shown through Utils.runOnUi.
                        Utils.runOnUi {
                            val previewFontDialog = PreviewFontDialog(activity, context, typeface)
                            previewFontDialog.setOnDismissListener {
                                // Clears the temp folder once the preview closes.
                                FileUtils.clearTempFolder()
                            }
                            previewFontDialog.show()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    // Runs on success, on a false unpack result and on IOException, so the
                    // progress dialog never stays open.
                    dialog.dismiss()
                }
            }
        }

        pd.start()
    }

    private fun download() {
        // Fire-and-forget. The server count is sent before the download starts, whatever the
        // download's outcome.
        fontDownloadCounter()

        val pd = PartialDownloaderKt().apply {
            url = fontItem.downloadUrl
            tempPath = FileUtils.getTempDownloadDirectory(context)
            // Writes directly to the path that init checks, so a later dialog for this title opens
            // in apply mode.
            outputFilename = FileUtils.getThemesFolderFullPath() + "/" + fontFileName + ".hwt"
            downloadMethod = DownloadMethod.SINGLE_FILE
            startDownload = {
                if (!notificationHelperHashMap.containsKey(notificationChannelId + fontItem.title)) {
                    Toast.makeText(context, context.resources.getString(R.string.downloading_theme_started, fontItem.title), Toast.LENGTH_SHORT).show()
                    val nh = NotificationHelper.Builder(context)
                            .setNotificationChannel(notificationChannelId + fontItem.title)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(context.getString(R.string.downloading_theme_started, fontItem.title))
                            .setContentText("")
                            .showIndeterminateProgressBar(true)
                            .setGroup(notificationChannelId)
                            .build()
                    nh.show()
                    notificationHelperHashMap[notificationChannelId + fontItem.title] = nh
                }
            }
            // If the entry is missing, for example already removed on completion, the update is
            // skipped.
            downloadProgress = { downloadBytes, totalBytes, progress ->
                Utils.runOnUi {
                    notificationHelperHashMap[notificationChannelId + fontItem.title]?.let {
                        it.progress = progress.toInt()
                        it.updateNotificationSilent()
                    }
                }
            }
            downloadComplete = {
                CoroutineScope(Dispatchers.Main).launch {
                    // Postpones the final notification and UI update by two seconds.
                    delay(2000)
                    Utils.runOnUi {
                        // remove both fetches and drops the entry, so a later download of this
                        // title gets a fresh toast and notification.
                        val nh = notificationHelperHashMap.remove(notificationChannelId + fontItem.title)
                        nh?.let {
                            it.title = context.getString(R.string.notification_font_download_title, fontItem.title)
                            it.message = context.getString(R.string.notification_download_content)
                            // Tapping the finished notification opens MainActivity with this
                            // action string.
                            it.setClickAction(MainActivity::class.java, "open_theme_manager_action")
                            it.stopShowingProgressBar()
                            it.updateNotification()
                        }

                        // From now on, the download button opens the theme manager instead of
                        // downloading again.
                        fontIsDownloaded = true
                        updateDownloadButton()

                        // A local increment that mirrors the counter sent earlier. The count is
                        // not fetched again.
                        fontItem.downloads++
                        updateDownloadsTextView()
                    }
                }
            }
        }

        pd.start()
    }

    private fun fontDownloadCounter() {
        RestfulApi.getFontsService()
                .fontDownloadCounter(fontItem.id)
                .enqueue()
    }

    private fun openThemeManager() {
        // A toast is shown only when the launch helper returns false.
        if (!Utils.executeAppByPackage(context, "com.huawei.android.thememanager", true)) {
            Toast.makeText(context, R.string.error_openning_themes, Toast.LENGTH_SHORT).show()
        }
    }

    private fun initListeners() {
        binding.previewButton.setOnClickListener {
            preview()
        }
        binding.downloadButton.setOnClickListener {
            if (fontIsDownloaded) {
                openThemeManager()
            } else {
                download()
            }
        }
        // The like button triggers likeFont through the touch-animation listener.
        binding.likeImagebutton.setTouchAnimationListener { likeFont() }
    }

    private fun likeFont() {
        // Always sends a follow first, and the response code picks the branch.
        if (LoginProvider.getInstance().isLoggedIn) {
            RestfulApi.getFontsService()
                    .followFont(LoginProvider.getInstance().userId, fontItem.id)
                    .enqueue({ code: ResponseCode? ->
                        when(code?.code){
                            // Code 1 means the follow succeeded, so the button, the cached follows
                            // and a Lottie animation are updated.
                            1 -> {
                                binding.likeImagebutton.setFavorite()
                                ProfileFollows.getInstance().addFollowedFontId(fontItem.id)
                                activity.runOnUiThread {
                                    LottieAnimationDialog(context, R.raw.like_lottie, 1).show()
                                }
                            }
                            // Code 0 triggers an unfollow request, which resets the button and
                            // cache only if it returns 1. A null or any other code changes
                            // nothing.
                            0 -> {
                                RestfulApi.getFontsService()
                                        .unfollowFont(LoginProvider.getInstance().userId, fontItem.id)
                                        .enqueue({ c: ResponseCode? ->
                                            if(c?.code == 1){
                                                binding.likeImagebutton.setUnFavorite()
                                                ProfileFollows.getInstance().removeFollowedFontId(fontItem.id)
                                                activity.runOnUiThread {
                                                    Toast.makeText(context, context.getString(R.string.font_unfollowed), Toast.LENGTH_LONG).show()
                                                }
                                            }
                                        })
                            }
                        }
                    })
        } else {
            // Users who are not logged in get a prompt with a login button and an OK button
            // instead of a server call.
            val dialog = CustomAlertDialog(activity, context)
            dialog.addLottieAnimation(R.raw.emoji_shock_lottie)
            dialog.setMessage(R.string.need_login_for_set_rating)
            dialog.addButton(R.string.login) {
                // Opens login using the dialog's context, then closes the prompt.
                LoginActivity.openForLoginOnly(dialog.context)
                dialog.dismiss()
            }
            dialog.addButton(R.string.ok)
            dialog.show()
        }
    }

    /**
     * An inner class, so its superclass receives the outer dialog's activity and context rather
     * than its own constructor arguments.
     */
    inner class PreviewFontDialog(activity: Activity, context: Context, private val typeface: Typeface) : BlurredAlertDialog(this@FontDownloadDialog.activity, this@FontDownloadDialog.context) {

        private lateinit var binding: PreviewFontDialogBinding

        init {
            initialize()
        }

        private fun initialize() {
            val inflater = LayoutInflater.from(context)
            // Inflates with no parent and then binds, giving a detached root view for setView.
            binding = PreviewFontDialogBinding.bind(inflater.inflate(R.layout.preview_font_dialog, null, false))
            setView(binding.root)

            // Text typed into the field renders in the downloaded font.
            binding.previewFontEditText.typeface = typeface
        }
    }
}
