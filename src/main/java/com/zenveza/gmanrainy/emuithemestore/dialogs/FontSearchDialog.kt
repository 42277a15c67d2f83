/*
 * Bottom-anchored dialog for searching fonts that collects a query and a column count, and saves
 * the count to AppPrefs when OK is pressed. Construction lazily inflates the binding, sets it as
 * the dialog view, wires the buttons and loads the stored column count into the segmented control.
 * The restore button opens a help alert. Its buttons either download the default font file into
 * the themes folder, with a progress dialog and a closing notification, or open a store page. onOk
 * is open so subclasses can act on the query; the base version only stores the columns and
 * dismisses.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater

import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.activity.TroubleshootingActivity
import com.zenveza.gmanrainy.emuithemestore.databinding.FontSearchDialogBinding
import com.zenveza.gmanrainy.emuithemestore.partialdownloader.DownloadMethod
import com.zenveza.gmanrainy.emuithemestore.partialdownloader.PartialDownloaderKt
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils
import com.zenveza.gmanrainy.emuithemestore.utils.NotificationHelper
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog

open class FontSearchDialog(activity: Activity, context: Context) :
    BlurredAlertDialog(activity, context) {
    /**
     * Number of font columns, counted from 1. The default of 2 is replaced by the stored
     * preference in initialize and updated on every segment click.
     */
    private var countOfColumns = 2
    /**
     * Lazy, so the first access, which happens inside initialize, inflates the layout from the
     * dialog context.
     */
    private val binding by lazy { FontSearchDialogBinding.inflate(LayoutInflater.from(context)) }

    init {
        initialize()
    }

    override fun configure() {
        // Gravity is set before the base configuration runs, so the dialog sits at the bottom.
        setViewGravity(Gravity.BOTTOM)
        super.configure()
    }

    fun setQuery(query: String?): FontSearchDialog {
        // A null query leaves the field untouched. Returning this lets callers chain setQuery
        // after construction.
        if (query != null) {
            binding.queryEdittext.setText(query)
        }
        return this
    }

    private fun initialize() {
        setView(binding.root)
        clickListeners()
        // Initial focus goes to the OK button rather than to the query field.
        binding.okButton.requestFocus()
        countOfColumns = AppPrefs.get(context).fontsColumns
        // Segments count from 0. A stored value of 3 selects segment 2, and clicking segment 0
        // sets countOfColumns to 1.
        binding.columnCountSegmentedControl.setSelectedSegment(countOfColumns - 1)
        binding.columnCountSegmentedControl.addOnSegmentClickListener {
            countOfColumns = it.absolutePosition + 1
        }
    }


    private fun showFontRestoreAlert() {
        // Help alert with an accent OK button and two action buttons, shown at the end of the
        // apply block.
        CustomAlertDialog(activity, context).apply {
            setTitle(context.getString(R.string.help))
            setMessage(context.getString(R.string.fonts_help_message))
            addAccentButton(R.string.ok)
            addButton(R.string.get_default_font) {
                // The search dialog's activity is named explicitly because the receiver inside
                // apply is the alert. Passing false as cancelable is forwarded by
                // CustomProgressDialog to setDismissable.
                val progressDialog = CustomProgressDialog(this@FontSearchDialog.activity, context, false).apply {
                    setTitle(R.string.download_standard_font)
                }

                PartialDownloaderKt().apply {
                    url =
                        "https://downloads.example/projects/hwtf/font/Default EMUI Font.hwt"
                    tempPath = FileUtils.getTempDownloadDirectory(context)
                    // The file is saved in the themes folder, named after the default_font string
                    // with a .hwt extension.
                    outputFilename =
                        FileUtils.getThemesFolderFullPath() + "/" + context.getString(R.string.default_font) + ".hwt"
                    downloadMethod = DownloadMethod.SINGLE_FILE
                    // Each progress dialog change in these callbacks is posted through
                    // Utils.runOnUi rather than made directly.
                    startDownload = {
                        Utils.runOnUi {
                            progressDialog.show()
                        }
                    }
                    downloadProgress = { _, _, progress ->
                        Utils.runOnUi {
                            // Only the percentage is shown, so a progress of 42 becomes the
                            // message 42%.
                            progressDialog.setMessage("$progress%")
                        }
                    }
                    // After the progress dialog is dismissed, the notification is built and shown
                    // directly, outside runOnUi. Tapping it targets TroubleshootingActivity with
                    // an action string.
                    downloadComplete = {
                        Utils.runOnUi {
                            progressDialog.dismiss()
                        }
                        NotificationHelper.Builder(context)
                            .setNotificationChannel(
                                "fonts_activity_notification"
                            )
                            .setSmallIcon(R.drawable.ic_download_black)
                            .setContentTitle(
                                context.getString(
                                    R.string.notification_download_title,
                                    context.getString(R.string.default_font)
                                )
                            )
                            .setContentText(
                                context.getString(
                                    R.string.notification_download_content
                                )
                            )
                            .setClickAction(
                                TroubleshootingActivity::class.java,
                                "open_theme_manager_action"
                            )
                            .build()
                            .show()
                    }
                }.start()
            }
            addButton(R.string.open_tweaker) {
                // Opens the store listing through a plain ACTION_VIEW intent started from the
                // dialog context.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.zenveza.gmanrainy.emuitweaker")
                )
                context.startActivity(intent)
            }
            show()
        }
    }

    private fun clickListeners() {
        binding.restoreFontButton.setOnClickListener {
            showFontRestoreAlert()
        }
        binding.okButton.setOnClickListener {
            // The current field text is passed as a string even when it is empty.
            onOk(binding.queryEdittext.text.toString())
        }
    }

    open fun onOk(query: String?) {
        // Columns are saved only here, so closing the dialog any other way discards the segment
        // choice.
        AppPrefs.get(context).fontsColumns = countOfColumns
        dismiss()
    }
}
