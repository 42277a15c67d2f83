/*
 * Fills one feed row with a carousel of the best live wallpapers. The header label gets an arrow
 * and, on tap, broadcasts a tab change carrying the live wallpapers fragment's uuid. Each bind
 * builds a new GroupAdapter, hands it to the DiscreteScrollView, and adds one TopLiveWallpaperItem
 * per data entry. Each item reports its bitmap through storedBitmap, which caches it by index.
 * Scrolling to a position redraws the blurred background from that cache. Because the cache is a
 * field of this item, bitmaps from earlier binds stay in it.
 */
package com.zenveza.gmanrainy.emuithemestore.feed.view

import android.graphics.Bitmap
import android.view.View
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.consts.BroadcastProvider
import com.zenveza.gmanrainy.emuithemestore.databinding.FeedThemeItemCarouselBinding
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedBestLiveWallpapersContentModel
import com.zenveza.gmanrainy.emuithemestore.adapter.TopLiveWallpaperItem
import com.zenveza.gmanrainy.emuithemestore.fragments.LiveWallpapersFragment
import com.zenveza.gmanrainy.emuithemestore.items.LiveWallpaperItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem

class BestLiveWallpapersViewItem(private val bestLiveWallpapersData: FeedBestLiveWallpapersContentModel) :
    BindableItem<FeedThemeItemCarouselBinding>(),
    ICarouselFeedItem {
    // Blurred-background source bitmaps, keyed by carousel position
    private val storedBitmaps: MutableMap<Int, Bitmap> = mutableMapOf()
    override fun bind(viewBinding: FeedThemeItemCarouselBinding, position: Int) {
        viewBinding.label.text = viewBinding.root.context.getString(R.string.best_live_wallpapers)
        viewBinding.label.makeClickable {
            BroadcastProvider.ChangeTab.sendBroadcast(
                viewBinding.label.context,
                LiveWallpapersFragment.instance.uuid
            )
        }
        // A new adapter per bind means items are re-added from scratch each time rather than
        // appended to an earlier adapter.
        val groupAdapter = GroupAdapter<GroupieViewHolder>().apply {
            setHasStableIds(true)
        }
        viewBinding.discretescrollview.configureDiscreteScrollView(
            groupAdapter
        ) {
            // If the bitmap for the new position has not arrived yet, the background keeps
            // whatever was last drawn.
            if (storedBitmaps.containsKey(it)) {
                storedBitmaps[it]?.let { bitmap ->
                    viewBinding.backgroundShapeableImageView.setBackground(
                        viewBinding.label,
                        bitmap
                    )
                }
            }
        }
        // Every entry must be a LiveWallpaperItem, or the cast throws.
        bestLiveWallpapersData.data.forEachIndexed { index, themeItem ->
            groupAdapter.add(object : TopLiveWallpaperItem(themeItem as LiveWallpaperItem) {
                override fun storedBitmap(bitmap: Bitmap) {
                    storedBitmaps[index] = bitmap
                    // Only the first item sets the background on arrival, so the initial
                    // background appears without waiting for a scroll event.
                    if (index == 0)
                        viewBinding.backgroundShapeableImageView.setBackground(
                            viewBinding.label,
                            bitmap
                        )
                }
            }
            )
        }
    }

    override fun initializeViewBinding(view: View): FeedThemeItemCarouselBinding {
        return FeedThemeItemCarouselBinding.bind(view)
    }

    override fun getLayout() = R.layout.feed_theme_item_carousel
}
