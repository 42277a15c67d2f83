/*
 * Shows the followed fonts in a profile tab and filters them by title as the user searches. Swipe
 * refresh is turned off. newInstance has to run first: it loads the fonts into the source and
 * filtered lists and sets instance. onViewCreated and every onQuery call then rebuild the adapter
 * from the filtered list. The lists live in the companion object, so every instance of this
 * fragment shares them.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.adapter.FontsItem
import com.zenveza.gmanrainy.emuithemestore.extensions.configure
import com.zenveza.gmanrainy.emuithemestore.fragments.SwipeRefreshFragment
import com.zenveza.gmanrainy.emuithemestore.items.FontItem
import com.zenveza.gmanrainy.emuithemestore.views.CustomTabView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class FollowedFontsFragment : SwipeRefreshFragment(), IQuery {

    private val adapter = GroupAdapter<GroupieViewHolder>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding must exist before this method reads binding.recyclerview a few lines below.
        initViewBinding(view)
        super.onViewCreated(view, savedInstanceState)
        disableSwipeRefresh()
        adapter.configure(binding.recyclerview, 2)
        updateAdapter()

    }

    private fun updateAdapter() {
        val initialList = ArrayList<FontsItem>()
        initialList.addAll(filteredList.map { fontItem ->
            FontsItem(fontItem)
        })
        // updateAsync works out the change set asynchronously, then replaces the adapter's items
        // with this list.
        adapter.updateAsync(initialList)
    }

    override fun getTabView(context: Context): CustomTabView {
        return CustomTabView(
                context,
                R.string.fonts,
                R.drawable.ic_like_red_svg
        )
    }

    override fun getSelectedTabView(context: Context): CustomTabView {
        return getTabView(context)
    }

    override fun onQuery(query: String) {
        filteredList.clear()
        filteredList.addAll(
                sourceList.filter {
                    // The match ignores case, so "rob" matches "Roboto". An empty query matches
                    // every title, which restores the full list.
                    it.title.contains(query, true)
                }
        )
        updateAdapter()
    }

    override fun onRefresh() {}

    override fun refreshFragment() {}

    override fun scrollToTop() {}

    override fun clearFragments() {}

    override fun openFilterDialog() {}

    override fun getFabIcon(): Int {
        return -1
    }

    override fun getFabText(): Int {
        return -1
    }

    companion object {
        /**
         * Only newInstance sets this. Reading it before the first call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: FollowedFontsFragment

        private val sourceList = mutableListOf<FontItem>()
        private val filteredList = mutableListOf<FontItem>()
        fun newInstance(fontsList: List<FontItem>): FollowedFontsFragment {
            sourceList.clear()
            filteredList.clear()
            sourceList.addAll(fontsList)
            filteredList.addAll(fontsList)

            instance = FollowedFontsFragment()
            return instance
        }

    }
}
