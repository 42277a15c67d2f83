/*
 * Lets a signed-in user pick an .hwt theme package, reads it into a per-instance temp folder,
 * previews it, and uploads it to the store. The picker callback passes the chosen document to
 * readResult. That runs readDataFromHwt on a worker thread, which calls unpackHwt,
 * checkSmallCompleteness and the companion XML helpers, then fills the description chips and
 * screenshots. Tags, EMUI versions, scope and a Google Play link are gathered through the buttons
 * set up in clickListeners. The send button starts a ThemeUploader, which works in this order:
 * check the theme, zip and split the temp folder, upload the parts one by one, merge them, insert
 * the theme record, then finish in complete. Worker threads and UI callbacks both read and write
 * the activity fields (descriptionItems, source, destination, the content flags, the selection
 * lists, scope), so every view change made off the UI thread is posted or wrapped in
 * runOnUiThread.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.documentfile.provider.DocumentFile

import com.anggrayudi.storage.SimpleStorage
import com.anggrayudi.storage.callback.FilePickerCallback
import com.anggrayudi.storage.file.extension
import com.anggrayudi.storage.file.openInputStream
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.ActivitySimpleShareBinding
import com.zenveza.gmanrainy.emuithemestore.databinding.EnterGooglePlayLinkDialogBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomProgressDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.SelectorDialog
import com.zenveza.gmanrainy.emuithemestore.login.LoginProvider
import com.zenveza.gmanrainy.emuithemestore.network.CountingFileRequestBody
import com.zenveza.gmanrainy.emuithemestore.networkservice.CheckThemeExistRequest
import com.zenveza.gmanrainy.emuithemestore.networkservice.InsertThemeRequest
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.safeEnqueue
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils
import com.zenveza.gmanrainy.emuithemestore.utils.ImageUtils
import com.zenveza.gmanrainy.emuithemestore.utils.StringUtils
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.emuithemestore.utils.ZipUtils
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog
import com.zenveza.gmanrainy.toolkits.extensions.getFilename
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.zenveza.gmanrainy.toolkits.extensions.visible

import de.jupf.staticlog.Log

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.UUID
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import okhttp3.MultipartBody

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Update mode starts when the launching intent's action is UPDATE_THEME. The existing id,
 * versions, tags and scope then come from the extras below, and the package title is checked
 * against the stored theme.
 */
class ShareThemeActivity : BaseAppCompatActivity() {
    companion object {
        /**
         * UPDATE_THEME is compared with intent.action, not read as an extra; the other
         * UPDATE_THEME_* keys are extras, read only when that action matches.
         */
        const val UPDATE_THEME = "update_theme"
        const val UPDATE_THEME_UNIQID = "update_theme_uniqid"
        const val UPDATE_THEME_EMUI_VERSION = "update_theme_emui_versions"
        const val UPDATE_THEME_TAGS = "update_theme_tags"
        const val UPDATE_THEME_SCOPE = "update_theme_scope"
        /** Set when the package error dialog starts the screen afresh, which then opens the picker. */
        const val SELECT_ANOTHER_THEME = "select_another_theme"

        /**
         * Builds a namespace-aware pull parser over the UTF-8 bytes of the string. When the fourth
         * character is '<', the first three characters are dropped so the input starts at that
         * '<'. The string must have at least four characters, or xmlString[3] throws.
         */
        fun prepareXpp(xmlString: String): XmlPullParser {
            val xmlPullParserFactory = XmlPullParserFactory.newInstance()
            xmlPullParserFactory.isNamespaceAware = true
            val parser = xmlPullParserFactory.newPullParser()
            // Prepending "" turns the Char into a String so it can be compared with "<".
            val stream: InputStream = if ("" + xmlString[3] == "<") {
                ByteArrayInputStream(xmlString.substring(3).toByteArray(StandardCharsets.UTF_8))
            } else {
                ByteArrayInputStream(xmlString.toByteArray(StandardCharsets.UTF_8))
            }
            parser.setInput(stream, "UTF-8")
            return parser
        }

        /**
         * True when either the <hwthemes>…</hwthemes> pair or the <hwtheme>…</hwtheme> pair
         * appears, ignoring case, so "<HwTheme>…</HwTheme>" passes. Only the bare tag text is
         * matched: an opening tag with attributes, such as <hwtheme id="x">, does not count.
         */
        fun validateXmlDescription(xmlString: String): Boolean {
            var validated = false
            listOf("hwthemes", "hwtheme").forEach {
                Log.debug("check <$it>  </$it>")
                if (xmlString.contains("<$it>", true) && xmlString.contains(
                        "</$it>",
                        true
                    )
                ) {
                    validated = true
                }
            }
            return validated
        }

        /**
         * Walks the parser events and keeps each start tag other than the HwTheme, HwThemes and
         * resources wrappers, paired with its text. nextText throws for an element that has child
         * tags, so such elements are skipped. Empty text is skipped too. Any other parser error
         * ends the walk, and the items found so far are returned. Example:
         * <HwTheme><title>Blue</title><author></author></HwTheme> yields only
         * DescriptionItem("title", "Blue").
         */
        fun parseXmlString(xmlPullParser: XmlPullParser): MutableList<DescriptionItem> {
            Log.debug("parse xml")
            val descriptions = mutableListOf<DescriptionItem>()
            try {
                while (xmlPullParser.eventType != XmlPullParser.END_DOCUMENT) {
                    if (xmlPullParser.eventType == XmlPullParser.START_TAG) {
                        val itemName = xmlPullParser.name
                            .trim { it <= ' ' }
                        if (!itemName.equals("HwTheme", true) && !itemName.equals(
                                "resources",
                                true
                            ) && !itemName.equals("HwThemes", true)
                        ) {
                            val itemValue: String? = try {
                                // nextText leaves the parser on the element's END_TAG, and the
                                // next() call below moves past it.
                                xmlPullParser.nextText()
                            } catch (e: Exception) {
                                null
                            }
                            if (itemValue != null && itemValue.isNotEmpty()) {
                                descriptions.add(DescriptionItem(itemName, itemValue))
                            }
                        }
                    }
                    xmlPullParser.next()
                }
            } catch (e: Exception) {
                Log.error("error", e)
            }
            return descriptions
        }
    }

