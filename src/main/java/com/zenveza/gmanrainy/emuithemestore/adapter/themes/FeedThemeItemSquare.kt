/*
 * Represents one square theme tile in a Groupie grid: binding loads the thumbnail, shows or hides
 * the download count and attaches a tap handler. Tapping leads to showAlert, which may show an
 * interstitial ad and then opens a FutureThemeInfoDialog for the theme. The dialog's download
 * action starts a ThemesDownloadProvider, whose listener updates the shared themeInfoDialog and
 * themeIsDownloading fields. The alertIsShowing flag is set when the dialog opens and cleared by
 * its dismiss callback, so only one dialog per tile is open at a time.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.themes

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.zenveza.gmanrainy.adversting.providers.InterstitialAdProvider
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.FeedThemeItemSquareBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.FutureThemeInfoDialog
import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaderProvider
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.listeners.TouchAnimationListener
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.Listener
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.ThemesDownloadProvider
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.xwray.groupie.viewbinding.BindableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class FeedThemeItemSquare(private val themeItem: ThemeItem,
                          private val themeType: Int,
                          private val useTouchAnimationListener: Boolean = false,
                          private val showUpdateButton: Boolean = false,
                          private val useDesignerTagSearch: Boolean = false,
                          private val hideDownloads: Boolean = true,
                          private val storeBitmap: Boolean = true) : BindableItem<FeedThemeItemSquareBinding>(), BaseThemes {
    private var listener: ThemeGridItem.Listener? = null
    /**
     * Blocks a second showAlert while a dialog is open; only the dismiss callback resets it.
     */
    private var alertIsShowing = false
    private var themeIsDownloading = false
    private var themeInfoDialog: FutureThemeInfoDialog? = null
    private var bubblesIsLoaded = false
    override fun bind(viewBinding: FeedThemeItemSquareBinding, position: Int) {
        // The binding work is posted to the main dispatcher, so view updates run on the UI thread
        // but not inline within bind.
        CoroutineScope(Dispatchers.Main).launch {

            loadPreview(viewBinding)

            if (hideDownloads) {
                viewBinding.themeDownloadsTextView.gone()
            } else {
                viewBinding.themeDownloadsTextView.visibility = View.VISIBLE
                viewBinding.themeDownloadsTextView.text = themeItem.downloads
            }
            // With the touch listener, releasing opens the dialog and a long hold is passed to
            // listener when one is set; otherwise a plain click opens it.
            if (useTouchAnimationListener) {
                viewBinding.rootView.setOnTouchListener(object : TouchAnimationListener(true) {
                    override fun onUp(): Boolean {
                        showAlert(viewBinding.rootView.context)
                        return true
                    }

                    override fun onHold() {
                        super.onHold()
                        listener?.onHold()
                    }
                })
            } else {
                viewBinding.rootView.setOnClickListener {
                    showAlert(viewBinding.rootView.context)
                }
            }
        }
    }

    /**
     * Each tile fills one grid cell whatever the span count.
     */
    override fun getSpanSize(spanCount: Int, position: Int) = 1

    override fun initializeViewBinding(view: View): FeedThemeItemSquareBinding {
        return FeedThemeItemSquareBinding.bind(view)
    }

    override fun getLayout() = R.layout.feed_theme_item_square

    private fun loadPreview(viewBinding: FeedThemeItemSquareBinding) {
        // With storeBitmap the loader is asked for a Bitmap and hands it to storedBitmap;
        // otherwise the image loads without any callback.
        if (storeBitmap) {
            ImageLoaderProvider.loadImage<Bitmap>(viewBinding.simpleDraweeView,
                    themeItem.thumbnailUri) {
               storedBitmap(it)
            }
        } else {
            ImageLoaderProvider.loadImage(viewBinding.simpleDraweeView, themeItem.thumbnailUri)
        }
    }

    // Receives the loaded preview bitmap; subclasses may keep it.
    open fun storedBitmap(bitmap: Bitmap) {}

    fun showAlert(context: Context) {
        if (alertIsShowing) return
        alertIsShowing = true
        // With SHOW_AD_ON_REWARDED_THEMES true every tile shows an interstitial; when false,
        // rewarded themes skip it. The cast requires context to be an Activity.
        if (Config.SHOW_AD_ON_REWARDED_THEMES) {
            InterstitialAdProvider.getInstance().show(context as Activity)
        } else {
            if (themeItem.isRewarded) {
            } else {
                InterstitialAdProvider.getInstance().show(context as Activity)
            }
        }

        // The dialog is kept in themeInfoDialog so the download listener below can change its
        // state later.
        themeInfoDialog = FutureThemeInfoDialog(context, themeItem, showUpdateButton, useDesignerTagSearch).also {
            it.setDownloadCallback {
                // Each download request builds a new provider with overwrite on; start marks the
                // theme as downloading and completion marks it downloaded, both in the flag and in
                // the dialog.
                ThemesDownloadProvider(context, themeItem).setOverwrite(true)
                    .setListener(object : Listener() {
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
                    })
                    .start()
            }
            // Resetting here lets the next tap open the dialog again.
            it.setDismissCallback {
                alertIsShowing = false
            }
            it.show()
        }
    }
}
