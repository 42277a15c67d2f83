/*
 * Interleaves native ad rows among content groups when the remote app config enables ad blocks.
 * Each counted add increments itemsCount and then checks whether an ad row is due. Ad rows go
 * through the parent's add directly, so they never count toward the interval. The interval comes
 * from a provider set with setShowAdBlockProvider, and no ad row is inserted until one is set.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter

import com.zenveza.gmanrainy.adversting.AdService
import com.zenveza.gmanrainy.adversting.providers.NativeAdProvider
import com.zenveza.gmanrainy.emuithemestore.adapter.ad.FacebookAdBlockItem
import com.zenveza.gmanrainy.emuithemestore.adapter.ad.GoogleAdBlockItem
import com.zenveza.gmanrainy.emuithemestore.adapter.ad.HuaweiAdBlockItem
import com.zenveza.gmanrainy.emuithemestore.adapter.ad.YandexAdBlockItem
import com.zenveza.gmanrainy.emuithemestore.remoteconfig2.AppConfig
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class SummaryAdapter : GroupAdapter<GroupieViewHolder>() {
    /**
     * Counts content groups since the last clear and excludes ad rows.
     */
    private var itemsCount = 0
    private var showAdBlockProvider: ShowAdBlockProvider? = null
    /**
     * Passing false adds the group without counting it, but the ad check still runs on the
     * unchanged count.
     */
    fun add(group: Group, countingItem: Boolean = true) {
        super.add(group)
        if (countingItem) {
            itemsCount++
        }
        addAdBlock()
    }

    override fun add(group: Group) {
        super.add(group)
        itemsCount++
        addAdBlock()
    }

    /**
     * Groups are added one at a time so an ad row can land between them.
     */
    override fun addAll(groups: Collection<Group>) {
        for (group in groups) {
            super.add(group)
            itemsCount++
            addAdBlock()
        }
    }

    private fun addAdBlock() {
        if (AppConfig.getInstance().showAdBlock) {
            showAdBlockProvider?.let {
                // The interval is computed from the adapter's spanCount. With an interval of 6, ad
                // rows follow the 6th, 12th and 18th counted groups, and a zero or negative
                // interval disables them.
                if (itemsCount > 0 && it.showAdBlockEvery(spanCount) > 0)
                    if (itemsCount % it.showAdBlockEvery(spanCount) == 0) {
                        // The ad row type is chosen by the ad service in the shared native ad
                        // configuration.
                        when (NativeAdProvider.getInstance().adConfig.adService) {
                            AdService.HUAWEI_AD -> {
                                super.add(HuaweiAdBlockItem())
                            }
                            AdService.GOOGLE_ADMOB -> {
                                super.add(GoogleAdBlockItem())
                            }
                            AdService.FACEBOOK_AD -> {
                                super.add(FacebookAdBlockItem())
                            }
                            AdService.YANDEX_AD -> {
                                super.add(YandexAdBlockItem())
                            }
                        }
                    }
            }
        }
    }

    /**
     * Resetting the count restarts the interval for the new content.
     */
    override fun clear() {
        itemsCount = 0
        super.clear()
    }

    fun setShowAdBlockProvider(showAdBlockProvider: ShowAdBlockProvider) {
        this.showAdBlockProvider = showAdBlockProvider
    }

    abstract class ShowAdBlockProvider {
        abstract fun showAdBlockEvery(spanCount: Int): Int
    }
}