    lateinit var binding: ActivitySimpleShareBinding
    /**
     * Set in unpackHwt when any zip entry ends with .ttf, reset by selectThemeButton, and turned
     * into "Font" in insertTheme's themeContent.
     */
    private var hasFont = false
    /**
     * Set when the extracted theme.xml contains "item package". Once true, later theme.xml files
     * are not read. It becomes "Engine" in themeContent.
     */
    private var hasHuaweiEngine = false
    /**
     * Number of preview_compressed_*.jpg files found in the temp folder, sent to the server as
     * isDesc.
     */
    private var compressedImages = 0
    /**
     * Parsed description of the current package. The title, author and version getters, the
     * update-title check and the chip view all read it.
     */
    private val descriptionItems: MutableList<DescriptionItem> = ArrayList()
    /**
     * The picked document. readResult sets it before readDataFromHwt, which reads it with !! and
     * copies it into the temp folder.
     */
    private var source: DocumentFile? = null
    /**
     * Set first to tempDir/<picked name>, then in readDataFromHwt to tempDir/<tempFolderUUID>.hwt,
     * the copy that gets zipped.
     */
    private var destination: File? = null
    /**
     * Stays "" until the link dialog accepts a value; sent as gplay.
     */
    private var googlePlayLink = ""
    /**
     * Taken from the description title. insertTheme reads it with !!, so a package without a title
     * cannot be inserted.
     */
    private var themeName: String? = null
    private val tagsList = mutableListOf<String>()
    /**
     * Filled by ShareThemeTagsSelectedHandler or by the update extras; insertTheme joins it with
     * commas.
     */
    var selectedTagsList = mutableListOf<String>()
    private val versionsList = mutableListOf<String>()
    /**
     * Entries must have the form "<prefix> <number>", for example "EMUI 10.1", because
     * updateEmuiVersionButtonDescription splits them on a space and parses the number.
     */
    val selectedVersionsList = mutableListOf<String>()
    /**
     * One random id per activity instance, so recreate() gives the new instance a fresh temp
     * folder and .hwt copy name.
     */
    private val tempFolderUUID = UUID.randomUUID().toString()
    /**
     * Lazy, so context is first needed when a worker thread or uploader uses the folder, not
     * during construction.
     */
    private val tempDir by lazy { FileUtils.getTempUploadThemeDirectory(context) + "/" + tempFolderUUID }
    /**
     * Keeps the decoded preview bitmaps so clearScreenShots can recycle them.
     */
    private val screenShotsList: MutableList<Bitmap> = ArrayList()
    private var updateTheme = false
    private var uniqid: String? = null
    /**
     * Set to "small" by readDataFromHwt, from the update extra, or through ScopeSelectedHandler;
     * sent as scope in insertTheme.
     */
    var scope: String? = null

    /**
     * Created with the activity; onActivityResult forwards results to it so the picker callback
     * fires.
     */
    private val simpleStorage = SimpleStorage(this)

    /**
     * Sets up the screen, then checks login and reads the intent. The login error dialog finishes
     * the activity only when it is dismissed; the rest of onCreate still runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimpleShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.share_theme)
        clickListeners()
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A negative user id means no user is logged in here. Uploading later needs
        // LoginProvider's userId.
        if (LoginProvider.getInstance().userId < 0) {
            val dialog = CustomAlertDialog(context)
            dialog.setTitle(R.string.error)
            dialog.setMessage(getString(R.string.something_went_wrong))
            dialog.addLottieAnimation(R.raw.emoji_shock_lottie)
            dialog.setOnDismissListener { dialog.activity.finish() }
            dialog.show()
        }
        // Both lists load asynchronously, so the tag and version dialogs may open before the data
        // arrives.
        loadTagsAndEmui()
        if (intent.getBooleanExtra(SELECT_ANOTHER_THEME, false)) {
            // The extra is removed before the picker opens, so a later recreate() (from
            // descriptionFileError, for example) does not open the picker again unless
            // showErrorDialog puts the extra back.
            intent.removeExtra(SELECT_ANOTHER_THEME)
            showFileChooser()
        }
        // A missing array extra makes the !! throw. The empty catch then skips the remaining steps
        // of the branch, such as hiding the buttons, while updateTheme stays true.
        try {
            intent?.let { intent ->
                intent.action?.let { intentAction ->
                    when (intentAction) {
                        // A share intent needs no setup here; the user still picks the file with
                        // the select button.
                        Intent.ACTION_SEND -> {}
                        UPDATE_THEME -> {
                            updateTheme = true
                            uniqid = intent.getStringExtra(UPDATE_THEME_UNIQID)
                            selectedVersionsList.addAll(
                                intent.getStringArrayExtra(
                                    UPDATE_THEME_EMUI_VERSION
                                )!!
                            )
                            selectedTagsList.addAll(
                                intent.getStringArrayExtra(UPDATE_THEME_TAGS)!!
                            )
                            // Shows the preset versions on the button and reveals the send button.
                            updateEmuiVersionButtonDescription()
                            // The EMUI and scope buttons are hidden in update mode, so the values
                            // passed in cannot be changed.
                            binding.shareThemeSelectEmuiButton.gone()
                            intent.getStringExtra(UPDATE_THEME_SCOPE)?.let {
                                scope = it
                            }
                            binding.shareThemeSelectScopeButton.gone()
                            binding.shareThemeSelectTagsButton.text =
                                StringUtils.join(selectedTagsList, ",")
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forward, SimpleStorage never receives the picker result and onFileSelected
        // is not called.
        simpleStorage.onActivityResult(requestCode, resultCode, data)
    }

    private fun loadTagsAndEmui() {
        loadTagsList()
        loadEmuiList()
    }


    private fun showFileChooser() {
        // The callback is set again on each call, before the picker opens with request code 5112,
        // which comes back as requestCode.
        simpleStorage.filePickerCallback = object : FilePickerCallback {
            override fun onFileSelected(requestCode: Int, files: List<DocumentFile>) {
                // Only the first selected document is used.
                val file = files.first()
                Log.debug("onFileSelected, requestCode = $requestCode, file = ${file.uri} ")
                // The file name is preferred and the extension is used only when the name is null,
                // so both "Blue.hwt" and a nameless file with extension "hwt" pass the check
                // below, while "Blue.zip" gets the toast.
                val fileExtension = file.name ?: file.extension
                if (fileExtension.endsWith("hwt")) {
                    readResult(file)
                } else {
                    Toast.makeText(
                        context,
                        R.string.wrong_file,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            // A denied permission is only logged; no message appears.
            override fun onStoragePermissionDenied(requestCode: Int, files: List<DocumentFile>?) {
                Log.debug("onStoragePermissionDenied")
            }
        }
        simpleStorage.openFilePicker(5112)

    }


    /**
     * Posted so the scroll runs after pending layout passes and reaches views that were just made
     * visible.
     */
    fun scrollDown() {
        binding.shareThemeScrollview.post {
            binding.shareThemeScrollview.fullScroll(
                View.FOCUS_DOWN
            )
        }
    }

