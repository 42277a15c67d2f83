/*
 * Shows one live wallpaper item in a blurred dialog and lets the user download, preview, apply,
 * delete or like it. Whether the item counts as downloaded depends only on its config file
 * existing on disk. That check picks between a static image preview with a download button and a
 * rendered Rajawali preview with apply and delete controls. Downloading unpacks package.zip,
 * reports a download counter and switches the dialog to the downloaded state, and deleting
 * switches it back. The renderer and surfaceView are shared by preview, delete and dismiss, and
 * the renderer must be stopped and cleared before its view is removed.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.activity.profile.LoginActivity
import com.zenveza.gmanrainy.emuithemestore.data.ProfileFollows
import com.zenveza.gmanrainy.emuithemestore.databinding.LiveWallpaperDownloadDialogBinding
import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaderProvider
import com.zenveza.gmanrainy.emuithemestore.items.LiveWallpaperItem
import com.zenveza.gmanrainy.emuithemestore.listeners.setTouchAnimationListener
import com.zenveza.gmanrainy.emuithemestore.livewallpaper.LiveWallpaperDownloader
import com.zenveza.gmanrainy.emuithemestore.livewallpaper.LiveWallpaperUtils
import com.zenveza.gmanrainy.emuithemestore.login.LoginProvider
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.LiveWallpaperRendererKt
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.Service
import com.zenveza.gmanrainy.emuithemestore.utils.DownloadHelper
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.emuithemestore.utils.ZipUtils
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.zenveza.gmanrainy.toolkits.extensions.visible
import java.io.File
import java.io.IOException
import org.rajawali3d.view.SurfaceView

/**
 * Live wallpaper dialog
 */
