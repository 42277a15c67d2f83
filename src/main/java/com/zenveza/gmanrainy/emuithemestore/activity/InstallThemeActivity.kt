/*
 * Hosts the theme-install screen. onCreate shows a progress dialog and logs the launching intent's
 * data URI. unpackZip extracts an archive under outputPath, which onDestroy deletes along with the
 * dialog. PreviewWallpaperItem is a Groupie row that loads a local image with Fresco and sizes its
 * view from the image's aspect ratio.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.ActivityInstallThemeBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomProgressDialog
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import de.jupf.staticlog.Log
import java.io.File
import java.util.zip.ZipFile

class InstallThemeActivity : BaseAppCompatActivity() {

    private lateinit var binding: ActivityInstallThemeBinding
    /**
     * This is nullable so onDestroy can dismiss the dialog and drop the reference.
     */
    private var progressDialog: CustomProgressDialog? = null
    private var groupAdapter = GroupAdapter<GroupieViewHolder>()
    private lateinit var outputPath: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityInstallThemeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The dialog appears as soon as the layout is set. In this class, only onDestroy dismisses
        // it.
        progressDialog = CustomProgressDialog(activity, context, false)
            .apply {
                setMessage(R.string.please_wait)
                show()
            }

        // A null URI is skipped. Otherwise the URI is only logged.
        val dataUri = intent.data

        dataUri?.let {
            Log.debug("dataUri = $dataUri")
        }
    }

    /**
     * Output paths come from plain string concatenation, so outputPath must end with a separator:
     * "/cache/t/" plus the entry "icons/a.png" gives "/cache/t/icons/a.png".
     */
    private fun unpackZip(zipFile: File, outputPath: String){
        ZipFile(zipFile).use { zip ->
            zip.entries().asSequence().forEach { entry ->
                val f = File(outputPath+entry.name)
                // A directory entry only creates its folder, and only if the folder does not exist
                // yet.
                if (!f.exists() && entry.isDirectory) {
                    f.mkdirs()
                }
                // A file entry is copied and overwrites any existing file. It needs its parent
                // folder to exist already, for example from an earlier directory entry.
                if (!f.isDirectory) {
                    zip.getInputStream(entry).use { input ->
                        f.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                }
            }
        }
    }

    private fun openThemeManager(){
        Utils.executeAppByPackage(context, "com.huawei.android.thememanager", true)
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        progressDialog = null
        // outputPath is lateinit, so this check avoids UninitializedPropertyAccessException when
        // no path was set. deleteRecursively removes the whole extracted tree.
        if (::outputPath.isInitialized) {
            File(outputPath).deleteRecursively()
        }
        super.onDestroy()
    }

    /**
     * imageUrl is a local file path turned into a file URI, not a network address.
     */
    class PreviewWallpaperItem(private val imageUrl:String) : Item<GroupieViewHolder>(){

        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            val draweeView = viewHolder.itemView.findViewById<SimpleDraweeView>(R.id.simpleDraweeView)

            val controller = Fresco.newDraweeControllerBuilder()
                .apply {
                    setImageRequest(
                        ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(File(imageUrl)))
                            .setProgressiveRenderingEnabled(true)
                            .build()
                    )
                    // Passing the view's current controller lets Fresco reuse it when the row is
                    // bound again.
                    setOldController(draweeView.controller)
                    setControllerListener(object : BaseControllerListener<ImageInfo>() {
                        override fun onFinalImageSet(
                            id: String,
                            imageInfo: ImageInfo?,
                            animatable: Animatable?
                        ) {
                            if (imageInfo != null) {
                                // The ratio is width over height, so a 1080x2340 image gives about
                                // 0.46.
                                draweeView.aspectRatio = imageInfo.width.toFloat() / imageInfo.height.toFloat()
                            }

                            // The width becomes WRAP_CONTENT while the existing height is kept, so
                            // the aspect ratio sets the width. Building FrameLayout.LayoutParams
                            // assumes the parent is a FrameLayout.
                            draweeView.layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                draweeView.layoutParams.height
                            )
                        }
                    })
                }
                .build()
            draweeView.controller = controller
        }

        override fun getLayout(): Int {
            return R.layout.future_theme_info_dialog_preview_wallpaper
        }
    }

}