    private fun uploadTheme() {
        // Each press makes a new ThemeUploader, so part counters and the progress dialog start
        // fresh.
        ThemeUploader().uploadTheme()
    }


    /**
     * Packs the files by absolute path at best compression. Callers pass the temp folder's
     * contents taken before package.zip exists.
     */
    private fun packFilesToZip(fileList: List<File>, zipPath: String) {
        val filesToPack = mutableListOf<String>()
        for (file in fileList)
            filesToPack.add(file.absolutePath)
        ZipUtils.packFilesToArchive(
            filesToPack.toTypedArray(),
            zipPath,
            Deflater.BEST_COMPRESSION
        )
    }

    /**
     * Builds one chip: a bold name followed by the value, rendered from HTML, with theme color
     * index 18, 2dp vertical margins and 8dp/4dp padding.
     */
    private fun createDescriptionTextView(name: String, value: String): TextView {
        val textView = TextView(context)
        textView.setTextColor(AppThemesHelper.getThemeColor(textView.context, 18))
        textView.text =
            Html.fromHtml(String.format("<b>%s</b> %s", name, value))
        textView.background = AppThemesHelper.getDrawable(textView.context, R.drawable.chip_drawable)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(
            0,
            Utils.dpToPx(textView.context, 2),
            0,
            Utils.dpToPx(textView.context, 2)
        )
        textView.layoutParams = params
        textView.setPadding(
            Utils.dpToPx(textView.context, 8),
            Utils.dpToPx(textView.context, 4),
            Utils.dpToPx(textView.context, 8),
            Utils.dpToPx(textView.context, 4)
        )
        return textView
    }

