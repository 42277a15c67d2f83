/*
 * Shows the followed live wallpapers in a profile tab and narrows them by name as the user
 * searches. Swipe refresh is disabled. newInstance copies the given wallpapers into the source and
 * filtered lists in the companion object and records the new fragment in instance. onViewCreated
 * attaches the adapter and fills it from the filtered list. onQuery rebuilds that list from the
 * source and refills the adapter, so every search starts again from the full set.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.extensions.configure
import com.zenveza.gmanrainy.emuithemestore.fragments.SwipeRefreshFragment
import com.zenveza.gmanrainy.emuithemestore.items.LiveWallpaperItem
import com.zenveza.gmanrainy.emuithemestore.views.CustomTabView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.zenveza.gmanrainy.emuithemestore.adapter.LiveWallpaperItem as DbLiveItem

class FollowedLiveWallpapersFragment : SwipeRefreshFragment(), IQuery {

    private val adapter = GroupAdapter<GroupieViewHolder>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewBinding(view)
        // This hands the binding's root view to the superclass, which is why initViewBinding has
        // to run first.
        super.onViewCreated(binding.root, savedInstanceState)
        disableSwipeRefresh()
        adapter.configure(binding.recyclerview, 2)
        updateAdapter()
    }

    private fun updateAdapter() {
        val initialList = ArrayList<DbLiveItem>()
        // Each items.LiveWallpaperItem is wrapped in the adapter-package LiveWallpaperItem. It is
        // imported as DbLiveItem because the two classes share a name.
        initialList.addAll(filteredList.map { fontItem ->
            DbLiveItem(fontItem)
        })
        adapter.updateAsync(initialList)
    }

    override fun onQuery(query: String) {
        filteredList.clear()
        filteredList.addAll(
                sourceList.filter {
                    // The match ignores case, so "aur" keeps "Aurora". An empty query keeps every
                    // wallpaper.
                    it.name.contains(query, true)
                }
        )
        updateAdapter()
    }

    override fun openFilterDialog() {
        TODO("Not yet implemented")
    }

    override fun onRefresh() {}

    override fun refreshFragment() {}

    override fun scrollToTop() {}

    override fun clearFragments() {}

    override fun getTabView(context: Context): CustomTabView {
        return CustomTabView(
                context,
                R.string.live_wallpaper,
                R.drawable.ic_like_red_svg
        )
    }

    override fun getSelectedTabView(context: Context): CustomTabView {
        return getTabView(context)
    }

    override fun getFabIcon(): Int {
        return -1
    }

    override fun getFabText(): Int {
        return -1
    }

    companion object {
        lateinit var instance: FollowedLiveWallpapersFragment

        /**
         * Every instance shares these lists. newInstance clears and refills both, so filtering
         * always starts from the last list passed in.
         */
        private val sourceList = mutableListOf<LiveWallpaperItem>()
        private val filteredList = mutableListOf<LiveWallpaperItem>()
        fun newInstance(wallpapersList: List<LiveWallpaperItem>): FollowedLiveWallpapersFragment {
            sourceList.clear()
            filteredList.clear()
            sourceList.addAll(wallpapersList)
            filteredList.addAll(wallpapersList)

            instance = FollowedLiveWallpapersFragment()
            return instance
        }

    }


}
