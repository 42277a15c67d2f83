/*
 * Turns a TrueType font that the user picks into a Huawei theme package (.hwt) and saves it in the
 * themes folder. The picker callback copies the font into a new temp directory, and readResult
 * then loads it for preview, works out a font name, renders preview images from the preview
 * TextView, writes description.xml and copies the bundled template archive next to them.
 * createFont packs those files into the template and streams the result through the Storage Access
 * Framework to the output file. tempDir, fontFile, fontName and typeface are set during the pick
 * and read by every later step, so a font must be picked before the create button (shown only
 * after a pick) is used.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.documentfile.provider.DocumentFile

import com.anggrayudi.storage.SimpleStorage
import com.anggrayudi.storage.callback.FilePickerCallback
import com.anggrayudi.storage.file.DocumentFileCompat
import com.anggrayudi.storage.file.extension
import com.anggrayudi.storage.file.makeFile
import com.anggrayudi.storage.file.openInputStream
import com.anggrayudi.storage.file.openOutputStream
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.ThemesForHuawei
import com.zenveza.gmanrainy.emuithemestore.databinding.ActivityGenerateFontBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog
import com.zenveza.gmanrainy.emuithemestore.iconrepacker.saveToFile
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils
import com.zenveza.gmanrainy.emuithemestore.utils.ImageUtils
import com.zenveza.gmanrainy.emuithemestore.utils.TTFAnalyzer
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.emuithemestore.utils.ZipUtils

import de.jupf.staticlog.Log

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.UUID

class GenerateFontActivity : BaseAppCompatActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityGenerateFontBinding by lazy { ActivityGenerateFontBinding.inflate(layoutInflater) }

    /**
     * Stays null until a TTF is picked; later steps dereference it with !! or build paths from it,
     * so they rely on a pick having happened.
     */
    private var tempDir: String? = null
    private val simpleStorage: SimpleStorage by lazy { SimpleStorage(this) }
    /**
     * Loaded from the copied font; used for the preview view and the bold title of the edit-text
     * dialog.
     */
    private var typeface: Typeface? = null
    private var fontFile: File? = null
    /**
     * Used both as the output file name and as the title and font entries in description.xml.
     */
    private var fontName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        clickListeners()
        // Restores the user's last preview text, which is what the generated preview images will
        // show.
        binding.previewFontTextView.text = AppPrefs.get(context).previewFontMsg
        simpleStorage.filePickerCallback = object : FilePickerCallback {
            override fun onStoragePermissionDenied(requestCode: Int, files: List<DocumentFile>?) {
            }

            override fun onFileSelected(requestCode: Int, files: List<DocumentFile>) {
                // Only the first selected document is used.
                val file = files.first()
                // Case-insensitive substring test on the extension, so "TTF" passes while a file
                // with no "ttf" in its extension gets the wrong-file toast.
                if (file.extension.contains("ttf", true)) {
                    // A fresh UUID directory per pick keeps files from earlier picks out of this
                    // package.
                    tempDir = "${FileUtils.getTempDirectory(context)}/${UUID.randomUUID()}"
                    File(tempDir!!).mkdirs()
                    Log.debug("tempDir = $tempDir")
                    // The font is always stored under this fixed name, which is the file
                    // addFilesToHwt later puts into the archive's fonts entry.
                    fontFile = File(tempDir + "/DroidSansChinese.ttf")
                    readResult(file)
                } else {
                    Toast.makeText(context, R.string.wrong_file, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun clickListeners() {
        binding.selectFontButton.setOnClickListener { openFileChooser() }
        binding.createFontButton.setOnClickListener { createFont() }
        binding.previewFontTextView.setOnClickListener { changePreviewText() }
    }

    private fun openFileChooser() {
        simpleStorage.openFilePicker(516)
    }

    private fun createFont() {
        // The first lambda runs only after the package has been written to the output file.
        addFilesToHwt({
            val customAlertDialog = CustomAlertDialog(context, R.string.complete, R.string.font_complete_created_message)
            val dialog = customAlertDialog
                .addGif(R.raw.font_preview_webp)
                .addAccentButton(R.string.open_theme_manager) {
                    // Tries to launch the Huawei theme manager; a false return means it could not
                    // be started, so a toast is shown.
                    if (!Utils.executeAppByPackage(context,
                            "com.huawei.android.thememanager",
                            true)) {
                        Toast.makeText(context, R.string.error_openning_themes, Toast.LENGTH_SHORT).show()
                    }
                    // The dialog is dismissed whether or not the launch succeeded.
                    customAlertDialog.dismiss()
                }
            dialog.show()
        }, {

        })
    }

    private fun changePreviewText() {
        val editText = EditText(context)
        editText.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply { gravity = Gravity.CENTER }
        editText.gravity = Gravity.CENTER_HORIZONTAL
        val title = TextView(context).apply {
            text = context.getString(R.string.change_preview_text)
            gravity = Gravity.CENTER_HORIZONTAL
            setTextColor(AppThemesHelper.getThemeColor(context, 18))
            textSize = 18f
            setTypeface(typeface, Typeface.BOLD)
        }
        val dialog = AlertDialog.Builder(context)
            .setView(editText)
            .setCustomTitle(title)
            .setNegativeButton(R.string.cancel, null)
            .setNeutralButton(context.getString(R.string.restore)) { _, _ ->
                binding.previewFontTextView.text = DEFAULT_PREVIEW_MSG
                AppPrefs.get(context).previewFontMsg = DEFAULT_PREVIEW_MSG
            }
            .setPositiveButton(R.string.ok) { dialog, _ ->
                binding.previewFontTextView.text = editText.text.toString()
                // Saved so the custom text survives restarts and is used by later screenshots.
                AppPrefs.get(context).previewFontMsg = editText.text.toString()
                dialog.dismiss()
            }.create()
        // Prefills the editor with the current preview text before the dialog is shown.
        editText.setText(binding.previewFontTextView.text.toString())
        dialog.window?.setBackgroundDrawableResource(R.drawable.custom_alert_dialog_bg)
        dialog.show()
    }

    private fun readResult(file: DocumentFile) {
        // The target is deleted and recreated so the copy starts from an empty file.
        if (fontFile != null) {
            if (fontFile!!.exists()) {
                fontFile!!.delete()
            }
            fontFile!!.createNewFile()
        }
        // use closes both streams even if the copy throws.
        file.openInputStream(context)?.use { inStream ->
            fontFile?.outputStream()?.use { outStream ->
                inStream.copyTo(outStream)
            }
        }
        // The typeface must be applied to the preview view before createScreenshots, because the
        // screenshots capture that view.
        typeface = Typeface.createFromFile(fontFile)
        binding.previewFontTextView.typeface = typeface
        binding.createFontButton.visibility = View.VISIBLE
        // fontName must be set before createDescription, which embeds it.
        readFontName()
        createScreenshots()
        createDescription()
        // The template is copied last; addFilesToHwt adds the files generated above into it.
        copyFontTemplate()
    }


    private fun readFontName() {
        if (fontFile != null) {
            fontName = null
            try {
                // Any parsing error is logged and handled like a missing name.
                fontName = TTFAnalyzer().getTtfFontName(fontFile!!.absolutePath)
            } catch (e: Exception) {
                Log.error("read font name error", e)
            }
            if (fontName == null) {
                // Fallback from the file path; since the font is always saved as
                // DroidSansChinese.ttf, this yields "droidsanschinese".
                fontName = fontFile!!.absolutePath.substringAfterLast('/').lowercase().removeSuffix(".ttf")
            }
            Log.debug("fontName = $fontName")
        }
    }

    private fun createScreenshots() {
        // These three names are the exact files addFilesToHwt looks for in tempDir.
        createPreview(540, 606, "preview_fonts_0_50.png")
        createPreview(540, 960, "preview_unlock_0.jpg")
        createPreview(400, 286, "pic_font_default.jpg")
    }

    private fun createDescription() {
        // The font name comes from the font file, so it is escaped before going into the XML
        val escapedName = fontName?.replace("&", "&amp;")?.replace("<", "&lt;")?.replace(">", "&gt;")
        // The XML is built fully in memory and then written in one append.
        val descriptionXml = buildString {
            appendLine("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
            appendLine("<HwTheme>")
            appendLine("<title>${escapedName}</title>")
            appendLine("<title-cn>${escapedName}</title-cn>")
            appendLine("<author>fontsmith by Sample Studio</author>")
            appendLine("<designer>Google</designer>")
            appendLine("<screen>HD</screen>")
            appendLine("<version>1.0</version>")
            appendLine("<osversion>6.0.1</osversion>")
            appendLine("<font>${escapedName}</font>")
            appendLine("<font-cn>${escapedName}</font-cn>")
            appendLine("<briefinfo>Just fonts generated by Themes for Huawei and Honor</briefinfo>")
            appendLine("</HwTheme>")
        }
        try {
            val file = File(tempDir + File.separator + "description.xml")
            // Any failure here is only logged, so createFont can still run without a description
            // file.
            file.createNewFile()
            FileOutputStream(file).use { fos ->
                OutputStreamWriter(fos).use { osw ->
                    osw.append(descriptionXml)
                }
            }
        } catch (e: Exception) {
            Log.error("Create description.xml error", e)
        }
    }

    private fun createPreview(width: Int, height: Int, name: String) {
        // Starts from a blank white canvas of the requested size.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
        // Captures the preview view as it currently looks, with its typeface and text.
        val overlayBitmap = ImageUtils.getViewScreenshotBitmap(binding.previewFontTextView)
        bitmap.eraseColor(Color.WHITE)
        // factor is the shorter side over the longer side: 540x960 gives 0.5625, 400x286 gives
        // 0.715, and 540x606 gives about 0.891.
        val factor = if (height > width) {
            width.toFloat() / height.toFloat()
        } else {
            height.toFloat() / width.toFloat()
        }
        // The screenshot is scaled by factor, so a 1000x300 capture becomes 562x168 for the
        // 540x960 image, because toInt truncates.
        val overlayBitmapCrop = Bitmap.createScaledBitmap(
            overlayBitmap,
            (overlayBitmap.width * factor).toInt(),
            (overlayBitmap.height * factor).toInt(),
            true
        )
        val finalBitmap = ImageUtils.overlayBitmapToCenter(bitmap, overlayBitmapCrop)
        // Encoded as WEBP at quality 85 under the given name in tempDir.
        finalBitmap.saveToFile(File(tempDir!!), name, Bitmap.CompressFormat.WEBP, 85)
    }


    private fun copyFontTemplate() {
        try {
            // use closes the raw resource stream once the copy finishes.
            context.resources.openRawResource(R.raw.font_template).use { inStream ->
                File(tempDir + "/font_template.hwt").outputStream()
                    .use { out ->
                        inStream.copyTo(out)
                    }
            }
        } catch (e: IOException) {
            // An IOException is only printed; the template then turns up missing when
            // addFilesToHwt opens it.
            e.printStackTrace()
        }
    }

    private fun addFilesToHwt(complete: () -> Unit, failure: () -> Unit) {
        try {
            Log.debug("add files to hwt")
            val zip = File(tempDir + "/font_template.hwt")
            // description.xml and the default picture are added in a call with no folder argument.
            ZipUtils.addFilesToZip(zip, File(tempDir!!), arrayOf(
                File(tempDir + "/description.xml"),
                File(tempDir + "/pic_font_default.jpg")))
            // The two preview images are added in a call that passes "preview".
            ZipUtils.addFilesToZip(zip, File(tempDir), "preview", arrayOf(
                File(tempDir + "/preview_fonts_0_50.png"),
                File(tempDir + "/preview_unlock_0.jpg")))
            // The font and the default picture are added in a call that passes "fonts".
            ZipUtils.addFilesToZip(zip, File(tempDir!!), "fonts", arrayOf(
                File(tempDir + "/DroidSansChinese.ttf"),
                File(tempDir + "/pic_font_default.jpg")))
            // Collapses "//" so that a themes path ending in a separator still gives a single
            // slash before the file name.
            val outputFile = createOutputDocumentFile("${FileUtils.getThemesFolderFullPath()}${File.separator}$fontName.hwt".replace("//",
                "/"))
            // A null result means no output document could be created, and the failure callback
            // runs.
            if (outputFile == null) {
                failure()
            } else {
                // The finished archive is read back as a DocumentFile and streamed to the output
                // document.
                DocumentFileCompat.fromFile(ThemesForHuawei.getApplicationContext(), zip)
                    ?.openInputStream(ThemesForHuawei.getApplicationContext()).use { inStream ->
                        outputFile.openOutputStream(ThemesForHuawei.getApplicationContext())?.use { outStream ->
                            inStream?.copyTo(outStream)
                            // Runs inside the output use block, before the output stream is
                            // closed.
                            complete()
                            // The temp archive is deleted only when an output stream was opened.
                            zip.delete()
                        }
                    }
            }
            Log.debug("add files to hwt is complete")
        } catch (e: Exception) {
            Log.error("add files to font hwt error", e)
            failure()
        }
    }


    @Suppress("DEPRECATION")
    private fun createOutputDocumentFile(outputFilename: String): DocumentFile? {
        // Below Android 11, the code looks for a persisted tree permission whose path contains the
        // themes folder name.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val treeUri =
                ThemesForHuawei.getApplicationContext().contentResolver.persistedUriPermissions.firstOrNull {
                    it.uri.path!!.contains(FileUtils.getOnlyThemesFolder(), true)
                }?.uri
            Log.debug("treeUri = $treeUri")
            if (treeUri == null) {
                // With no such grant, the parent directory is created by path and the file is made
                // inside it.
                DocumentFileCompat.mkdirs(ThemesForHuawei.getApplicationContext(),
                    outputFilename.substringBeforeLast('/'))?.let { doc ->
                    doc.makeFile(ThemesForHuawei.getApplicationContext(), outputFilename.substringAfterLast('/'))
                }
            } else {
                // With a grant, the file is created as a binary document in the granted tree.
                DocumentFile.fromTreeUri(ThemesForHuawei.getApplicationContext(),
                    treeUri)
                    ?.createFile("application/octet-stream", outputFilename.substringAfterLast('/'))

            }
        } else {
            // On Android 11 and above, first throws when no grant matches; addFilesToHwt catches
            // that and calls failure.
            ThemesForHuawei.getApplicationContext().contentResolver.persistedUriPermissions.first {
                it.uri.path!!.contains(FileUtils.getOnlyThemesFolder(), true)
            }.uri.let {
                DocumentFile.fromTreeUri(ThemesForHuawei.getApplicationContext(), it)
                    ?.createFile("application/octet-stream", outputFilename.substringAfterLast('/'))
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // SimpleStorage receives the picker result here and, from it, calls filePickerCallback.
        simpleStorage.onActivityResult(requestCode, resultCode, data)
    }


    companion object {
        private const val BUFFER = 4096

        /**
         * Latin and Cyrillic lines; the Restore button and createFont's preview both fall back to
         * this text.
         */
        const val DEFAULT_PREVIEW_MSG =
            """A B C D E F G H
I J K L M N O P
А Б В Г Д Е Ж З
И К Л М Н О П Р"""
    }
}
