// Stand-in for the Yandex Mobile Ads native banner template view (see com/yandex/mobile/ads/common/MobileAds.kt):
// a plain container that keeps the ad it is given.
package com.yandex.mobile.ads.nativeads.template

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.mobile.ads.nativeads.NativeAd

class NativeBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var ad: NativeAd? = null

    fun setAd(nativeAd: NativeAd) {
        ad = nativeAd
    }
}
