/*
 * Renders one theme as a Groupie card showing its text fields, thumbnail, tags, rating, bubbles
 * and a download/apply button. bind fills the views and wires the listeners, and unbind clears
 * them. boundBinding records which binding currently shows this item, so download callbacks that
 * arrive later update only a button that is still attached. Tapping the card swaps it for an
 * inflated screenshots panel, which the back button or a detach removes again.
 * screenshotsIsOpenned and previewSideBinding are shared by the open and close paths, so a close
 * only acts after an open.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.themes

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.zenveza.gmanrainy.adversting.providers.InterstitialAdProvider
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.consts.BroadcastProvider
import com.zenveza.gmanrainy.emuithemestore.databinding.FutureThemeItemBinding
import com.zenveza.gmanrainy.emuithemestore.databinding.ScreenshotsHorizontalscrollviewLayoutBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.ThemeInfoDialog
import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaderProvider
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.Listener
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.ThemesDownloadProvider
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.zenveza.gmanrainy.toolkits.extensions.visible
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

class FutureThemeCardItem(private val themeItem: ThemeItem,
                          private val showUpdateButton: Boolean = false,
                          private val useDesignerTagSearch: Boolean = false)
    : BindableItem<FutureThemeItemBinding>(), BaseThemes {

    /**
     * Inflated on the first open and set to null on every close, so each open inflates a fresh
     * panel.
     */
    private var previewSideBinding: ScreenshotsHorizontalscrollviewLayoutBinding? = null
    /**
     * Guards against double taps adding the panel twice, and makes a second close do nothing.
     */
    private var screenshotsIsOpenned: Boolean = false
    /**
     * Set by the download listener callbacks. While it is true, taps on the download button start
     * nothing.
     */
    internal var themeIsDownloading: Boolean = false
    /**
     * Holds the binding this item is currently bound to, or null once it is unbound.
     */
    private var boundBinding: FutureThemeItemBinding? = null

    override fun bind(viewBinding: FutureThemeItemBinding, position: Int) {
        // Stored before anything else so that posted download callbacks can find the current
        // views.
        boundBinding = viewBinding
        viewBinding.apply {
            themeTitleTextview.text = themeItem.title
            themeVersionTextview.text = themeItem.version
            themeDownloadsTextView.text = themeItem.downloads
            themeAuthorTextview.apply {
                text = themeItem.authorWithoutWrongPosts
                // The listener is only attached when the flag is set. unbind removes it, so a
                // recycled view never keeps an older item's search action.
                if (useDesignerTagSearch){
                    setOnClickListener {
                        // 3: search by designer tag
                        BroadcastProvider.OpenQuickContentView.sendBroadcast(context,
                                3,
                                themeItem.authorWithoutWrongPosts)
                    }
                }
            }
        }
        loadPreview(viewBinding)
        updateDownloadButtonText(viewBinding)
        loadTags(themeItem, viewBinding.tagsLinearLayout, true, useDesignerTagSearch)
        setRatingIcon(themeItem.rating, viewBinding.ratingImageview)
        applyAdditionalThemes(viewBinding.additionalVersionImageButton.context, viewBinding.additionalVersionImageButton, themeItem)
        addBubbles(themeItem, viewBinding.bubblesLinearLayout)
        initListeners(viewBinding)
    }

    override fun unbind(viewHolder: GroupieViewHolder<FutureThemeItemBinding>) {
        // The identity check clears the field only when this holder is the stored one. If a newer
        // bind has already replaced it, that binding is kept.
        if (boundBinding === viewHolder.binding) boundBinding = null
        viewHolder.binding.apply {
            downloadThemeButton.setOnClickListener(null)
            alertMoreButton.setOnClickListener(null)
            themeAuthorTextview.setOnClickListener(null)
            tagsLinearLayout.removeAllViews()
            themeTitleTextview.text = null
            themeVersionTextview.text = null
            themeDownloadsTextView.text = null
            themeAuthorTextview.text = null
            // Cancels or clears the thumbnail so that a late image load cannot appear in a
            // recycled view.
            ImageLoaderProvider.clear(cardviewTumbnileImageview)
            bubblesLinearLayout.removeAllViews()
        }
        super.unbind(viewHolder)
    }

    private fun initListeners(viewBinding: FutureThemeItemBinding) {
        viewBinding.apply {
            cardviewMainConstraintlayout.setOnClickListener {
                openScreenshots(it, viewBinding)
            }
            downloadThemeButton.setOnClickListener {
                // A second tap while a download is running is ignored.
                if (!themeIsDownloading) {
                    ThemesDownloadProvider(it.context, themeItem)
                        .setListener(object : Listener() {
                            override fun startDownloading() {
                                super.startDownloading()
                                themeIsDownloading = true
                                // post runs the update on the view's thread. It reads boundBinding
                                // when it runs, not the captured button, so after an unbind the
                                // text change is skipped.
                                downloadThemeButton.post { boundBinding?.downloadThemeButton?.setText(R.string.downloading_theme) }
                            }

                            override fun downloadComplete() {
                                super.downloadComplete()
                                themeIsDownloading = false
                                downloadThemeButton.post { boundBinding?.downloadThemeButton?.setText(R.string.apply_theme) }
                            }
                        })
                        .start()
                }
            }
            alertMoreButton.setOnClickListener {
                // Assumes the view's context is an Activity. The anonymous subclass refreshes the
                // button label after a delete, so it no longer offers apply for a removed theme.
                object : ThemeInfoDialog(it.context as Activity, it.context, themeItem, showUpdateButton) {
                    override fun onDeleteTheme() {
                        super.onDeleteTheme()
                        updateDownloadButtonText(viewBinding)
                    }
                }.show()
            }
        }
    }

    private fun loadPreview(viewBinding: FutureThemeItemBinding) {
        viewBinding.cardviewTumbnileImageview.apply {
            ImageLoaderProvider.loadImage(this, themeItem.thumbnailUri)
            // Crops the thumbnail to fill the card.
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    private fun previewSideInit(rootView: View, viewBinding: FutureThemeItemBinding) {
        // Inflated without a parent, so it has no layout params until openScreenshots sets them.
        previewSideBinding = ScreenshotsHorizontalscrollviewLayoutBinding.inflate(LayoutInflater.from(rootView.context))
        previewSideBinding?.backFloatingActionButton?.setOnClickListener {
            closeScreenShots(viewBinding)
        }
    }

    private fun openScreenshots(rootView: View, viewBinding: FutureThemeItemBinding) {
        // Returns early if the panel is already open.
        if (screenshotsIsOpenned) return
        screenshotsIsOpenned = true
        if (!isPreviewInitDone()) {
            previewSideInit(rootView, viewBinding)
        }
        // Layout params are set here because the parentless inflate supplied none, and the panel
        // must fill the container.
        previewSideBinding!!.root.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        viewBinding.cardviewMainLinearlayout.addView(previewSideBinding!!.root)
        // Shows an interstitial ad on each open of the panel.
        InterstitialAdProvider.getInstance().show(previewSideBinding!!.root.context as Activity)
        viewBinding.cardviewMainConstraintlayout.apply {
            // The card is hidden as its animation starts. Only after that animation ends is the
            // panel made visible and animated in, so the two never appear together.
            callAnimation(
                this,
                R.anim.cardview_translate_swipe_right_preview,
                onStart = { gone() },
                onEnd = {
                    previewSideBinding?.root?.apply {
                        visible()
                        this@FutureThemeCardItem.callAnimation(
                            this,
                            R.anim.cardview_translate_swipe_right_to_left
                        )
                    }
                })
        }
        loadScreenshotsPreview(previewSideBinding!!.recyclerView, themeItem)
        // Reports one view per open to the server. The enqueued call's result is not used here.
        RestfulApi.themesService.putViews(themeItem.id).enqueue()
    }

    override fun onViewDetachedFromWindow(viewHolder: GroupieViewHolder<FutureThemeItemBinding>) {
        // Closes the panel without animation, so a recycled holder does not come back with the
        // panel still attached and the card hidden.
        closeScreenShotsWithoutAnim(viewHolder.binding)
        super.onViewDetachedFromWindow(viewHolder)
    }

    private fun closeScreenShotsWithoutAnim(viewBinding: FutureThemeItemBinding) {
        if (!screenshotsIsOpenned) return
        screenshotsIsOpenned = false
        // Removes the panel and shows the card at once.
        previewSideBinding?.let { viewBinding.cardviewMainLinearlayout.removeView(it.root) }
        previewSideBinding = null
        viewBinding.cardviewMainConstraintlayout.apply { visible() }
    }

    private fun closeScreenShots(viewBinding: FutureThemeItemBinding) {
        if (!screenshotsIsOpenned) return
        screenshotsIsOpenned = false
        previewSideBinding?.let {
            // The panel animates out first. When that ends it is removed and the card animates
            // back in.
            callAnimation(
                it.root,
                R.anim.cardview_translate_swipe_right_preview,
                null,
                onEnd = {
                    viewBinding.cardviewMainLinearlayout.removeView(it.root)
                    viewBinding.cardviewMainConstraintlayout.apply {
                        callAnimation(
                            this,
                            R.anim.cardview_translate_swipe_right_to_left,
                            onStart = {
                                visible()
                            })
                    }
                })
        }
        // Cleared straight away while the animation is still running. The onEnd callback uses the
        // captured binding, so a reopen during the animation inflates a new panel.
        previewSideBinding = null
    }

    private fun isPreviewInitDone(): Boolean {
        return previewSideBinding != null
    }

    override fun getId(): Long {
        // Groupie uses this stable id to tell items apart, so two cards with the same theme id
        // count as the same item.
        return themeItem.id.toLong()
    }

    override fun getLayout() = R.layout.future_theme_item

    override fun initializeViewBinding(view: View): FutureThemeItemBinding {
        return FutureThemeItemBinding.bind(view)
    }

    internal fun updateDownloadButtonText(viewBinding: FutureThemeItemBinding) {
        // Sets the button's label for the current theme through the shared helper. It is called on
        // bind and after a delete.
        setDownloadButtonText(themeItem, viewBinding.downloadThemeButton)
    }
}
