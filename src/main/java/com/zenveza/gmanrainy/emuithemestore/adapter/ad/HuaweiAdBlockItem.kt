/*
 * Shows a native ad as one list row and keeps it in step with the donation flag. On bind, an
 * observer on AppStates.isDonate() hides the row when the flag is true and otherwise fills the
 * template from the NativeAdProvider singleton. On unbind, that observer is removed again. hide
 * and show switch the root between a zero-size gone view and a full-width visible one.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.ad

import android.view.View
import android.view.ViewGroup

import com.huawei.hms.ads.nativead.NativeAd
import com.zenveza.gmanrainy.adversting.providers.NativeAdProvider
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.data.AppStates
import com.zenveza.gmanrainy.emuithemestore.databinding.HuaweiMediumNativeAdTemplateBinding
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.zenveza.gmanrainy.toolkits.extensions.visible
import androidx.lifecycle.Observer
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

import de.jupf.staticlog.Log

class HuaweiAdBlockItem : BindableItem<HuaweiMediumNativeAdTemplateBinding>() {

    /**
     * Kept so the observer can be removed later, since observeForever ties it to no lifecycle.
     */
    private var donateObserver: Observer<Boolean>? = null

    override fun bind(viewBinding: HuaweiMediumNativeAdTemplateBinding, position: Int) {
        // Drops an observer left by an earlier bind, so rebinding never stacks observers.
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
        // LiveData sends its current value at once if it holds one, so the row is settled right
        // after binding and again on each change.
        AppStates.isDonate().observeForever(observer)
    }

    override fun unbind(viewHolder: GroupieViewHolder<HuaweiMediumNativeAdTemplateBinding>) {
        // Without this, the observer would keep writing into a view holder that may now show
        // another item.
        donateObserver?.let { AppStates.isDonate().removeObserver(it) }
        donateObserver = null
        super.unbind(viewHolder)
    }

    private fun loadAd(viewBinding: HuaweiMediumNativeAdTemplateBinding) {
        Log.debug("Load Ad")
        NativeAdProvider.getInstance().apply {
            // A null ad collapses the row instead of showing an empty template.
            getNativeAd<NativeAd>()?.apply {
                viewBinding.adTitle.text = title
                viewBinding.adSource.text = adSource
                viewBinding.adCallToAction.text = callToAction
                viewBinding.root.mediaView = viewBinding.adMedia
                viewBinding.adMedia.mediaContent = mediaContent
                viewBinding.nativeVideoView.setNativeAd(this)
                show(viewBinding)
            } ?: hide(viewBinding)
        }
    }

    private fun hide(viewBinding: HuaweiMediumNativeAdTemplateBinding) {
        Log.debug("Hide Ad")
        viewBinding.root.apply {
            layoutParams = layoutParams.apply {
                // Zero size plus gone keeps the row from taking any space in the list.
                width = 0
                height = 0
            }
        }
        viewBinding.root.gone()
    }

    private fun show(viewBinding: HuaweiMediumNativeAdTemplateBinding) {
        Log.debug("show")
        viewBinding.root.apply {
            layoutParams = layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        viewBinding.root.visible()
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        // Returning the whole span count makes the ad fill a full grid row.
        return spanCount
    }

    override fun initializeViewBinding(view: View): HuaweiMediumNativeAdTemplateBinding {
        return HuaweiMediumNativeAdTemplateBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.huawei_medium_native_ad_template
    }
}