    /**
     * Runs on the worker thread, so each view change is posted. Posts run in order, which makes
     * the removeAllViews run before the adds. "uid" items are not shown.
     */
    private fun updateDescriptionView() {
        binding.shareThemeInfoPreviewLinearlayout.post { binding.shareThemeInfoPreviewLinearlayout.removeAllViews() }
        for (descriptionItem in descriptionItems) {
            if (descriptionItem.name == "uid") {
                continue
            }
            binding.shareThemeInfoPreviewLinearlayout.post {
                binding.shareThemeInfoPreviewLinearlayout.addView(
                    createDescriptionTextView(descriptionItem.name, descriptionItem.value)
                )
                // Outside update mode, a "version" item picks the EMUI version. The first prefix
                // in the list that the value starts with wins, and longer prefixes come first, so
                // "10.1.0" gives "EMUI 10.1" while "10.0" gives "EMUI 10". A value matching no
                // prefix leaves the button unchanged.
                if (!updateTheme) {
                    when {
                        descriptionItem.name.lowercase() == "version" -> {
                            val versions = arrayOf("11", "10.1", "10", "9.1", "9", "8", "5", "4", "3")
                            val themeVersion = descriptionItem.value.lowercase()
                            for (version in versions) {
                                if (themeVersion.startsWith(version)) {
                                    binding.shareThemeSelectEmuiButton.text =
                                        String.format("EMUI %s", version)
                                    // The detected version replaces any earlier selection, and the
                                    // send button becomes visible.
                                    selectedVersionsList.clear()
                                    selectedVersionsList.add("EMUI $version")
                                    binding.sendThemeButton.visible()
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as readResult, except that the file name comes from the intent: EXTRA_STREAM when
     * fromShareIntent is true, the data URI otherwise. The worker thread reads the package, and
     * the outcome picks a dialog or the preview animation.
     */
    private fun readActivityResult(data: Intent, fromShareIntent: Boolean) {
        val progressDialog = CustomProgressDialog(activity, context, false)
        progressDialog.setApplyBlurAfterShowing(true)
        progressDialog.setMessage(getString(R.string.loading_in_progress))
        progressDialog.show()
        try {
            val thread = Thread {
                FileUtils.clearTempFolder()
                File(tempDir + File.separator).mkdirs()
                val uri: Uri? = if (fromShareIntent) {
                    data.getParcelableExtra(Intent.EXTRA_STREAM)
                } else {
                    data.data
                }
                val filename = uri!!.lastPathSegment
                destination = File("$tempDir${File.separator}$filename")
                // The check uses contains(".hwt"), so "Blue.hwt.bak" passes. A null name also goes
                // on to reading.
                if (filename != null && !filename.contains(".hwt")) {
                    progressDialog.cancel()
                    // The dialog is built on the UI thread because this code runs on the worker
                    // thread. Yes reopens the picker; No or dismissing finishes the activity.
                    runOnUiThread {
                    val dialog = CustomAlertDialog(
                        context, R.string.wrong_file,
                        R.string.choose_hwt_file
                    )
                    dialog
                        .addAccentButton(android.R.string.yes) {
                            dialog.dismiss()
                            showFileChooser()
                        }
                        .addButton(android.R.string.no) { activity.finish() }
                        .setOnDismissListener { activity.finish() }
                    dialog.show() }
                } else {
                    val read = readDataFromHwt(source!!.uri)
                    // read is tri-state: true means success, false means an invalid description,
                    // and null means the error dialog is already showing.
                    if (read == true) {
                        progressDialog.cancel()
                        val animation = AnimationUtils.loadAnimation(
                            context,
                            R.anim.cardview_translate_swipe_right_to_left
                        )
                        animation.setAnimationListener(ReadActivityResultAnimationListener(this))
                        binding.shareThemeInfoPreviewLinearlayout.post {
                            binding.shareThemeInfoPreviewLinearlayout.visibility = View.VISIBLE
                            binding.shareThemeInfoPreviewLinearlayout.startAnimation(animation)
                        }
                    } else {
                        progressDialog.cancel()
                        // null: readDataFromHwt has already shown the package error.
                        if (read == false) descriptionFileError()
                    }
                }
            }
            thread.start()
        } catch (e: Exception) {
            // Exceptions inside the thread body are not caught here, only those from creating or
            // starting the thread.
            throw IllegalStateException(e.message!!.toString())
        }
    }


    /**
     * Shows a progress dialog, then reads the picked package on a new thread. Success slides in
     * the preview card; otherwise the dialog is cancelled and, for a false result, the description
     * error dialog is shown.
     */
    private fun readResult(file: DocumentFile) {
        val progressDialog = CustomProgressDialog(activity, context, false)
        progressDialog.setApplyBlurAfterShowing(true)
        progressDialog.setMessage(getString(R.string.loading_in_progress))
        progressDialog.show()
        try {
            val thread = Thread {
                FileUtils.clearTempFolder()
                File(tempDir + File.separator).mkdirs()
                // source must be set before readDataFromHwt, which reads source!! for both the
                // copy and the log.
                source = file
                val filename = file.name
                // Provisional; readDataFromHwt changes it to the <tempFolderUUID>.hwt copy.
                destination = File("$tempDir${File.separator}$filename")
                // Only a name without ".hwt" in it is rejected here. A null name goes on to
                // reading.
                if (filename != null && !filename.contains(".hwt")) {
                    progressDialog.cancel()
                    runOnUiThread {
                    val dialog = CustomAlertDialog(
                        context, R.string.wrong_file,
                        R.string.choose_hwt_file
                    )
                    dialog
                        .addAccentButton(android.R.string.yes) {
                            dialog.dismiss()
                            showFileChooser()
                        }
                        .addButton(android.R.string.no) { activity.finish() }
                        .setOnDismissListener { activity.finish() }
                    dialog.show() }
                } else {
                    val read = readDataFromHwt(source!!.uri)
                    if (read == true) {
                        progressDialog.cancel()
                        val animation = AnimationUtils.loadAnimation(
                            context,
                            R.anim.cardview_translate_swipe_right_to_left
                        )
                        animation.setAnimationListener(ReadResultAnimationListener(this))
                        // Posted because this runs on the worker thread.
                        binding.shareThemePreviewCardview.post {
                            binding.shareThemePreviewCardview.visibility = View.VISIBLE
                            binding.shareThemePreviewCardview.startAnimation(animation)
                        }
                    } else {
                        progressDialog.cancel()
                        // null: readDataFromHwt has already shown the package error.
                        if (read == false) descriptionFileError()
                    }
                }
            }
            thread.start()
        } catch (e: Exception) {
            throw IllegalStateException(e.message!!.toString())
        }
    }

    /**
     * Wrapped in runOnUiThread so the worker thread can call it. The button recreates the
     * activity. onCreate has already removed SELECT_ANOTHER_THEME, so the new instance waits for
     * the select button instead of opening the picker.
     */
    private fun descriptionFileError() = runOnUiThread {
        val dialog = CustomAlertDialog(context)
        dialog.setTitle(R.string.error_while_read_description)
        dialog.addLottieAnimation(R.raw.emoji_shock_lottie)
        dialog.addButton(R.string.select_another_theme) { super.activity.recreate() }
        dialog.show()
    }

    /**
     * True when the package is read, false when its description is invalid, null when reading
     * failed and the package error dialog is shown.
     */
    private fun readDataFromHwt(uri: Uri): Boolean? {
        try {
            // unpackHwt is true only when a portrait thumbnail was made. A package whose previews
            // are all landscape therefore lands in the catch, which shows the package error and
            // returns null.
            if (!unpackHwt(uri)) {
                Log.error("Unpack Hwt Failed")
                throw Exception()
            }
            // scope becomes "small" only when checkSmallCompleteness returns true; otherwise it
            // keeps its current value, such as the one passed in for an update.
            if (checkSmallCompleteness(uri)) {
                scope = "small"
            }
            // Reads the description.xml that unpackHwt extracted to the top of the temp folder.
            val descriptionString =
                FileUtils.getStringFromFile(tempDir + File.separator + "description.xml")
            // A false result from here or from the empty check below makes the caller show
            // descriptionFileError.
            if (!validateXmlDescription(descriptionString)) {
                return false
            }
            descriptionItems.clear()
            descriptionItems.addAll(
                parseXmlString(
                    prepareXpp(
                        descriptionString
                    )
                )
            )
            if (descriptionItems.isEmpty())
                return false
            updateDescriptionView()
            themeName = getDescriptionTitle()
            // The whole package is copied as tempDir/<tempFolderUUID>.hwt, so
            // checkTempFolderCorrect finds a .hwt file and the package goes into the uploaded zip.
            destination = File("$tempDir${File.separator}$tempFolderUUID.hwt")
            Log.debug("source = " + source!!.uri)
            // When openInputStream gives null, no copy is made and no error is raised.
            source!!.openInputStream(context)?.use { input ->
                destination!!.createNewFile()
                FileOutputStream(destination!!).use { output -> input.copyTo(output) }
            }
            // Only the counter is reset here; earlier bitmaps and views are cleared by the select
            // button through clearScreenShots.
            compressedImages = 0
            val tempDirFiles =
                FileUtils.getFilesList(File(tempDir))
            for (file in tempDirFiles) {
                val path = file.path
                // Matches the preview_compressed_N.jpg files that unpackHwt writes. Each one
                // becomes a rounded (radius 25) preview with 16px side padding. The view is built
                // on this thread and added on the UI thread.
                if (path.contains("compressed") && path.contains(".jpg")) {
                    val previewBitmap = BitmapFactory.decodeFile(file.absolutePath)
                    screenShotsList.add(previewBitmap)
                    val imageView = ImageView(context)
                    imageView.setImageBitmap(
                        ImageUtils.getRoundedCornerBitmap(
                            previewBitmap,
                            25
                        )
                    )
                    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    imageView.adjustViewBounds = true
                    imageView.setPadding(16, 0, 16, 0)
                    imageView.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    runOnUiThread {
                        binding.screenshotsLinearlayout.addView(imageView)
                    }
                    compressedImages += 1
                }
                // theme.xml is the copy of the unlock/theme.xml entry made by unpackHwt.
                if (!hasHuaweiEngine && path.contains("theme.xml")) {
                    val themeString = FileUtils.getStringFromFile(path)
                    hasHuaweiEngine = themeString.contains("item package")
                }
            }
            // In update mode the stored theme is fetched asynchronously. If its title differs from
            // the package's "title" value (exact match, case-sensitive), an error dialog appears
            // and its OK finishes the activity. true is returned before this check completes, so
            // the preview shows first.
            if (updateTheme && uniqid != null) {
                RestfulApi
                    .themesService
                    .getThemeByUniqId(uniqid!!)
                    .safeEnqueue({ themeItem ->
                        Log.debug("Check same theme, themeItem = $themeItem")
                        val descriptionItem = descriptionItems.firstOrNull { it.name == "title" }
                        if (descriptionItem != null) {
                            Log.debug("Check same theme, descriptionItem = $descriptionItem")
                            if (themeItem.title != descriptionItem.value) {
                                CustomAlertDialog(activity, context).apply {
                                    setTitle(R.string.error)
                                    setMessage(R.string.wrong_file_for_update)
                                    addLottieAnimation(R.raw.emoji_shock_lottie)
                                    addButton(R.string.ok) { activity.finish() }
                                    show()
                                }
                            }
                        }
                    })
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.error("readData Error", e)
            showErrorDialog()
            return null
        }
        return false
    }

    /**
     * Detaches each bitmap from its ImageView before recycling, so no view keeps drawing a
     * recycled bitmap. Every child of the layout is cast to ImageView. Must run on the UI thread
     * because it touches views.
     */
    private fun clearScreenShots() {
        for (i in 0 until binding.screenshotsLinearlayout.childCount) {
            val imageView = binding.screenshotsLinearlayout.getChildAt(i) as ImageView
            imageView.setImageBitmap(null)
        }
        for (previewBitmap in screenShotsList) {
            previewBitmap.recycle()
        }
        screenShotsList.clear()
        binding.screenshotsLinearlayout.removeAllViews()
    }

    private fun getDescriptionTitle(): String? {
        // Case-insensitive; null when the package has no title.
        return descriptionItems.firstOrNull { it.name.equals("title", true) }?.value
    }

    private fun getDescriptionAuthor(): String {
        // Gives "" when no author is present; checkThemeExist sends it as is.
        return descriptionItems.firstOrNull { it.name.equals("author", true) }?.value ?: ""
    }

    fun getDescriptionVersion(): String {
        // Gives "" when no version is present.
        return descriptionItems.firstOrNull { it.name.equals("version", true) }?.value ?: ""
    }

    /**
     * Called once from onCreate. Each tag's nameDefault is appended when the response arrives, so
     * the tag dialog shows whatever has arrived by the time it opens.
     */
    private fun loadTagsList() {
        RestfulApi.themesService.getTags().enqueue({ tagsList ->
            tagsList?.forEach {
                this.tagsList.add(it.nameDefault)
            }
        })
    }

    /**
     * onLoaded runs only when the list ends up non-empty, so a null or empty response does not
     * reopen the EMUI dialog.
     */
    private fun loadEmuiList(onLoaded: () -> Unit = {}) {
        RestfulApi.service.getEmuiVersions().enqueue({ response ->
            if (response != null) {
                // Appends only to an empty list, so a reload from the EMUI button that overlaps the
                // load from onCreate adds no duplicates.
                if (versionsList.isEmpty()) versionsList.addAll(response.versions)
                if (versionsList.isNotEmpty()) onLoaded()
            }
        })
    }

    /**
     * Offers to pick another theme or cancel. Utils.runOnUi lets the worker-thread catch in
     * readDataFromHwt call it.
     */
    private fun showErrorDialog() {
        Utils.runOnUi(activity) {
            val dialog = CustomAlertDialog(
                context, R.string.error,
                R.string.wrong_theme_package, false
            )
            dialog.addButton(R.string.select_another_theme) {
                // The picker's result goes to the new instance, so that one opens it.
                intent.putExtra(SELECT_ANOTHER_THEME, true)
                recreate()
            }.addButton(android.R.string.cancel) { activity.finish() }
            dialog.show()
        }
    }

    /**
     * Streams the package zip once and extracts three kinds of entries into tempDir:
     * description.xml (top-level only), every entry under preview/ as preview_N.jpg numbered in
     * zip order, and any unlock/theme.xml as theme.xml, with the last match overwriting. Any .ttf
     * entry sets hasFont. Returns true only when a portrait preview produced tumbnail_0.jpg.
     * Example: one entry preview/preview_unlock_0.jpg of 1080x2340 gives preview_0.jpg,
     * tumbnail_0.jpg and preview_compressed_0.jpg, and returns true.
     */
    private fun unpackHwt(uri: Uri): Boolean {
        try {
            val zipIn =
                ZipInputStream(BufferedInputStream(context.contentResolver.openInputStream(uri)))
            var ze: ZipEntry?
            var compressed = false
            var screenShotId = 0
            // nextEntry is null after the last entry. Within an entry, read returns -1 at the
            // entry's end, which ends each copy loop below.
            while (zipIn.nextEntry.also { ze = it } != null) {
                val filename = ze!!.name

                if (filename == "description.xml") {
                    val baos = ByteArrayOutputStream()
                    val buffer = ByteArray(1024)
                    var count: Int
                    val fout = FileOutputStream(tempDir + File.separator + filename)
                    // Each chunk of up to 1024 bytes passes through baos and goes straight to the
                    // file; reset() keeps the chunks from piling up.
                    while (zipIn.read(buffer).also { count = it } != -1) {
                        baos.write(buffer, 0, count)
                        val bytes = baos.toByteArray()
                        fout.write(bytes)
                        baos.reset()
                    }
                    fout.close()
                    zipIn.closeEntry()
                }
                // Zip entry names use '/', which is File.separator on Android. Removing "preview/"
                // and checking for a non-empty rest skips the bare directory entry.
                if (filename.contains("preview" + File.separator)
                    && filename.replace("preview" + File.separator, "").isNotEmpty()
                ) {
                    val baos = ByteArrayOutputStream()
                    val buffer = ByteArray(1024)
                    var count: Int
                    val previewFile = tempDir + File.separator + "preview_" + screenShotId + ".jpg"
                    val fout = FileOutputStream(previewFile)
                    while (zipIn.read(buffer).also { count = it } != -1) {
                        baos.write(buffer, 0, count)
                        val bytes = baos.toByteArray()
                        fout.write(bytes)
                        baos.reset()
                    }
                    fout.close()
                    zipIn.closeEntry()
                    // The thumbnail is made once, from the first entry named preview_unlock_0 that
                    // is portrait (width < height).
                    if (filename.contains("preview_unlock_0") && !compressed) {
                        val bitmap: Bitmap = BitmapFactory.decodeFile(previewFile)
                        if (bitmap.width < bitmap.height) {
                            ImageUtils.compressBitmap(
                                previewFile,
                                "${tempDir}/tumbnail_0.jpg"
                            )
                            compressed = true
                        }
                    }
                    // Writes a smaller copy for the on-screen preview, then recompresses the
                    // original in place with 1280 and 90. The copy must come first so it is made
                    // from the full image.
                    ImageUtils.compressBitmap(
                        previewFile,
                        "$tempDir/preview_compressed_$screenShotId.jpg",
                        500
                    )
                    ImageUtils.compressBitmap(
                        previewFile,
                        previewFile,
                        1280,
                        90
                    )
                    screenShotId++
                }
                if (filename.contains("unlock/theme.xml")) {
                    val baos = ByteArrayOutputStream()
                    val buffer = ByteArray(1024)
                    var count: Int
                    val fout = FileOutputStream("$tempDir/theme.xml")
                    while (zipIn.read(buffer).also { count = it } != -1) {
                        baos.write(buffer, 0, count)
                        val bytes = baos.toByteArray()
                        fout.write(bytes)
                        baos.reset()
                    }
                    fout.close()
                    zipIn.closeEntry()
                }
                Log.debug("filename = $filename")
                if (!hasFont && filename.endsWith(".ttf", true)) {
                    Log.debug("has font")
                    hasFont = true
                }
            }
            // Without a preview_unlock_0 thumbnail, the first extracted preview is tried instead.
            // If there are no previews, decodeFile gives null, assigning it to Bitmap throws, and
            // the catch returns false.
            if (!compressed) {
                val previewFile = "$tempDir/preview_0.jpg"
                val bitmap: Bitmap = BitmapFactory.decodeFile(previewFile)
                if (bitmap.width < bitmap.height) {
                    ImageUtils.compressBitmap(
                        previewFile,
                        "${tempDir}/tumbnail_0.jpg"
                    )
                    compressed = true
                }
            }
            zipIn.close()
            return compressed
        } catch (e: Exception) {
            Log.error("unpackHwt error", e)
        }
        return false
    }


    /**
     * Reads the zip a second time. Returns true when every entry is a directory or its name
     * contains one of the listed substrings, and false as soon as any other entry exists.
     * Substrings match anywhere: "fonts/a.ttf" passes through "fonts", and "sounds/unlock.ogg"
     * through "unlock". Errors are rethrown for readDataFromHwt's catch to handle.
     */
    private fun checkSmallCompleteness(uri: Uri): Boolean {
        return try {
            val inputStream = context.contentResolver.openInputStream(uri)
            val zipIn = ZipInputStream(BufferedInputStream(inputStream))
            var hasMedium = false
            var ze: ZipEntry?
            while (zipIn.nextEntry.also { ze = it } != null) {
                val filename = ze!!.name
                if (!(filename.endsWith("/")
                            || filename.contains(".jpg") || filename.contains(".png") || filename.contains(
                        ".jpeg"
                    )
                            || filename.contains(".xml")
                            || filename.contains("fonts")
                            || filename.contains("unlock") || filename.contains("wallpaper") || filename.contains(
                        "com.huawei.android.launcher"
                    )
                            || filename.contains("icons"))
                ) {
                    hasMedium = true
                }
            }
            zipIn.close()
            !hasMedium
        } catch (e: Exception) {
            throw IllegalStateException(e.message!!.toString())
        }
    }

    /**
     * Registered in onCreate before the intent is read.
     */
    private fun clickListeners() {
        binding.selectThemeButton.setOnClickListener {
            // Old files, screenshots and content flags are cleared before the next pick, so
            // nothing of the earlier theme remains.
            FileUtils.clearTempFolder()
            clearScreenShots()
            hasFont = false
            hasHuaweiEngine = false
            showFileChooser()
        }
        binding.shareThemeSelectTagsButton.setOnClickListener {
            // Opens with all loaded tags and the current selection. ShareThemeTagsSelectedHandler
            // receives the result.
            val selectorDialog = SelectorDialog(activity, context)
            selectorDialog.setItems(tagsList, selectedTagsList)
            selectorDialog.setSelectedItemsCallback(ShareThemeTagsSelectedHandler(this, selectorDialog))
            selectorDialog.show()
        }
        binding.shareThemeConfirmButton.setOnClickListener {
            val animation = AnimationUtils.loadAnimation(
                context,
                R.anim.cardview_translate_swipe_left_to_right
            )
            // The upload card is made visible in a post, while the slide-in animation starts right
            // away.
            animation.setAnimationListener(ShareThemeConfirmAnimationListener(this))
            binding.shareThemeUploadCardview.post { binding.shareThemeUploadCardview.visible() }
            binding.shareThemeUploadCardview.startAnimation(animation)
        }
        binding.shareThemeInsertGooglePlayLinkButton.setOnClickListener {
            val dialog = BlurredAlertDialog(activity, context)
            val placeHolderDialogBinding =
                EnterGooglePlayLinkDialogBinding.inflate(layoutInflater)
            placeHolderDialogBinding.editText.inputType = InputType.TYPE_CLASS_TEXT
            placeHolderDialogBinding.okButton.setOnClickListener {
                val themePlaceHolderString = placeHolderDialogBinding.editText.text.toString()
                // A link is accepted only if it contains the Play Store address in the check,
                // including its https scheme; the same host without the scheme is rejected.
                // Accepting recolors the button (theme color 17), shows the link on it and closes
                // the input dialog. Rejecting shows an error and keeps the input dialog open.
                if (themePlaceHolderString.isNotEmpty() && themePlaceHolderString.contains("https://play.google.com")) {
                    googlePlayLink = themePlaceHolderString
                    binding.shareThemeInsertGooglePlayLinkButton.post {
                        binding.shareThemeInsertGooglePlayLinkButton.setTextColor(
                            AppThemesHelper.getThemeColor(context, 17)
                        )
                        binding.shareThemeInsertGooglePlayLinkButton.text = googlePlayLink
                    }
                    dialog.cancel()
                } else {
                    val googleDialog = CustomAlertDialog(activity, context)
                    googleDialog.setTitle(R.string.error)
                    googleDialog.setMessage("Please, provide valid Google Play link")
                    googleDialog.addLottieAnimation(R.raw.emoji_shock_lottie)
                    googleDialog.addAccentButton(R.string.ok)
                    googleDialog.show()
                }
            }
            placeHolderDialogBinding.cancelButton.setOnClickListener {
                dialog.cancel()
            }
            placeHolderDialogBinding.root.background =
                AppThemesHelper.getAlertsBackgroundTransparent(context)
            dialog.setView(placeHolderDialogBinding.root)
            dialog.show()
        }
        binding.shareThemeSelectEmuiButton.setOnClickListener {
            // An empty list is reloaded first, and the dialog opens once the reload brings
            // versions.
            if (versionsList.isEmpty()) {
                loadEmuiList { binding.shareThemeSelectEmuiButton.callOnClick() }
                return@setOnClickListener
            }
            // Opens with all versions and the current selection; SelectedVersionsHandler receives
            // the result.
            val selectorDialog = SelectorDialog(activity, context)
            selectorDialog.setItems(versionsList, selectedVersionsList)
            selectorDialog.setSelectedItemsCallback(SelectedVersionsHandler(this))
            selectorDialog.show()
        }
        if (scope != null)
            binding.shareThemeSelectScopeButton.text = "$scope scope"
        binding.shareThemeSelectScopeButton.setOnClickListener {
            val selectorDialog = SelectorDialog(activity, context)
            // Single choice among three scope labels; ScopeSelectedHandler receives the result.
            selectorDialog.setItems(listOf("Small Scope", "Medium Scope", "Large Scope"))
            selectorDialog.setCountOfSelections(1)
            selectorDialog.setSelectedItemsCallback(ScopeSelectedHandler(this))
            selectorDialog.show()
        }
        binding.sendThemeButton.setOnClickListener { uploadTheme() }
    }

    /**
     * Rewrites the EMUI button from selectedVersionsList, sorted by number. Example: ["EMUI 10.1",
     * "EMUI 9"] becomes "EMUI 9/EMUI 10.1", because 9.0 loses ".0" and the trailing "/" is cut.
     * Entries with a "hos" prefix keep ".0", so "HOS 2" shows as "HOS 2.0". This text is what
     * checkThemeExist and insertTheme send as emui, so changing the format changes the upload. An
     * empty list restores the prompt and hides the send button.
     */
    fun updateEmuiVersionButtonDescription() {
        // Selected entries look like "<prefix> <version>", e.g. "EMUI 10.1"
        class EmuiItem(val prefix: String, val version: Double)

        if (selectedVersionsList.size > 0) {
            val emuiItems = mutableListOf<EmuiItem>()
            for (version in selectedVersionsList) {
                val data = version.split(" ")
                // An entry without a space throws IndexOutOfBounds at data[1], and a non-numeric
                // version throws NumberFormatException.
                emuiItems.add(EmuiItem(data[0], data[1].toDouble()))
            }
            if (emuiItems.size > 1)
                /**
                 * The sort uses only the number; the prefix is ignored.
                 */
                emuiItems.sortBy { it.version }
            val builder = StringBuilder()
            emuiItems.forEach { emui ->
                if (!emui.prefix.equals("hos", true)) {
                    builder.append("${emui.prefix} ")
                    builder.append(
                        emui.version.toString().replace(
                            ".0",
                            ""
                        )
                    ).append("/")
                } else {
                    builder.append("${emui.prefix} ")
                    builder.append(emui.version.toString()).append("/")
                }
            }
            /**
             * Views are changed through runOnUiThread, so selection handlers may call this from
             * any thread.
             */
            runOnUiThread {
                binding.shareThemeSelectEmuiButton.text = builder.toString()
                    .substring(0, builder.toString().length - 1)
                binding.shareThemeSelectEmuiButton.setTextColor(
                    AppThemesHelper.getThemeColor(context, 17)
                )
                binding.sendThemeButton.visibility = View.VISIBLE
                scrollDown()
            }
        } else {
            runOnUiThread {
                binding.shareThemeSelectEmuiButton.setText(R.string.select_emui_version)
                binding.shareThemeSelectEmuiButton.setTextColor(
                    AppThemesHelper.getThemeColor(
                        context,
                        18
                    )
                )
                binding.sendThemeButton.visibility = View.GONE
            }
        }
    }

    /**
     * Holds one upload run: the theme id, the upload URL built from it, the count of uploaded
     * parts and a lazily created progress dialog. uploadTheme runs the steps on a worker thread,
     * and the network callbacks continue through insertTheme to complete.
     */
    inner class ThemeUploader {
        private lateinit var themeUniqid: String
        private lateinit var uploadUrl: String
        private var uploadedParts = 0

        /**
         * Created on first use; uploadTheme's first line touches it on the UI thread.
         */
        private val progressDialog: CustomProgressDialog by lazy {
            ProgressDialogProvider(
                this@ShareThemeActivity
            )()
        }

        fun uploadTheme() {
            progressDialog.show()

            val activity = this@ShareThemeActivity
            val uploader = this

            Thread {
                // A new theme gets its id from the server check. An update reuses the id passed to
                // the activity.
                this.themeUniqid = if (!activity.updateTheme) {
                    // A failed check (no network, no title) counts as the "2" failure below.
                    try { uploader.checkThemeExist() } catch (e: Exception) { "2" }
                } else {
                    activity.uniqid!!
                }
                this.uploadUrl = "https://upload-host.example/projects/hwtf/info/v2/uploadProvider.php?themeid=${this.themeUniqid}"
                // A one-character id counts as failure: "1" shows the already-exists dialog, and
                // any other one-character value, such as "2", shows the generic error. The generic
                // error also appears when the temp folder lacks a .hwt, .jpg or .xml file.
                if (this.themeUniqid.length > 1 && this.checkTempFolderCorrect()) {
                    runOnUiThread {
                        this.progressDialog.setMessage(
                            getString(R.string.uploading_in_progress)
                        )
                    }
                    val zipPath = "${activity.tempDir}/package.zip"
                    Log.debug("zipPath = $zipPath")
                    Log.debug("tempDir = ${activity.tempDir}")
                    // Lists the temp folder's names and turns them into full paths. package.zip
                    // does not exist yet, so it is not packed into itself.
                    val fileList = File(activity.tempDir).list()?.map {
                        File(activity.tempDir + "/" + it)
                    }
                    Log.debug("filesList = $fileList")
                    activity.packFilesToZip(fileList!!, zipPath)

                    val splitParts = FileUtils.splitFile(zipPath)
                    Log.debug("splitParts = $splitParts")
                    // Parts are uploaded in order. A part rejected by the server cancels the
                    // dialog and ends the thread, without a merge.
                    for (i in splitParts) {
                        Log.debug("Start upload file $i")
                        // The empty listener means progress comes only from whole parts.
                        val accepted = uploadFile(this.uploadUrl, File(i)) {
                        }
                        if (!accepted) {
                            runOnUiThread { this.progressDialog.cancel() }
                            return@Thread
                        }

                        // Computed before the increment. With 4 parts, the messages read 0%, 25%,
                        // 50% and 75%.
                        val progress =
                            ((this.uploadedParts.toFloat() / splitParts.size) * 100).toInt()
                        runOnUiThread {
                            this.progressDialog.setMessage(
                                getString(R.string.uploading_in_progress) + " $progress%"
                            )
                        }
                        this.uploadedParts++
                        Log.debug("End upload file $i")
                        Thread.sleep(500)
                    }
                    Thread.sleep(1000)
                    // When the merge request answers, the dialog shows 98%, there is a one-second
                    // wait, and insertTheme runs.
                    RestfulApi.service.mergeUploadedFiles("${this.uploadUrl}&mergeFiles")
                        .enqueue({ result ->
                            Log.debug("Merge Uploaded Files Complete, result = $result")
                            this@ShareThemeActivity.runOnUiThread {
                                this.progressDialog.setMessage(getString(R.string.uploading_in_progress) + " 98%")
                            }
                            Thread.sleep(1000)
                            Log.debug("Start Insert Theme Request")
                            insertTheme()
                        })
                } else {
                    if (themeUniqid == "1") {
                        runOnUiThread {
                            this.progressDialog.cancel()
                            val dialog = CustomAlertDialog(
                                context,
                                R.string.theme_not_uploaded,
                                R.string.theme_not_uploaded_exist_desc,
                                true
                            )
                            dialog.addLottieAnimation(R.raw.emoji_shock_lottie)
                            dialog.addButton(R.string.ok).show()
                        }
                    } else {
                        runOnUiThread {
                            this.progressDialog.cancel()
                            val dialog = CustomAlertDialog(
                                context,
                                R.string.theme_not_uploaded,
                                R.string.theme_not_uploaded_error_desc,
                                true
                            )
                            dialog.addLottieAnimation(com.zenveza.gmanrainy.emuithemestore.R.raw.emoji_shock_lottie)
                                .addButton(R.string.ok)
                            dialog.show()
                        }
                    }
                }
            }.start()
        }

        /**
         * Sends the theme record. themeContent is "Engine", "Font", "Engine,Font" or null,
         * depending on hasHuaweiEngine and hasFont. Code 0 leads to complete(). Another code shows
         * "<code>: <message or error>". A null result shows nothing, leaving the dialog at 99%.
         */
        fun insertTheme() {
            try {
                val themeTags =
                    if (selectedTagsList.isEmpty()) "" else selectedTagsList.joinToString(",")
                var themeContent = if (hasHuaweiEngine) "Engine" else null
                if (hasFont) {
                    themeContent =
                        if (themeContent == null) "Font" else "$themeContent,Font"
                }

                RestfulApi
                    .themesService
                    .insertTheme(
                        InsertThemeRequest(
                            themeUniqid = this.themeUniqid,
                            title = themeName!!,
                            tags = themeTags,
                            emui = binding.shareThemeSelectEmuiButton.text.toString(),
                            isDesc = compressedImages,
                            gplay = googlePlayLink,
                            userId = LoginProvider.getInstance().userId,
                            themeContent = themeContent,
                            scope = scope
                        )
                    )
                    .enqueue({ result ->
                        this@ShareThemeActivity.runOnUiThread {
                            progressDialog.setMessage(getString(R.string.uploading_in_progress) + " 99%")
                        }
                        if (result?.code == 0) {
                            complete()
                        } else if (result != null) {
                            Utils.showErrorDialog(
                                null,
                                "${result.code}: ${result.message ?: result.error}",
                                activity
                            )
                        }
                    }, InsertThemeFailureHandler)

            } catch (e: Exception) {
                // A null themeName throws at !! and ends up here; the progress dialog stays open.
                e.printStackTrace()
            }
        }

        /**
         * Deletes the whole temp folder before showing the success dialog. On dismiss, update mode
         * finishes the activity; screenshots are then cleared and smoothRecreate runs.
         */
        fun complete() {
            File(tempDir).deleteRecursively()
            val activity = this@ShareThemeActivity
            val uploader = this

            activity.runOnUiThread {
                uploader.progressDialog.cancel()
                binding.sendThemeButton.setTextColor(
                    AppThemesHelper.getThemeColor(context, 17)
                )
                val dialog = CustomAlertDialog(
                    context, R.string.upload_complete,
                    R.string.upload_complete_desc, true
                )
                dialog.addLottieAnimation(R.raw.like_lottie).addButton(R.string.ok)
                dialog.setOnDismissListener {
                    if (activity.updateTheme) {
                        activity.finish()
                    }
                    clearScreenShots()
                    smoothRecreate(ShareThemeActivity::class.java)
                }
                dialog.show()
            }
        }


        /**
         * Each attempt builds a new multipart body, with the part under form field "file" and the
         * file's own name.
         */
        private fun uploadFile(
            url: String,
            file: File,
            listener: CountingFileRequestBody.ProgressListener
        ): Boolean {
            // Retries the same part once per second, with no limit, while execute() throws. The
            // calling thread stays here until then. A part that the server answers with an error
            // status ends the upload: the error is shown and false returned.
            while (true) {
                try {
                    val fileBody =
                        CountingFileRequestBody(file, "multipart/form-data", listener)
                    val filePart =
                        MultipartBody.Part.createFormData("file", file.name, fileBody)
                    val response = RestfulApi.service.uploadThemePart(url, filePart).execute()
                    if (!response.isSuccessful) Utils.showErrorDialog(null, "${response.code()}: ${response.message()}", activity)
                    return response.isSuccessful
                } catch (e: Exception) {
                    Log.error("Uploading part error (${file.absolutePath})", e)
                }
                Thread.sleep(1000)
            }
        }

        /**
         * Needs at least one name ending in .hwt, one in .jpg and one in .xml in the temp folder.
         * Example: <uuid>.hwt, preview_0.jpg and description.xml give true. Only the names are
         * checked, since File(it) is built from bare names.
         */
        private fun checkTempFolderCorrect(): Boolean {
            var hasThemeFile = false
            var hasThumbnail = false
            var hasDescription = false
            File(tempDir).list()?.map { File(it) }?.forEach {
                val fileName = it.getFilename()
                when {
                    fileName.endsWith(".hwt") -> hasThemeFile = true
                    fileName.endsWith(".jpg") -> hasThumbnail = true
                    fileName.endsWith(".xml") -> hasDescription = true
                }
            }
            return hasThemeFile && hasThumbnail && hasDescription
        }

        /**
         * Runs synchronously on the upload thread. Code 0 returns the server's data as the theme
         * id, or "2" when it is null. A null body returns "2". Any other code returns that code as
         * text, for example "1". A missing title throws at !!, and uploadTheme turns that into
         * "2".
         */
        private fun checkThemeExist(): String {
            val data = RestfulApi.themesService.checkThemeExist(
                CheckThemeExistRequest(
                    title = getDescriptionTitle()!!,
                    emui = binding.shareThemeSelectEmuiButton.text.toString(),
                    userId = LoginProvider.getInstance().userId,
                    author = getDescriptionAuthor(),
                    version = getDescriptionVersion()
                )
            ).execute().body()
            return if (data == null) {
                "2"
            } else if (data.code == 0) {
                data.data ?: "2"
            } else {
                data.code.toString()
            }
        }
    }

    /**
     * One description tag name and its text; instances are equal when both match.
     */
    data class DescriptionItem(val name: String, val value: String) {}
}
