/*
 * Fills a Google NativeAdView in a full-width list row from the shared NativeAdProvider, driven by
 * the donation flag in AppStates. bind registers a forever observer and removes any earlier one
 * first. Each emission of that observer either collapses the row or fetches one ad and passes it
 * to populateNativeAdView. unbind removes the observer. populateNativeAdView registers each asset
 * view on the NativeAdView by id. It then shows or hides each asset depending on whether the ad
 * carries it. Only at the end does it assign the ad to the view.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.ad

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zenveza.gmanrainy.adversting.providers.NativeAdProvider
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.data.AppStates
import com.zenveza.gmanrainy.emuithemestore.databinding.AdSmartBannerViewTemplateBinding
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.zenveza.gmanrainy.toolkits.extensions.invisible
import com.zenveza.gmanrainy.toolkits.extensions.visible
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import de.jupf.staticlog.Log
import kotlin.math.ceil

/**
 * Full-row list item that fills a Google NativeAdView from the provider's native queue,
 * or collapses when ads are disabled or the user has donated.
 */
class GoogleAdBlockItem : BindableItem<AdSmartBannerViewTemplateBinding>() {

    /**
     * Holds the observer given to observeForever so the same instance can be removed on rebind or
     * unbind; forever observers are not removed automatically.
     */
    private var donateObserver: Observer<Boolean?>? = null

    override fun bind(viewBinding: AdSmartBannerViewTemplateBinding, position: Int) {
        Log.debug("bind")
        // Dropping the old observer before adding a new one keeps at most one observer per item
        // writing into the views.
        donateObserver?.let { AppStates.isDonate().removeObserver(it) }
        val observer = Observer<Boolean?> { isDonate ->
            Log.debug("isDonate = $isDonate")
            if (isDonate!!) hide(viewBinding) else loadAd(viewBinding)
        }
        donateObserver = observer
        // If the LiveData already has a value, observeForever calls the observer immediately, so
        // loading or hiding happens during bind.
        AppStates.isDonate().observeForever(observer)

    }

    override fun unbind(viewHolder: GroupieViewHolder<AdSmartBannerViewTemplateBinding>) {
        Log.debug("unbind")
        donateObserver?.let { AppStates.isDonate().removeObserver(it) }
        donateObserver = null
        super.unbind(viewHolder)
    }

    private fun loadAd(viewBinding: AdSmartBannerViewTemplateBinding) {
        Log.debug("loadAd")
        val provider = NativeAdProvider.getInstance()
        Log.debug("getAd")
        // Only a Google native ad can be shown here; anything else hides the block
        val nativeAd = provider.getNativeAd<NativeAd>()
        if (nativeAd != null) {
            // The row is expanded before filling, so a row previously collapsed by hide gets its
            // full size back.
            show(viewBinding)
            val adView = viewBinding.adView
            populateNativeAdView(nativeAd, adView)
        } else {
            hide(viewBinding)
        }
    }

    override fun getLayout() = R.layout.ad_smart_banner_view_template
    /**
     * The id is this instance's hashCode widened to Long, so separate items are only told apart as
     * far as their hash codes differ.
     */
    override fun getId() = this.hashCode().toLong()

    override fun initializeViewBinding(view: View) = AdSmartBannerViewTemplateBinding.bind(view)

    /**
     * Returning the full span count makes the row take the whole width of a grid, for example all
     * 3 spans when spanCount is 3.
     */
    override fun getSpanSize(spanCount: Int, position: Int) = spanCount


    /**
     * Collapses to a 0 by 0 size and gone; show reverses both values, so any change here needs the
     * matching change there.
     */
    private fun hide(viewBinding: AdSmartBannerViewTemplateBinding) {
        Log.debug("hide")
        viewBinding.root.apply {
            layoutParams = layoutParams.apply {
                width = 0
                height = 0
            }
        }
        viewBinding.root.gone()
    }

    private fun show(viewBinding: AdSmartBannerViewTemplateBinding) {
        Log.debug("show")
        viewBinding.root.apply {
            layoutParams = layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        viewBinding.root.visible()
    }


    /**
     * The asset views are looked up and assigned first because the ad is attached to the view only
     * at the end, after every asset view is in place.
     */
    private fun populateNativeAdView(nativeAd: com.google.android.gms.ads.nativead.NativeAd, adView: NativeAdView) {
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        adView.headlineView?.let { headlineView ->
            (headlineView as TextView).text = nativeAd.headline
        }
        nativeAd.mediaContent?.let { mediaContent ->
            adView.mediaView?.mediaContent = mediaContent
        }

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.body == null) {
            // Body, call-to-action, star rating and advertiser use invisible, keeping their space;
            // icon, price and store use gone, removing theirs.
            adView.bodyView?.invisible()
        } else {

            adView.bodyView?.apply {
                visible()
                (this as TextView).text = nativeAd.body
            }
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView?.invisible()
        } else {
            adView.callToActionView?.apply {
                visible()
                (this as Button).text = nativeAd.callToAction
            }
        }

        if (nativeAd.icon == null) {
            // A missing icon is gone, so the text next to it can take the freed space.
            adView.iconView?.gone()
        } else {
            adView.iconView?.apply {
                visible()
                // This inner null check repeats the outer one, so an icon that disappears between
                // the two reads just leaves the image unchanged.
                nativeAd.icon?.let { icon ->
                    (this as ImageView).setImageDrawable(icon.drawable)
                }
            }
        }

        if (nativeAd.price == null) {
            adView.priceView?.gone()
        } else {
            adView.priceView?.apply {
                visible()
                (this as TextView).text = nativeAd.price
            }
        }

        if (nativeAd.store == null) {
            adView.storeView?.gone()
        } else {
            adView.storeView?.apply {
                visible()
                (this as TextView).text = nativeAd.store
            }
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView?.invisible()
        } else {
            adView.starRatingView?.apply {
                val starRating = nativeAd.starRating
                // A rating of zero or below hides the bar. numStars is the rating rounded up: 4.5
                // gives numStars 5 with rating 4.5.
                if (starRating != null && starRating > 0.0) {
                    visible()
                    (this as RatingBar).numStars = ceil(nativeAd.starRating!!).toInt()
                    (this).rating = (nativeAd.starRating!!.toFloat())
                } else {
                    // The view is hidden here when the rating is not positive, for example 0.0,
                    // even though starRating itself is not null.
                    invisible()
                }
                Log.debug("nativeAd.starRating = ${nativeAd.starRating}")
            }
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView?.invisible()
        } else {
            adView.advertiserView?.apply {
                visible()
                (this as TextView).text = nativeAd.advertiser
            }
        }

        // Assigning nativeAd last attaches the ad to the NativeAdView after every asset view above
        // has been set and filled.
        adView.nativeAd = nativeAd

    }

}
