/*
 * Lets the user build a two-color gradient, preview it and set it as the device wallpaper. The two
 * chosen colors live only as the backgrounds of the two color buttons. Every color or orientation
 * change calls updateGradient, which reads those backgrounds and puts a fresh GradientDrawable in
 * the preview. The apply button then draws that drawable into a bitmap the size of the screen,
 * saves it as a PNG and hands the decoded file to WallpaperManager.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import android.app.WallpaperManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.dialogs.GradientTypeSelectorBottomDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.SelectColorDialog
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils
import com.zenveza.gmanrainy.emuithemestore.utils.ImageUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.UUID

class GradientWallpaper : BaseAppCompatActivity() {

    private lateinit var previewImageView: ImageView
    /**
     * These two fields only seed the buttons' starting backgrounds. After onCreate, the current
     * colors are read back from the buttons, not from these fields.
     */
    private var firstColor = ImageUtils.getRandomColor()
    private var secondColor = ImageUtils.getRandomColor()
    /**
     * The orientation dialog's callback replaces this value, and updateGradient reads it on each
     * redraw.
     */
    var orientation = GradientDrawable.Orientation.TOP_BOTTOM
    /**
     * Nothing in this class changes this value, so every preview and every saved image is a linear
     * gradient.
     */
    private var gradientType = GradientDrawable.LINEAR_GRADIENT

    lateinit var firstColorButton: Button
    lateinit var secondColorButton: Button
    private lateinit var orientationButton: Button

    /**
     * The dialog is built on the first tap of the orientation button and then reused, so each
     * later tap reconfigures the same instance.
     */
    private val gradientTypeSelectorBottomDialog: GradientTypeSelectorBottomDialog by lazy {
        GradientTypeSelectorBottomDialog(context)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_gradient_wallpaper)

        previewImageView = findViewById(R.id.previewImageView)
        firstColorButton = findViewById(R.id.firstColorButton)
        secondColorButton = findViewById(R.id.secondColorButton)
        orientationButton = findViewById(R.id.orientationButton)

        initListeners()

        // These backgrounds must be set with setBackgroundColor before updateGradient runs,
        // because getFirstColor and getSecondColor cast the button background to ColorDrawable.
        firstColorButton.setBackgroundColor(firstColor)
        secondColorButton.setBackgroundColor(secondColor)

        updateGradient()
    }

    private fun initListeners() {
        firstColorButton.setOnClickListener {
            // The dialog opens on the button's current color. The chosen color is stored only as
            // the button background, which updateGradient reads next.
            SelectColorDialog(context, getFirstColor(), object : SelectColorDialog.SelectColorListener() {
                override fun onChoose(color: Int) {
                    super.onChoose(color)
                    firstColorButton.setBackgroundColor(color)
                    updateGradient()
                }
            }).show()
        }
        secondColorButton.setOnClickListener {
            SelectColorDialog(context, getSecondColor(), object : SelectColorDialog.SelectColorListener() {
                override fun onChoose(color: Int) {
                    super.onChoose(color)
                    secondColorButton.setBackgroundColor(color)
                    updateGradient()
                }
            }).show()
        }

        orientationButton.setOnClickListener {

            // The current colors are passed on every tap, since either may have changed since the
            // dialog was last shown.
            gradientTypeSelectorBottomDialog.setColors(getFirstColor(), getSecondColor())
            // The lambda parameter shadows the orientation field, hence the qualified
            // this@GradientWallpaper in the assignment.
            gradientTypeSelectorBottomDialog.setCallback { orientation ->
                this@GradientWallpaper.orientation = orientation
                updateGradient()
            }

            gradientTypeSelectorBottomDialog.show(supportFragmentManager)
        }

        // The cast relies on updateGradient having already put a GradientDrawable in the preview.
        // The file gets a random UUID name, so each apply writes a new file instead of overwriting
        // an old one.
        findViewById<View>(R.id.applyButton).setOnClickListener {
            val imagePath = saveImageFromBitmap(
                gradientDrawableToBitmap(previewImageView.drawable as GradientDrawable),
                File(FileUtils.getGradientWallpaperDirectory(context)), "${UUID.randomUUID()}.png", 95
            )

            // A null path means the image could not be saved, so the wallpaper is
            // left unchanged.
            imagePath?.let { applyWallpaper(it) }
        }
    }

    /**
     * Each call builds a new drawable from the current button colors, orientation and gradientType
     * instead of changing the old one.
     */
    fun updateGradient() {
        val gradientDrawable = GradientDrawable(
            orientation,
            intArrayOf(getFirstColor(), getSecondColor())
        )

        gradientDrawable.gradientType = gradientType
        previewImageView.setImageDrawable(gradientDrawable)
    }

    private fun getFirstColor(): Int {
        // This throws ClassCastException if the background is anything other than a ColorDrawable.
        return (firstColorButton.background as ColorDrawable).color
    }

    private fun getSecondColor(): Int {
        return (secondColorButton.background as ColorDrawable).color
    }


    private fun gradientDrawableToBitmap(gradientDrawable: GradientDrawable): Bitmap {

        val metrics: DisplayMetrics = context.resources.displayMetrics
        val width = metrics.widthPixels
        // The height leaves out the navigation bar. With display metrics of 1080x2340 and a 126 px
        // bar, the bitmap is 1080x2214.
        val height = metrics.heightPixels - getNavBarHeight()

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        // A copy spans the whole bitmap; the preview's drawable keeps the preview's bounds.
        gradientDrawable.constantState!!.newDrawable().apply { setBounds(0, 0, width, height) }.draw(canvas)

        return bitmap
    }

    private fun applyWallpaper(imagePath: String) {
        val wallpaperManager = WallpaperManager.getInstance(context)

        try {
            // The bitmap is decoded back from the saved file. If setBitmap throws IOException, the
            // error is printed and the activity stays in front. On success, moveTaskToBack sends
            // the activity's task behind other apps.
            val bitmap = BitmapFactory.decodeFile(imagePath)
            wallpaperManager.setBitmap(bitmap)
            moveTaskToBack(true)
        } catch (e: IOException) {
            e.printStackTrace()
        }


    }

    /**
     * Returns null when the directory cannot be made or the write fails. A failed write is
     * printed.
     */
    private fun saveImageFromBitmap(
        image: Bitmap,
        storageDir: File,
        imageFileName: String,
        qua: Int
    ): String? {

        var savedImagePath: String? = null
        val directoryName: String = storageDir.path

        // An existing directory is used as it is. If mkdirs fails, null is returned before any
        // file is touched.
        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                return savedImagePath
            }
        }

        val imageFile = File(directoryName, imageFileName)
        // The path is set before writing so that success returns it. The catch resets it to null.
        savedImagePath = imageFile.absolutePath
        try {
            val fOut: OutputStream = FileOutputStream(imageFile)
            image.compress(Bitmap.CompressFormat.PNG, qua, fOut)
            fOut.close()
        } catch (e: Exception) {
            e.printStackTrace()
            savedImagePath = null
        }
        return savedImagePath
    }

    private fun getNavBarHeight(): Int {
        val resources: Resources = context.resources
        // getIdentifier returns 0 when no such dimen exists. The bar height then counts as 0, and
        // the bitmap uses the full display height.
        val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }
}
