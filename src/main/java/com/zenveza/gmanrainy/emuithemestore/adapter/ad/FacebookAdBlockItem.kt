/*
 * Shows one Facebook native ad in a list row and keeps it in step with the donation flag from
 * AppStates. bind replaces any earlier forever observer with a new one. Each emission of that
 * observer either collapses the row or takes one ad from NativeAdProvider and fills the title,
 * body, social context, call-to-action and sponsored label. unbind detaches the observer. show and
 * hide change both visibility and the root's layout size, so the two must be used as a pair.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.ad

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAd
import com.zenveza.gmanrainy.adversting.providers.NativeAdProvider
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.data.AppStates
import com.zenveza.gmanrainy.emuithemestore.databinding.FacebookNativeAdTemplateBinding
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.zenveza.gmanrainy.toolkits.extensions.visible
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import de.jupf.staticlog.Log

/**
 * Groupie list item that shows the next ad of the provider's native queue as a Facebook ad, or collapses
 * itself when ads are disabled or the user has donated.
 */
class FacebookAdBlockItem : BindableItem<FacebookNativeAdTemplateBinding>() {

    /**
     * Kept so the exact observer passed to observeForever can be removed later, because a forever
     * observer is never detached by a lifecycle.
     */
    private var donateObserver: Observer<Boolean?>? = null

    override fun bind(viewBinding: FacebookNativeAdTemplateBinding, position: Int) {
        // Removing the previous observer first stops a rebound item from holding two observers
        // that would both write into the views.
        donateObserver?.let { AppStates.isDonate().removeObserver(it) }
        val observer = Observer<Boolean?> { isDonate ->
            Log.debug("isDonate = $isDonate")
            if (isDonate!!) hide(viewBinding) else loadAd(viewBinding)
        }
        donateObserver = observer
        // observeForever delivers the current value at once if the LiveData already holds one, so
        // the row can be filled during bind itself.
        AppStates.isDonate().observeForever(observer)
    }

    override fun unbind(viewHolder: GroupieViewHolder<FacebookNativeAdTemplateBinding>) {
        donateObserver?.let { AppStates.isDonate().removeObserver(it) }
        donateObserver = null
        super.unbind(viewHolder)
    }

    private fun loadAd(viewBinding: FacebookNativeAdTemplateBinding) {
        val provider = NativeAdProvider.getInstance()
        Log.debug("getAd")
        // Only a Facebook native ad can be shown here; anything else hides the block
        val nativeAd = provider.getNativeAd<NativeAd>()
        if (nativeAd != null) {
            val adOptionsView = AdOptionsView(viewBinding.root.context, nativeAd, viewBinding.root)
            viewBinding.adChoicesContainer.apply {
                // Clearing first keeps a rebound row from ending up with a second AdOptionsView
                // beside the old one.
                removeAllViews()
                addView(adOptionsView, 0)
            }
            viewBinding.apply {
                nativeAdTitle.text = nativeAd.advertiserName
                nativeAdBody.text = nativeAd.adBodyText
                nativeAdSocialContext.text = nativeAd.adSocialContext
                // INVISIBLE rather than GONE keeps the button's space, so rows without a
                // call-to-action keep the same layout.
                nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                nativeAdCallToAction.text = nativeAd.adCallToAction
                nativeAdSponsoredLabel.text = nativeAd.sponsoredTranslation

                // Only the title and button are passed as clickable; media and icon views go to
                // the SDK as separate arguments.
                val clickableViews = mutableListOf<View>().apply {
                    add(nativeAdTitle)
                    add(nativeAdCallToAction)
                }
                nativeAd.registerViewForInteraction(
                    root,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews
                )
            }
            show(viewBinding)
        } else {
            hide(viewBinding)
        }
    }

    override fun getLayout() = R.layout.facebook_native_ad_template

    override fun initializeViewBinding(view: View) = FacebookNativeAdTemplateBinding.bind(view)


    /**
     * Sets the root to a 0 by 0 size as well as gone; show restores MATCH_PARENT by WRAP_CONTENT,
     * so the two must stay symmetric.
     */
    private fun hide(viewBinding: FacebookNativeAdTemplateBinding) {
        Log.debug("Hide Ad")
        viewBinding.root.apply {
            layoutParams = layoutParams.apply {
                width = 0
                height = 0
            }
        }
        viewBinding.root.gone()
    }

    private fun show(viewBinding: FacebookNativeAdTemplateBinding) {
        Log.debug("show")
        viewBinding.root.apply {
            layoutParams = layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        viewBinding.root.visible()
    }
}
