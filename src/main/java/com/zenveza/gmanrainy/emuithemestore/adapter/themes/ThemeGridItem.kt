package com.zenveza.gmanrainy.emuithemestore.adapter.themes

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.zenveza.gmanrainy.adversting.providers.InterstitialAdProvider
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.GridThemeItemBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.FutureThemeInfoDialog
import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaderProvider
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.listeners.TouchAnimationListener
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.Listener as DownloadListener
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.ThemesDownloadProvider
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Groupie grid cell for one theme: it shows the thumbnail, download count and bubbles, and opens
 * an info dialog from which the theme can be downloaded. The constructor flags pick the layout,
 * the click handling and the image-loading path.
 */
open class ThemeGridItem(
    private val themeItem: ThemeItem,
    private val themeType: Int,
    private val useTouchAnimationListener: Boolean = true,
    private val showUpdateButton: Boolean = false,
    private val useDesignerTagSearch: Boolean = false,
    private val hideDownloads: Boolean = false,
    private val storeBitmap: Boolean = false
) : BindableItem<GridThemeItemBinding>(), BaseThemes {

    /**
     * Guards against stacking dialogs: set when a dialog opens and cleared only by its dismiss
     * callback, so repeated taps while a dialog is up do nothing.
     */
    private var alertIsShowing: Boolean = false
    /**
     * Most recently shown dialog; the download listener reaches it through this field to update
     * its state.
     */
    private var themeInfoDialog: FutureThemeInfoDialog? = null
    private var bubblesIsLoaded = false
    private var themeIsDownloading = false
    private var bindJob: Job? = null
    /**
     * Receives hold events from the touch animation listener; may stay null.
     */
    var listener: Listener? = null

    /**
     * Groupie uses this id to tell items apart, so it comes from the theme's id.
     */
    override fun getId(): Long {
        return themeItem.id.toLong()
    }

    override fun bind(viewBinding: GridThemeItemBinding, position: Int) {
        // Views are recycled, so a bind still running for an earlier position is cancelled before
        // a new one starts.
        bindJob?.cancel()
        bindJob = CoroutineScope(Dispatchers.Main).launch {
            loadPreview(viewBinding)

            if (hideDownloads)
                viewBinding.themeDownloadsTextView.gone()
            else {
                // Set back to visible explicitly because a recycled view may have been hidden by
                // an earlier item with hideDownloads set.
                viewBinding.themeDownloadsTextView.visibility = View.VISIBLE
                viewBinding.themeDownloadsTextView.text = themeItem.downloads
            }
            addBubbles(themeItem, viewBinding.bubblesLinearLayout)

            if (useTouchAnimationListener)
                viewBinding.rootView.setOnTouchListener(object : TouchAnimationListener(true) {
                    override fun onHold() {
                        super.onHold()
                        listener?.onHold()
                    }

                    // Releasing the touch opens the dialog and returns true to consume the event.
                    override fun onUp(): Boolean {
                        showAlert(viewBinding.rootView.context)
                        return true
                    }
                })
            else viewBinding.rootView.setOnClickListener {
                showAlert(viewBinding.rootView.context)
            }
        }
    }

    override fun unbind(viewHolder: GroupieViewHolder<GridThemeItemBinding>) {
        // Cancels pending bind work and detaches listeners and the image before the view is
        // reused, so a later bind starts from an empty bubbles layout.
        bindJob?.cancel()
        bindJob = null
        viewHolder.itemView.setOnTouchListener(null)
        viewHolder.itemView.setOnClickListener(null)
        ImageLoaderProvider.clear(viewHolder.binding.simpleDraweeView)
        viewHolder.binding.bubblesLinearLayout.removeAllViews()
        super.unbind(viewHolder)
    }

    private fun loadPreview(viewBinding: GridThemeItemBinding) {
        // With storeBitmap the bitmap loader is used so the decoded image is passed to
        // storedBitmap; otherwise the plain load is enough.
        if (storeBitmap)
            ImageLoaderProvider.imageLoader.loadImageBitmap(
                viewBinding.simpleDraweeView, themeItem.thumbnailUri, null
            ) {
                storedBitmap(it)
            }
        else
            ImageLoaderProvider.loadImage(
                viewBinding.simpleDraweeView, themeItem.thumbnailUri
            )
    }

    // Hook for subclasses that need the loaded thumbnail bitmap
    open fun storedBitmap(bitmap: Bitmap) {}

    private fun showAlert(context: Context) {
        if (alertIsShowing) return
        alertIsShowing = true
        // The interstitial is skipped only for a rewarded theme while SHOW_AD_ON_REWARDED_THEMES
        // is false; a rewarded theme with the flag true, or any theme that is not rewarded, shows
        // it.
        if (Config.SHOW_AD_ON_REWARDED_THEMES || !themeItem.isRewarded)
            // Precondition: the context must be an Activity, or the cast throws.
            InterstitialAdProvider.getInstance().show(context as Activity)
        FutureThemeInfoDialog(context, themeItem, showUpdateButton, useDesignerTagSearch)
            .apply {
                setDownloadCallback {
                    // Overwrite is enabled so that an already-downloaded theme is fetched again.
                    ThemesDownloadProvider(
                        context, themeItem
                    ).setOverwrite(true)
                        .setListener(object : DownloadListener() {
                            override fun startDownloading() {
                                super.startDownloading()
                                themeIsDownloading = true
                                themeInfoDialog?.setThemeDownloading()
                            }

                            override fun downloadComplete() {
                                super.downloadComplete()
                                themeIsDownloading = false
                                themeInfoDialog?.setThemeDownloaded()
                            }
                        }).start()
                }
                setDismissCallback { alertIsShowing = false }
                show()
                // Assigned after show(), so download callbacks update whichever dialog is
                // currently stored here.
                themeInfoDialog = this
            }
    }

    /**
     * Each item occupies one column whatever the span count.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return 1
    }

    override fun getLayout(): Int {
        // themeType 1 gives the square layout and every other value gives the default one. Both
        // are bound through GridThemeItemBinding, so they must share the same view ids.
        return if (themeType == 1) R.layout.square_grid_theme_item
        else R.layout.grid_theme_item
    }

    override fun initializeViewBinding(view: View): GridThemeItemBinding {
        return GridThemeItemBinding.bind(view)
    }

    abstract class Listener {
        abstract fun onHold()
    }
}
