/*
 * Groupie grid card for one theme that loads its thumbnail, optionally shows a download count, and
 * opens a theme info dialog when tapped. Opening the dialog may first show an interstitial ad. The
 * dialog's download callback starts a ThemesDownloadProvider, whose listener pushes the
 * downloading and downloaded states back into that same dialog. The item keeps mutable state
 * across binds: a guard against opening a second dialog, cleared when the dialog is dismissed, and
 * a reference to the current dialog for those download updates. With storeBitmap on, subclasses
 * receive the loaded thumbnail through storedBitmap.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.themes

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.zenveza.gmanrainy.adversting.providers.InterstitialAdProvider
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.TopThemeItemBinding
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

open class FeedThemeItem(
    private val themeItem: ThemeItem,
    private val themeType: Int,
    private val useTouchAnimationListener: Boolean = false,
    private val showUpdateButton: Boolean = false,
    private val useDesignerTagSearch: Boolean = false,
    private val hideDownloads: Boolean = true,
    private val storeBitmap: Boolean = true
) : BindableItem<TopThemeItemBinding>(), BaseThemes {

    /**
     * Assigned once the dialog is shown, so download listener callbacks, which arrive later, can
     * update the dialog the user opened.
     */
    private var themeInfoDialog: FutureThemeInfoDialog? = null
    /**
     * Set before the ad and dialog appear and cleared only by the dismiss callback, so repeated
     * taps open one dialog at a time.
     */
    private var alertIsShowing = false
    private var listener: ThemeGridItem.Listener? = null
    private var themeIsDownloading = false
    private var bubblesIsLoaded = false

    override fun getLayout(): Int = R.layout.top_theme_item

    override fun bind(viewBinding: TopThemeItemBinding, position: Int) {
        // The setup is dispatched to the main thread rather than run inline, so the views are
        // configured shortly after bind returns.
        CoroutineScope(Dispatchers.Main).launch {
            loadPreview(viewBinding)
            if (hideDownloads) {
                viewBinding.themeDownloadsTextView.gone()
            } else {
                viewBinding.themeDownloadsTextView.visibility = View.VISIBLE
                viewBinding.themeDownloadsTextView.text = themeItem.downloads
            }
            if (useTouchAnimationListener) {
                viewBinding.root.setOnTouchListener(object : TouchAnimationListener(true) {
                    // Returning true consumes the release after opening the dialog; a hold is also
                    // forwarded to the optional listener.
                    override fun onUp(): Boolean {
                        showAlert(viewBinding.root.context)
                        return true
                    }

                    override fun onHold() {
                        super.onHold()
                        listener?.onHold()
                    }
                })
            } else {
                viewBinding.root.setOnClickListener { showAlert(viewBinding.root.context) }
            }
        }
    }


    private fun loadPreview(viewBinding: TopThemeItemBinding) {
        // Defaults to true: the loader is asked for a Bitmap and passes it to storedBitmap;
        // otherwise the image is only displayed.
        if (storeBitmap) {
            ImageLoaderProvider.loadImage<Bitmap>(viewBinding.simpleDraweeView, themeItem.thumbnailUri) {
                storedBitmap(it)
            }
        } else {
            ImageLoaderProvider.loadImage(viewBinding.simpleDraweeView, themeItem.thumbnailUri)
        }
    }

    internal fun showAlert(context: Context) {
        if (alertIsShowing) return
        alertIsShowing = true
        // An ad is skipped only when the theme is rewarded and config disallows ads on rewarded
        // themes. The cast means showAlert needs an Activity context.
        if (Config.SHOW_AD_ON_REWARDED_THEMES || !themeItem.getIsRewarded()) {
            val ad = InterstitialAdProvider.getInstance()
            ad.show(context as Activity)
        }
        val dialog = FutureThemeInfoDialog(context, themeItem, showUpdateButton, useDesignerTagSearch)
        dialog.setDownloadCallback {
            // The download starts only from the dialog's callback, with overwrite enabled.
            ThemesDownloadProvider(context, themeItem)
                .setOverwrite(true)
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
        dialog.setDismissCallback { alertIsShowing = false }
        dialog.show()
        themeInfoDialog = dialog
    }

    override fun initializeViewBinding(view: View): TopThemeItemBinding =
        TopThemeItemBinding.bind(view)

    /**
     * Empty hook; a subclass overrides it to keep the thumbnail bitmap when storeBitmap is on.
     */
    open fun storedBitmap(bitmap: Bitmap) {

    }

    /**
     * One cell per card, so a span count of 3 fits three cards in a row.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = 1
}
