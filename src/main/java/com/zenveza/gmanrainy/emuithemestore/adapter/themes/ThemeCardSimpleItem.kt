/*
 * Shows one theme as a Groupie card with its text fields, thumbnail, tags, rating, extra versions
 * and bubbles, and wires a download button, an info dialog and a screenshots panel that slides in
 * over the card. bind keeps the live binding in boundBinding, so download callbacks that arrive
 * after the card is recycled update whichever view shows this item, or none. Opening the
 * screenshots inflates a side panel, adds it to the card, shows an interstitial, animates the card
 * out and the panel in, loads the screenshots and reports a view to the API. The panel is closed
 * with animation by its back button, or at once when the card leaves the window.
 * screenshotsIsOpenned guards both open and close, so repeated taps never add or remove the panel
 * twice.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.themes

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import com.zenveza.gmanrainy.adversting.providers.InterstitialAdProvider
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.consts.BroadcastProvider
import com.zenveza.gmanrainy.emuithemestore.databinding.LinearlayoutThemeItemV2Binding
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

class ThemeCardSimpleItem(
    private val themeItem: ThemeItem,
    private val showUpdateButton: Boolean = false,
    private val useDesignerTagSearch: Boolean = false
) : BindableItem<LinearlayoutThemeItemV2Binding>(), BaseThemes {

    /**
     * Groupie takes this as the stable id, so two items for the same theme id count as the same
     * item.
     */
    override fun getId(): Long = themeItem.id.toLong()

    /**
     * Inflated on the first open and set back to null on every close, so each open inflates a new
     * panel.
     */
    private var previewSideBinding: ScreenshotsHorizontalscrollviewLayoutBinding? = null
    private var screenshotsIsOpenned = false
    /**
     * Set by the download listener and only cleared by downloadComplete; while true, download taps
     * are ignored.
     */
    internal var themeIsDownloading = false
    /**
     * The binding that currently shows this item; unbind clears it only if it still points at the
     * binding being released.
     */
    private var boundBinding: LinearlayoutThemeItemV2Binding? = null

    override fun bind(viewBinding: LinearlayoutThemeItemV2Binding, position: Int) {
        // Stored before anything else so the posted download callbacks can find the current view.
        boundBinding = viewBinding
        viewBinding.themeTitleTextview.text = themeItem.title
        viewBinding.themeVersionTextview.text = themeItem.version
        viewBinding.themeDownloadsTextView.text = themeItem.downloads
        val themeAuthorTextview = viewBinding.themeAuthorTextview
        themeAuthorTextview.text = themeItem.authorWithoutWrongPosts

        // Without this flag the author text gets no click listener here, and unbind clears any
        // earlier one.
        if (useDesignerTagSearch) {
            themeAuthorTextview.setOnClickListener {
                BroadcastProvider.OpenQuickContentView.sendBroadcast(
                    themeAuthorTextview.context,
                    3,
                    themeItem.authorWithoutWrongPosts
                )
            }
        }

        loadPreview(viewBinding)
        updateDownloadButtonText(viewBinding)
        loadTags(themeItem,
            placeholder = viewBinding.tagsLinearLayout,
            addScope = true,
            useSearchClick = useDesignerTagSearch
        )
        setRatingIcon(themeItem.rating, viewBinding.ratingImageview)
        applyAdditionalThemes(viewBinding.additionalVersionImageButton.context,
            viewBinding.additionalVersionImageButton,
            themeItem
        )
        addBubbles(themeItem, viewBinding.bubblesLinearLayout)

        initListeners(viewBinding)
    }

    override fun unbind(viewHolder: GroupieViewHolder<LinearlayoutThemeItemV2Binding>) {
        with(viewHolder.binding) {
            downloadThemeButton.setOnClickListener(null)
            alertMoreButton.setOnClickListener(null)
            themeAuthorTextview.setOnClickListener(null)
            // Tags and bubbles are added as child views, so they are cleared here; otherwise a
            // rebind would stack them on top of the old ones.
            tagsLinearLayout.removeAllViews()
            themeTitleTextview.text = null
            themeVersionTextview.text = null
            themeDownloadsTextView.text = null
            themeAuthorTextview.text = null
            // Clearing the image request keeps a late thumbnail load from landing in a recycled
            // view.
            cardviewTumbnileImageview.also { ImageLoaderProvider.clear(it) }
            bubblesLinearLayout.removeAllViews()
        }
        // If this item has meanwhile been bound to another holder, boundBinding already points
        // there and must stay.
        if (boundBinding === viewHolder.binding) boundBinding = null
        super.unbind(viewHolder)
    }

    private fun initListeners(viewBinding: LinearlayoutThemeItemV2Binding) {
        viewBinding.cardviewMainConstraintlayout.setOnClickListener { view ->
            openScreenshots(view, viewBinding)
        }

        viewBinding.downloadThemeButton.setOnClickListener { view ->
            if (!themeIsDownloading) {
                ThemesDownloadProvider(
                    view.context,
                    themeItem
                ).setListener(object : Listener() {
                    override fun startDownloading() {
                        super.startDownloading()
                        themeIsDownloading = true
                        // post runs the update on the button's UI thread, and boundBinding is read
                        // at run time, so the text goes to the current view, or nowhere after
                        // unbind.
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

        // The view's context is cast to Activity, so this only works when the card sits directly
        // in an Activity context.
        viewBinding.alertMoreButton.setOnClickListener { view ->
            object : ThemeInfoDialog(
                view.context as Activity,
                view.context,
                themeItem,
                showUpdateButton
            ) {
                override fun onDeleteTheme() {
                    super.onDeleteTheme()
                    // After a delete the button text is computed again from themeItem, on the
                    // binding that was current when the dialog opened.
                    updateDownloadButtonText(viewBinding)
                }
            }.show()
        }
    }

    override fun getLayout(): Int = R.layout.linearlayout_theme_item_v2

    override fun initializeViewBinding(view: View) =
        LinearlayoutThemeItemV2Binding.bind(view)

    private fun loadPreview(viewBinding: LinearlayoutThemeItemV2Binding) {
        val previewView = viewBinding.cardviewTumbnileImageview
        ImageLoaderProvider.loadImage(previewView, themeItem.thumbnailUri)
        // CENTER_CROP fills the thumbnail view and trims the overflow instead of letterboxing.
        previewView.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    fun updateDownloadButtonText(viewBinding: LinearlayoutThemeItemV2Binding) {
        this.setDownloadButtonText(themeItem, viewBinding.downloadThemeButton)
    }

    private fun isPreviewInitDone(): Boolean {
        return previewSideBinding != null
    }

    private fun previewSideInit(rootView: View, viewBinding: LinearlayoutThemeItemV2Binding) {
        previewSideBinding =
            ScreenshotsHorizontalscrollviewLayoutBinding.inflate(LayoutInflater.from(rootView.context)).also {
                // The back button field is nullable, so the close listener is set only when the
                // inflated layout contains it.
                it.backFloatingActionButton?.setOnClickListener {
                    closeScreenShots(viewBinding)
                }
            }
    }

    private fun openScreenshots(rootView: View, viewBinding: LinearlayoutThemeItemV2Binding) {
        // Guard plus flag stop a second tap from adding the panel to the layout a second time.
        if (screenshotsIsOpenned) return
        screenshotsIsOpenned = true
        if (!isPreviewInitDone()) previewSideInit(rootView, viewBinding)
        // The panel fills the card's linear layout, taking the place of the main content that the
        // animation hides.
        previewSideBinding!!.root.layoutParams =
            LinearLayout.LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT
            )
        viewBinding.cardviewMainLinearlayout.addView(previewSideBinding!!.root)
        // The interstitial is requested on every open, not only the first one.
        InterstitialAdProvider.getInstance().show(previewSideBinding!!.root.context as Activity)
        callAnimation(
            viewBinding.cardviewMainConstraintlayout,
            R.anim.cardview_translate_swipe_right_preview,
            { viewBinding.cardviewMainConstraintlayout.gone() },
            {
                // Nullable access, because a close may have dropped previewSideBinding before this
                // callback runs.
                previewSideBinding?.root?.also {
                    it.visible()
                    callAnimation(it, R.anim.cardview_translate_swipe_right_to_left)
                }
            })
        loadScreenshotsPreview(previewSideBinding!!.recyclerView, themeItem)
        // The view count is sent with no result handling; a failure does not affect the panel.
        RestfulApi.getThemesService().putViews(themeItem.id).enqueue()
    }

    override fun onViewDetachedFromWindow(viewHolder: GroupieViewHolder<LinearlayoutThemeItemV2Binding>) {
        val binding = viewHolder.binding
        // Closing without animation here means a recycled card never comes back with the panel
        // still attached.
        closeScreenShotsWithoutAnim(binding)
        super.onViewDetachedFromWindow(viewHolder)
    }

    private fun closeScreenShotsWithoutAnim(viewBinding: LinearlayoutThemeItemV2Binding) {
        if (!screenshotsIsOpenned) return
        screenshotsIsOpenned = false
        // The panel is removed at once, and the main content is shown again without animation.
        previewSideBinding?.also {
            viewBinding.cardviewMainLinearlayout.removeView(it.root)
        }
        previewSideBinding = null
        viewBinding.cardviewMainConstraintlayout.visible()
    }

    private fun closeScreenShots(viewBinding: LinearlayoutThemeItemV2Binding) {
        if (!screenshotsIsOpenned) return
        screenshotsIsOpenned = false
        // The lambda holds its own reference to the panel, so it still removes the right view
        // after previewSideBinding is cleared below.
        previewSideBinding?.also { bind ->
            callAnimation(
                bind.root,
                R.anim.cardview_translate_swipe_right_preview,
                null,
                {
                    viewBinding.cardviewMainLinearlayout.removeView(bind.root)
                    viewBinding.cardviewMainConstraintlayout.also { mainView ->
                        callAnimation(
                            mainView,
                            R.anim.cardview_translate_swipe_right_to_left,
                            { mainView.visible() }
                        )
                    }
                })
        }
        // Cleared before the animation ends; the next open inflates a fresh panel and does not
        // reuse this one.
        previewSideBinding = null
    }
}
