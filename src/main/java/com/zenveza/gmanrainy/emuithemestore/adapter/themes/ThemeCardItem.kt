/*
 * Presents one theme as a Groupie card whose face shows its title, version, downloads, author,
 * thumbnail, tags, rating and bubbles, with buttons that download the theme or open an info
 * dialog. Tapping the card swaps its face for an inflated screenshot strip, shows an interstitial
 * ad and sends a views call for the theme. The back button, or the card leaving the window, swaps
 * the face back. All per-card state lives on the item rather than the view holder: the open flag,
 * the preview binding, the download flag and the binding most recently bound. Because of this,
 * callbacks that finish late reach only whichever views are bound at that moment.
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
import com.zenveza.gmanrainy.emuithemestore.databinding.CardviewThemeItemV2Binding
import com.zenveza.gmanrainy.emuithemestore.databinding.ScreenshotsHorizontalscrollviewLayoutBinding
import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaderProvider
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.Listener
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.ThemesDownloadProvider
import com.zenveza.gmanrainy.emuithemestore.dialogs.ThemeInfoDialog
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.zenveza.gmanrainy.toolkits.extensions.visible
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

/**
 * One item per theme. Open and download state stays with the item as it is rebound to different
 * recycled view holders.
 */
class ThemeCardItem(
    private val themeItem: ThemeItem,
    private val showUpdateButton: Boolean = false,
    private val useDesignerTagSearch: Boolean = false
) : BindableItem<CardviewThemeItemV2Binding>(), BaseThemes {

    /**
     * Created on each open of the screenshot side and set back to null on each close, so every
     * open inflates a fresh strip.
     */
    private var previewSideBinding: ScreenshotsHorizontalscrollviewLayoutBinding? = null

    /**
     * Stops a second tap from adding the strip twice, and stops a second close from removing it
     * twice.
     */
    private var screenshotsIsOpenned = false
    /**
     * Set from the download listener's callbacks and checked before a new download starts, so one
     * item never runs two downloads at once.
     */
    var themeIsDownloading = false
    /**
     * The binding currently showing this item. Download callbacks write through it, so a recycled
     * holder that now shows another theme is not relabelled.
     */
    private var boundBinding: CardviewThemeItemV2Binding? = null

    /**
     * Groupie compares items by this id, so two themes with the same id count as the same card.
     */
    override fun getId(): Long = themeItem.id.toLong()

    override fun bind(viewBinding: CardviewThemeItemV2Binding, position: Int) {
        boundBinding = viewBinding
        viewBinding.apply {
            themeTitleTextview.text = themeItem.title
            themeVersionTextview.text = themeItem.version
            themeDownloadsTextView.text = themeItem.downloads
            themeAuthorTextview.apply {
                text = themeItem.authorWithoutWrongPosts
                // The author click listener is only attached when designer search is on. Otherwise
                // the author text is not clickable.
                if (useDesignerTagSearch) {
                    setOnClickListener {
                        BroadcastProvider.OpenQuickContentView.sendBroadcast(
                            context,
                            3,
                            themeItem.authorWithoutWrongPosts
                        )
                    }
                }
            }
            loadPreview()
            // Sets the label from the theme's current download state, so a rebound card shows the
            // right action.
            updateDownloadButtonText()

            loadTags(
                themeItem,
                tagsLinearLayout,
                addScope = true,
                useSearchClick = useDesignerTagSearch
            )

            setRatingIcon(themeItem.rating, ratingImageview)

            applyAdditionalThemes(
                additionalVersionImageButton.context,
                additionalVersionImageButton,
                themeItem
            )

            addBubbles(themeItem, bubblesLinearLayout)
        }
        // Listeners go on after the views are filled. They capture this binding, which only stays
        // valid until unbind.
        initListeners(viewBinding)
    }

    override fun unbind(viewHolder: GroupieViewHolder<CardviewThemeItemV2Binding>) {
        // The identity check means a holder unbound after this item has moved to another holder
        // does not clear the newer reference.
        if (boundBinding === viewHolder.binding) boundBinding = null
        viewHolder.binding.apply {
            downloadThemeButton.setOnClickListener(null)
            alertMoreButton.setOnClickListener(null)
            themeAuthorTextview.setOnClickListener(null)
            // The tag and bubble containers are emptied because bind adds child views to them,
            // which would otherwise pile up across rebinds.
            tagsLinearLayout.removeAllViews()
            themeTitleTextview.text = null
            themeVersionTextview.text = null
            themeDownloadsTextView.text = null
            themeAuthorTextview.text = null
            ImageLoaderProvider.clear(cardviewTumbnileImageview)
            bubblesLinearLayout.removeAllViews()
        }
        // The base unbind runs last, after the recycled views have been emptied.
        super.unbind(viewHolder)
    }

    private fun initListeners(viewBinding: CardviewThemeItemV2Binding) {
        viewBinding.apply {
            cardviewMainConstraintlayout.setOnClickListener {
                openScreenshots(it, viewBinding)
            }
            downloadThemeButton.setOnClickListener {
                if (!themeIsDownloading) {
                    ThemesDownloadProvider(it.context, themeItem).setListener(object : Listener() {
                        override fun startDownloading() {
                            super.startDownloading()
                            themeIsDownloading = true
                            // The download callbacks may run off the main thread. post moves the
                            // label change onto the button's thread, and boundBinding is read at
                            // that time in case the card has been recycled meanwhile.
                            viewBinding.downloadThemeButton.post {
                                boundBinding?.downloadThemeButton?.setText(R.string.downloading_theme)
                            }
                        }

                        override fun downloadComplete() {
                            super.downloadComplete()
                            themeIsDownloading = false
                            viewBinding.downloadThemeButton.post {
                                boundBinding?.downloadThemeButton?.setText(R.string.apply_theme)
                            }
                        }
                    }).start()
                }
            }
            alertMoreButton.setOnClickListener {
                object :
                    ThemeInfoDialog(
                        it.context as Activity,
                        it.context,
                        themeItem,
                        showUpdateButton
                    ) {
                    override fun onDeleteTheme() {
                        super.onDeleteTheme()
                        // Deleting the theme in the dialog changes its download state, so the
                        // button label is recomputed on this card's binding.
                        updateDownloadButtonText()
                    }
                }.show()
            }
        }
    }

    private fun CardviewThemeItemV2Binding.loadPreview() {
        cardviewTumbnileImageview.apply {
            ImageLoaderProvider.loadImage(this, themeItem.thumbnailUri)
            // CENTER_CROP fills the thumbnail frame and trims the image rather than letting it
            // letterbox.
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    fun CardviewThemeItemV2Binding.updateDownloadButtonText() = setDownloadButtonText(
        themeItem,
        downloadThemeButton
    )

    /**
     * The back button captures the card binding it was opened from, so closing restores that same
     * card.
     */
    private fun previewSideInit(rootView: View, viewBinding: CardviewThemeItemV2Binding) {
        previewSideBinding =
            ScreenshotsHorizontalscrollviewLayoutBinding.inflate(LayoutInflater.from(rootView.context))
        previewSideBinding?.backFloatingActionButton?.setOnClickListener {
            closeScreenShots(viewBinding)
        }
    }

    private fun openScreenshots(rootView: View, viewBinding: CardviewThemeItemV2Binding) {
        if (screenshotsIsOpenned) return
        screenshotsIsOpenned = true

        if (!isPreviewInitDone()) previewSideInit(rootView, viewBinding)
        // Both dimensions are set to MATCH_PARENT so the strip fills the linear layout that the
        // hidden card face leaves empty.
        previewSideBinding!!.root.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        viewBinding.cardviewMainLinearlayout.addView(previewSideBinding!!.root)

        // Opening screenshots also shows an interstitial. The inflater's context is used here as
        // the host Activity.
        InterstitialAdProvider.getInstance().show(previewSideBinding!!.root.context as Activity)

        viewBinding.cardviewMainConstraintlayout.apply {
            // The card face is hidden as its slide starts. The trailing block then shows the
            // preview and slides it in from the other side, so the two views never show at the
            // same time.
            callAnimation(this,
                R.anim.cardview_translate_swipe_right_preview,
                onStart = { gone() }) {
                previewSideBinding?.root?.apply {
                    visible()
                    callAnimation(
                        this,
                        R.anim.cardview_translate_swipe_right_to_left
                    )
                }
            }
        }

        loadScreenshotsPreview(previewSideBinding!!.recyclerView, themeItem)

        // The request is queued without a callback, so a failed views report does not change the
        // card.
        RestfulApi.getThemesService().putViews(themeItem.id).enqueue()
    }

    /**
     * A card scrolled off screen closes its preview at once, so a recycled holder does not come
     * back showing an old strip.
     */
    override fun onViewDetachedFromWindow(viewHolder: GroupieViewHolder<CardviewThemeItemV2Binding>) {
        closeScreenShotsWithoutAnim(viewHolder.binding)
        super.onViewDetachedFromWindow(viewHolder)
    }

    /**
     * This version has no animation. It removes the strip straight away and makes the card face
     * visible again for the holder's next use.
     */
    private fun closeScreenShotsWithoutAnim(viewBinding: CardviewThemeItemV2Binding) {
        if (!screenshotsIsOpenned) return
        screenshotsIsOpenned = false

        previewSideBinding?.let { previewSideBinding ->
            viewBinding.cardviewMainLinearlayout.removeView(previewSideBinding.root)
        }
        previewSideBinding = null
        viewBinding.cardviewMainConstraintlayout.apply {
            visible()
        }
    }

    /**
     * The close runs in order: the strip slides out, then it is removed, then the card face is
     * made visible and slides back in.
     */
    private fun closeScreenShots(viewBinding: CardviewThemeItemV2Binding) {
        if (!screenshotsIsOpenned) return
        screenshotsIsOpenned = false

        previewSideBinding?.let { previewSideBinding ->
            previewSideBinding.root.apply {
                callAnimation(
                    this,
                    R.anim.cardview_translate_swipe_right_preview,
                    onStart = null,
                    onEnd = {
                        viewBinding.cardviewMainLinearlayout.removeView(previewSideBinding.root)
                        viewBinding.cardviewMainConstraintlayout.apply {
                            callAnimation(
                                this,
                                R.anim.cardview_translate_swipe_right_to_left,
                                onStart = {
                                    visible()
                                }
                            )
                        }
                    })
            }
        }
        // The field is cleared as soon as the close starts rather than when it ends, so a new open
        // builds its own strip.
        previewSideBinding = null
    }

    /**
     * This returns true only between an open and the next close, since both close paths set the
     * binding back to null.
     */
    private fun isPreviewInitDone() = previewSideBinding != null

    override fun getLayout(): Int = R.layout.cardview_theme_item_v2

    override fun initializeViewBinding(view: View) = CardviewThemeItemV2Binding.bind(view)
}
