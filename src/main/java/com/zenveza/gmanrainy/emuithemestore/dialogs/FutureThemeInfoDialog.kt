/*
 * Shows a theme's details in a blurred alert dialog and passes user actions back to the caller
 * through optional callbacks. The constructor inflates the layout and registers show and dismiss
 * listeners. The views are filled, and a view-count request is sent, only when the dialog is
 * shown. The caller reacts to the download tap with its own logic and can later change the
 * download button's label with setThemeDownloading and setThemeDownloaded. The helpers it calls
 * come from BaseThemes.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.adapter.themes.BaseThemes
import com.zenveza.gmanrainy.emuithemestore.databinding.FutureThemeInfoDialogBinding
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog

/**
 * The constructor casts pContext to Activity, so passing any other Context throws
 * ClassCastException. showUpdateButton is passed on to the ThemeInfoDialog opened from the more
 * button.
 */
class FutureThemeInfoDialog(private val pContext: Context, private val themeItem: ThemeItem,
                            val showUpdateButton: Boolean = false,
                            private val useDesignerTagSearch: Boolean = true,
                            private val showAdditionalThemeButton: Boolean = true): BlurredAlertDialog(pContext as Activity, pContext), BaseThemes {

    private lateinit var binding: FutureThemeInfoDialogBinding
    /**
     * Both callbacks start as null and are invoked with ?., so a dismiss or a download tap before
     * a setter is called does nothing.
     */
    private var dismissCallback: (() -> Unit)? = null
    private var downloadCallback: (() -> Unit)? = null
    fun setDismissCallback(callback: () -> Unit) { dismissCallback = callback }
    fun setDownloadCallback(callback: () -> Unit) { downloadCallback = callback }

    init{
        // The binding is inflated in init, so setThemeDownloading and setThemeDownloaded can touch
        // it right after construction, even before the dialog is shown.
        binding = FutureThemeInfoDialogBinding.inflate(layoutInflater)
        setView(binding.root)

        // loadData runs on every show, not once, so showing the same instance again rebinds all
        // views and sends another putViews request.
        setOnShowListener {
            loadData()
        }
        setOnDismissListener {
            dismissCallback?.invoke()
        }
    }

    private fun loadData(){
        loadScreenshotsPreview(binding.previewScreenshotsRecyclerView, themeItem)
        binding.titleTextView.text = themeItem.title
        binding.designerTextView.text = themeItem.designerWithoutWrongPosts
        binding.versionTextView.text = themeItem.version
        setRatingIcon(themeItem.rating, binding.ratingImageView)
        loadTags(themeItem, binding.tagsLinearLayout, useSearchClick = useDesignerTagSearch)
        setDownloadButtonText(themeItem, binding.downloadButton, applyIcon = false)
        binding.moreImageButton.setOnClickListener {
            // An anonymous ThemeInfoDialog subclass refreshes this dialog's download button after
            // a delete, so its label does not stay stale.
            object : ThemeInfoDialog(pContext as Activity, pContext, themeItem, showUpdateButton){
                override fun onDeleteTheme() {
                    super.onDeleteTheme()
                    setDownloadButtonText(themeItem, binding.downloadButton, applyIcon = false)
                }
            }.show()
        }
        if(showAdditionalThemeButton){
            applyAdditionalThemes(pContext, binding.additionalVersionImageButton, themeItem)
        }
        binding.downloadButton.setOnClickListener {
            downloadCallback?.invoke()
        }
        binding.designerTextView.setOnClickListener {
            // The listener is always attached but acts only when useDesignerTagSearch is true.
            if(useDesignerTagSearch)
                designerClick(context, themeItem.designerWithoutWrongPosts)
        }

        val colors = intArrayOf(
            AppThemesHelper.getThemeColor(pContext, 5),
            AppThemesHelper.getThemeColor(pContext, 6)
        )
        // A new two-colour GradientDrawable, running from top-left to bottom-right, replaces the
        // background on each show.
        binding.backgroundConstraintLayout.background = GradientDrawable().apply {
            setColors(colors)
            orientation = GradientDrawable.Orientation.TL_BR
        }

        // The call is enqueued with no handler, so its result and any failure do not affect the
        // dialog.
        RestfulApi.themesService.putViews(themeItem.id).enqueue()
    }

    fun setThemeDownloading(){
        // Both label setters run through Utils.runOnUi. A later loadData call rewrites the label
        // through setDownloadButtonText.
        Utils.runOnUi {
            binding.downloadButton.setText(R.string.downloading_theme)
        }
    }

    fun setThemeDownloaded(){
        Utils.runOnUi {
            binding.downloadButton.setText(R.string.apply_theme)
        }
    }

}
