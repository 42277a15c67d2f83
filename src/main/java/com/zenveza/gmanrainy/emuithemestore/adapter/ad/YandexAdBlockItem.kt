/*
 * Shows a native ad as one list row, driven by the donation flag. bind registers an observer on
 * AppStates.isDonate(): a true value hides the row, and a false value loads an ad from the
 * NativeAdProvider singleton into the banner view. unbind removes that observer again. hide and
 * show switch the root between a zero-size gone view and a full-width visible one.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.ad

import android.view.View
import android.view.ViewGroup

import com.zenveza.gmanrainy.adversting.providers.NativeAdProvider
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.data.AppStates
import com.zenveza.gmanrainy.emuithemestore.databinding.YandexNativeAdTemplateBinding
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.zenveza.gmanrainy.toolkits.extensions.visible
import androidx.lifecycle.Observer
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.template.NativeBannerView

import de.jupf.staticlog.Log

class YandexAdBlockItem : BindableItem<YandexNativeAdTemplateBinding>() {

    /**
     * Held so unbind can remove the observer, because observeForever is bound to no lifecycle.
     */
    private var donateObserver: Observer<Boolean>? = null

    override fun bind(viewBinding: YandexNativeAdTemplateBinding, position: Int) {
        // Clears any observer from a previous bind so only one stays registered per item.
        donateObserver?.let { AppStates.isDonate().removeObserver(it) }
        val observer = Observer<Boolean> {
            Log.debug("isDonate = $it")
            if (it) {
                hide(viewBinding)
            } else {
                loadAd(viewBinding)
            }
        }
        donateObserver = observer
        // Runs at once with the current flag if LiveData has one, and again on every change.
        AppStates.isDonate().observeForever(observer)
    }

    override fun unbind(viewHolder: GroupieViewHolder<YandexNativeAdTemplateBinding>) {
        // Stops updates to a binding that a recycled view holder may now use for another item.
        donateObserver?.let { AppStates.isDonate().removeObserver(it) }
        donateObserver = null
        super.unbind(viewHolder)
    }

    override fun initializeViewBinding(view: View): YandexNativeAdTemplateBinding {
        return YandexNativeAdTemplateBinding.bind(view)
    }

    private fun loadAd(viewBinding: YandexNativeAdTemplateBinding) {
        Log.debug("loadAd")
        NativeAdProvider.getInstance().apply {
            getNativeAd<NativeAd>()?.apply {
                // The row is made visible and sized before the ad is handed to the banner view.
                show(viewBinding)
                val nativeBannerView = viewBinding.nativeBannerView
                populateNativeAdView(this, nativeBannerView)
            } ?: hide(viewBinding)
        }
    }

    private fun hide(viewBinding: YandexNativeAdTemplateBinding) {
        Log.debug("hide")
        viewBinding.root.apply {
            layoutParams = layoutParams.apply {
                // Zero width and height plus gone leave no gap where the ad was.
                width = 0
                height = 0
            }
        }
        viewBinding.root.gone()
    }

    private fun show(viewBinding: YandexNativeAdTemplateBinding) {
        Log.debug("show")
        viewBinding.root.apply {
            layoutParams = layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        viewBinding.root.visible()
    }

    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeBannerView) {
        adView.setAd(nativeAd)
    }

    override fun getLayout(): Int {
        return R.layout.yandex_native_ad_template
    }
}
