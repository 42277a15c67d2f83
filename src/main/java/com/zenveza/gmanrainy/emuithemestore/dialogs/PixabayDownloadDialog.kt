/*
 * Previews a Pixabay image and lets the user download the full-size version or, once a local copy
 * exists, set it as wallpaper. The copy is checked for once at construction, as an id-named .jpg
 * in the wallpapers folder. The result is held in isWallpaperExist, which picks both the button
 * label and what a click does. A download runs through Coil and saves the decoded image to
 * storage. On completion it posts a notification and flips the flag, so the same button then
 * applies the wallpaper.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.ViewGroup
import android.widget.Toast
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.DownloadPixabayWallpaperDialogBinding
import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaderProvider
import com.zenveza.gmanrainy.emuithemestore.interactors.ApplyWallpaperInteractor
import com.zenveza.gmanrainy.emuithemestore.items.PixabayItem
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils
import com.zenveza.gmanrainy.emuithemestore.utils.NotificationHelper
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog
import com.zenveza.gmanrainy.toolkits.extensions.saveToStorage
import java.io.File
import me.relex.photodraweeview.PhotoDraweeView

/**
 * The context must be an Activity, because it is cast for the base dialog.
 */
class PixabayDownloadDialog(context: Context, private val pixabayItem: PixabayItem, private val notificationCallClass: Class<*>) : BlurredAlertDialog(context as Activity, context) {
    private lateinit var binding: DownloadPixabayWallpaperDialogBinding

    private var isWallpaperExist = false
    private val notificationChannelId = "wallhaven_view_holder_channel_id"

    init {
        binding = DownloadPixabayWallpaperDialogBinding.inflate(layoutInflater)
        // The flag is set before updateDownloadButton runs below, so the first label matches the
        // file on disk.
        isWallpaperExist = getWallpaperFile().exists()
        setView(binding.root)
        initListeners()
        loadPreview()
        updateDownloadButton()
    }

    private fun initListeners() {
        binding.downloadWallpaperButton.setOnClickListener {
            if (isWallpaperExist) applyWallpaper()
            else downloadOriginalWallpaper()
        }
    }

    private fun loadPreview() {
        ImageLoaderProvider.loadImage(binding.previewSimpledraweeview, pixabayItem.webformatURL, null)
        updateViewSize(binding.previewSimpledraweeview, pixabayItem.webformatWidth, pixabayItem.webformatHeight)
    }

    private fun updateDownloadButton() {
        if (isWallpaperExist) binding.downloadWallpaperButton.setText(R.string.apply_wallpaper)
        else binding.downloadWallpaperButton.setText(R.string.download)
    }

    private fun getWallpaperFile(): File {
        // For example, item id 42 maps to 42.jpg inside the wallpapers folder.
        return File(FileUtils.getWallpapersFolderFullPath() + File.separator + pixabayItem.id + ".jpg")
    }

    private fun downloadOriginalWallpaper() {
        Toast.makeText(context, context.getString(R.string.downloading_wallpaper_is_started), Toast.LENGTH_SHORT).show()
        val request = ImageRequest.Builder(context)
            .data(Uri.parse(pixabayItem.largeImageURL))
            .target(object : Target {
                override fun onSuccess(result: Drawable) {
                    // Only this save callback marks the wallpaper as present; onError does
                    // nothing, so a failed load leaves the button on download.
                    result.saveToStorage(context, "Themes for Huawei", pixabayItem.id.toString(), "jpg") {
                        NotificationHelper.Builder(context)
                            .setNotificationChannel(notificationChannelId)
                            .setSmallIcon(R.drawable.ic_download_black)
                            .setContentTitle(context.getString(R.string.complete))
                            .setContentText(context.getString(R.string.download_wallapper_complete_format))
                            .build()
                            .show()
                        isWallpaperExist = true
                        updateDownloadButton()
                    }
                }
                override fun onError(error: Drawable?) {}
                override fun onStart(placeholder: Drawable?) {}
            })
            .build()
        // The request runs asynchronously, and the toast above is the only feedback until the
        // target fires.
        Coil.imageLoader(context).enqueue(request)
    }

    private fun applyWallpaper() {
        val interactor = ApplyWallpaperInteractor()
        interactor.apply(context, getWallpaperFile())
    }

    private fun updateViewSize(draweeView: PhotoDraweeView, width: Int, height: Int) {
        draweeView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        draweeView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The preview takes the full width, and its height follows from the aspect ratio; for
        // example, 640 by 426 gives about 1.5.
        draweeView.setAspectRatio((width.toFloat()) / height)
    }
}