class LiveWallpapersDownloadDialog(
    activity: Activity,
    context: Context,
    val liveWallpaperItem: LiveWallpaperItem
) : BlurredAlertDialog(activity, context) {

    /**
     * Assigned in initViews, which init calls, so it is set before any listener or callback can
     * touch it.
     */
    lateinit var binding: LiveWallpaperDownloadDialogBinding

    /**
     * Set in init from the config file check and set to true after a successful download; it
     * decides which buttons are visible and which preview is loaded.
     */
    private var liveWallpaperExist: Boolean = false
    /**
     * Non-null only while a rendered preview is shown; dismiss and delete stop it, clear it and
     * null it.
     */
    private var liveWallpaperRenderer: LiveWallpaperRendererKt? = null
    /**
     * A fresh SurfaceView is created for each rendered preview; delete removes it from
     * squareLayout.
     */
    private var surfaceView: SurfaceView? = null

    init {
        // The config file path is built from uniqid, and the file's existence alone marks the
        // wallpaper as downloaded.
        val outConfigFile =
            File(LiveWallpaperUtils.getLiveWallpaperConfig(liveWallpaperItem.uniqid))
        liveWallpaperExist = outConfigFile.exists()

        // Must run after liveWallpaperExist is computed, because initListeners hides the download
        // button or the apply section according to it.
        initViews()
    }

    /**
     * Initialize all views
     */
    private fun initViews() {
        // The binding is inflated from the dialog's own layoutInflater and becomes the dialog's
        // content view below.
        val inflater = layoutInflater
        binding = LiveWallpaperDownloadDialogBinding.inflate(inflater)

        // Setting wallpaper container aspect ratio
        binding.squareLayout.aspectRatio = 0.5f

        setView(binding.root)

        binding.titleTextView.text = liveWallpaperItem.name
        binding.downloadsTextView.text = liveWallpaperItem.downloads.toString()

        // The filled heart comes from the locally cached follow list, not from a server request.
        if (ProfileFollows.getInstance().hasFollowedLiveWallpaperId(liveWallpaperItem.id)) {
            binding.likeImagebutton.setFavorite()
        }

        // The preview is loaded when the dialog is shown rather than at construction, so rendering
        // starts only once the dialog is visible.
        setOnShowListener {
            if (liveWallpaperExist) {
                loadLivePreview()
            } else {
                loadPreview()
            }
        }

        // Releases the renderer and removes every child of squareLayout, so nothing from the
        // rendered preview outlives the dialog.
        setOnDismissListener {
            liveWallpaperRenderer?.let {
                it.stopRendering()
                it.clearAll()
                liveWallpaperRenderer = null
            }

            binding.squareLayout.removeAllViews()
            System.gc()
        }

        initListeners()
    }

    /**
     * Setting all listeners
     */
    private fun initListeners() {
        // Exactly one of the two controls stays visible: the download button when nothing is on
        // disk, the apply section otherwise.
        if (liveWallpaperExist) {
            binding.downloadButton.gone()
        } else {
            binding.applySection.gone()
        }

        binding.downloadButton.setOnClickListener { downloadLiveWallpaper() }

        binding.applyButton.setOnClickListener { applyLiveWallpaper() }

        binding.deleteImageButton.setOnClickListener { deleteLiveWallpaper() }

        binding.likeImagebutton.setTouchAnimationListener { likeWallpaper() }
    }

    /**
     * Follows the wallpaper; code 1 marks it as followed, code 0 unfollows it
     */
    private fun likeWallpaper() {
        // Logged-out users get a login prompt instead of a network call.
        if (LoginProvider.getInstance().isLoggedIn) {
            RestfulApi.liveWallpapersService
                .followLiveWallpaper(
                    LoginProvider.getInstance().userId,
                    liveWallpaperItem.id
                )
                .enqueue(success = {
                    when (it?.code) {
                        // A follow answer of code 0 triggers an unfollow request, so the follow
                        // call also acts as the check for an existing follow. The heart is cleared
                        // only when the unfollow answers code 1.
                        0 -> RestfulApi.liveWallpapersService
                            .unfollowLiveWallpaper(
                                LoginProvider.getInstance().userId,
                                liveWallpaperItem.id
                            ).enqueue(success = { result ->
                                if (result?.code == 1) {
                                    // The toast and button change are posted to the UI thread,
                                    // while the cached follow list is updated directly in the
                                    // callback.
                                    activity.runOnUiThread {
                                        Toast.makeText(
                                            context,
                                            R.string.live_wallpaper_unfollowed,
                                            Toast.LENGTH_LONG
                                        ).show()
                                        binding.likeImagebutton.setUnFavorite()
                                    }
                                    ProfileFollows.getInstance()
                                        .removeFollowedLiveWallpaperId(liveWallpaperItem.id)
                                }
                            })
                        // Code 1 plays the like animation, fills the heart and caches the id; any
                        // other code, or a null response, changes nothing.
                        1 -> {
                            activity.runOnUiThread {
                                LottieAnimationDialog(
                                    context,
                                    R.raw.like_lottie,
                                    1
                                ).show()
                                binding.likeImagebutton.setFavorite()
                            }
                            ProfileFollows.getInstance()
                                .addFollowedLiveWallpaperId(liveWallpaperItem.id)

                        }
                    }
                })
        } else {
            CustomAlertDialog(activity, context).apply {
                addLottieAnimation(R.raw.emoji_shock_lottie)
                setMessage(R.string.need_login_for_set_rating)
                // The login button opens the login-only screen and then closes this prompt.
                addButton(R.string.login) {
                    LoginActivity.openForLoginOnly(this.context)
                    this.dismiss()
                }
                addButton(R.string.ok)
                show()
            }
        }
    }

    /**
     * Downloading live wallpaper
     */
    private fun downloadLiveWallpaper() {
        val progressDialog = CustomProgressDialog(activity, context, false)
        progressDialog.setMessage(R.string.downloading_wallpaper_is_started)
        progressDialog.show()

        // The listener is attached before start(), so progress and completion reach this dialog's
        // progress window.
        LiveWallpaperDownloader(context, liveWallpaperItem.uniqid, liveWallpaperItem.downloadUrl)
            .setDownloadListener(object : DownloadHelper.DownloadListener() {
                override fun downloadStart() {

                }

                override fun downloadComplete() {
                    try {
                        // Unpacks package.zip inside the wallpaper's folder.
                        val unpackResult = ZipUtils.unpackZip(
                            LiveWallpaperUtils.getLiveWallpaperFolder(liveWallpaperItem.uniqid),
                            "package.zip"
                        )
                        // The archive is deleted only after a successful unpack; a failed unpack
                        // just closes the progress dialog and leaves the download button showing.
                        if (unpackResult)
                            File(
                                LiveWallpaperUtils.getLiveWallpaperFolder(liveWallpaperItem.uniqid) + "package.zip"
                            ).delete()
                        if (!unpackResult) {
                            progressDialog.dismiss()
                            return
                        }

                        try {
                            // Counter failures are swallowed so that they never stop the dialog
                            // from switching to the downloaded state.
                            RestfulApi.liveWallpapersService.liveWallpaperDownloadCounter(liveWallpaperItem.id)
                                .enqueue()
                        } catch (e: Exception) {
                        }

                        progressDialog.dismiss()

                        // The state change and the switch from the download button to the apply
                        // section run on the UI thread, and the rendered preview starts there.
                        activity.runOnUiThread {
                            liveWallpaperExist = true
                            binding.downloadButton.setVisibility(View.GONE)
                            binding.applySection.setVisibility(View.VISIBLE)

                            loadLivePreview()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                }

                override fun progressUpdated(progress: Int) {
                    // A progress value of 42 shows "42%" in place of the starting message.
                    Utils.runOnUi { progressDialog.setMessage("$progress%") }
                }
            })
            .start()
    }

    /**
     * Applying wallpaper
     */
    private fun applyLiveWallpaper() {
        // Stores the chosen uniqid in preferences before the system wallpaper screen opens.
        AppPrefs.get(context).liveWallpaperId = liveWallpaperItem.uniqid

        val wallpaperManager = context.getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager
        try {
            // Clears the current wallpaper first; an IOException is only logged, so the live
            // wallpaper screen still opens.
            wallpaperManager.clear()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Opens the system live wallpaper screen with this app's Service component preselected.
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(
                context,
                Service::class.java
            ))
        intent.putExtra("SET_LOCKSCREEN_WALLPAPER", true)

        context.startActivity(intent)
        // The dialog closes right after launching the system screen.
        dismiss()
    }

    /**
     * Deleting downloaded live wallpaper
     */
    private fun deleteLiveWallpaper() {
        // Does nothing unless the wallpaper is marked as downloaded.
        if (liveWallpaperExist) {
            liveWallpaperRenderer?.let {
                it.stopRendering()
                it.clearAll()
                liveWallpaperRenderer = null
            }
            // The renderer is stopped before its surface is removed, the same order the dismiss
            // listener uses.
            binding.squareLayout.removeView(surfaceView)
            binding.squareLayout.setVisibility(View.GONE)
            binding.downloadButton.setVisibility(View.VISIBLE)
            binding.applySection.setVisibility(View.GONE)

            val dir = LiveWallpaperUtils.getLiveWallpaperFolder(liveWallpaperItem.uniqid)
            // The static image preview is loaded only when deleteFiles reports that the folder was
            // a directory.
            if (deleteFiles(dir)) {
                loadPreview()
            }
        }
    }

    /**
     * Preview downloaded wallpaper in preview SurfaceView
     */
    private fun loadLivePreview() {
        surfaceView = SurfaceView(context)

        // An anonymous subclass hides the preview's progress bar on the UI thread once the
        // renderer reports that it has loaded.
        liveWallpaperRenderer = object : LiveWallpaperRendererKt(context) {
            override fun onRendererLoaded() {
                Utils.runOnUi {
                    binding.liveWallpaperPreview.findViewById<View>(R.id.progressBar)
                        .visibility = View.GONE
                }
            }
        }
            .setLiveWallpaperId(liveWallpaperItem.uniqid)
            .setUseForPreview(true)

        surfaceView!!.setSurfaceRenderer(liveWallpaperRenderer)
        // Render only when an update is requested
        surfaceView!!.renderMode = 0

        // The surface is attached and squareLayout is made visible, since delete may have hidden
        // it.
        binding.squareLayout.addView(surfaceView)
        binding.squareLayout.visible()

        binding.previewSimpledraweeview.setVisibility(View.GONE)
        binding.liveWallpaperPreview.setVisibility(View.VISIBLE)

        // Because frames are drawn only on request, this explicit request produces the first
        // frame.
        surfaceView!!.requestRenderUpdate()
    }

    /**
     * Preview wallpaper image
     */
    private fun loadPreview() {
        // Reused after delete, which hid squareLayout, so both it and the image view are made
        // visible again.
        binding.squareLayout.visible()
        binding.previewSimpledraweeview.visible()
        ImageLoaderProvider.loadImage(binding.previewSimpledraweeview,
            liveWallpaperItem.previewBigUrl)
    }

    companion object {
        /**
         * Delete directory from phone storage
         */
        fun deleteFiles(path: String): Boolean {
            // Deletes depth-first and returns true only when path is a directory, even if some
            // deletes fail; a plain file or a missing path returns false and nothing is deleted.
            val file = File(path)
            if (file.isDirectory) {
                val files = file.list()
                for (file1 in files.filterNotNull()) {
                    // For dir/a/b.txt, the recursive call on dir/a deletes b.txt and then dir/a
                    // itself, and the next line's delete of dir/a then simply fails. A plain child
                    // returns false from the recursive call and is removed by the next line.
                    deleteFiles("$path/$file1")
                    File(file, file1).delete()
                }
                // The directory itself is deleted only after its children, because File.delete
                // cannot remove a non-empty directory.
                file.delete()

                return true
            }
            return false
        }
    }
}
