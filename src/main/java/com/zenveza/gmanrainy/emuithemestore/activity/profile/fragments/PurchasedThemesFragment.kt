/*
 * Shows a fixed list of purchased themes, passed in at creation, with text search over it and a
 * my-purchases tab label. newInstance copies the given list into two companion-level lists.
 * onViewCreated then configures the adapter with the stored ui style and renders filteredList.
 * onQuery rebuilds filteredList from sourceList and renders it again. Nothing is loaded here, so
 * the refresh callbacks have no work to do.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.adapter.SummaryAdapter
import com.zenveza.gmanrainy.emuithemestore.extensions.addThemeItems
import com.zenveza.gmanrainy.emuithemestore.extensions.configureThemes
import com.zenveza.gmanrainy.emuithemestore.fragments.SwipeRefreshFragment
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.views.CustomTabView

class PurchasedThemesFragment : SwipeRefreshFragment(),
    IQuery {

    companion object{

        /**
         * These lists live in the companion, so every instance of this fragment shares them; a
         * later newInstance call replaces the data seen by earlier instances as well.
         */
        private val sourceList = mutableListOf<ThemeItem>()
        private val filteredList = mutableListOf<ThemeItem>()

        /**
         * Both lists are cleared before copying, so themesList becomes their whole content; an
         * empty list leaves the fragment showing nothing.
         */
        fun newInstance(themesList: List<ThemeItem>) : PurchasedThemesFragment {
            sourceList.clear()
            filteredList.clear()
            sourceList.addAll(themesList)
            filteredList.addAll(themesList)
            instance = PurchasedThemesFragment()
            return instance
        }

        @SuppressLint("StaticFieldLeak")
        lateinit var instance: PurchasedThemesFragment

    }

    private val adapter : SummaryAdapter = SummaryAdapter()
    private var uiStyle = 2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewBinding(view)
        super.onViewCreated(view, savedInstanceState)
        disableSwipeRefresh()
        uiStyle = AppPrefs.get(requireContext()).uiStyle
        adapter.configureThemes(binding.recyclerview, uiStyle, -1)
        // Renders filteredList as it stands, so a query applied earlier stays in effect when the
        // view is recreated.
        updateAdapter()
    }

    private fun updateAdapter() {
        adapter.clear()
        adapter.addThemeItems(filteredList, uiStyle)
    }

    override fun openFilterDialog() {
        TODO("Not yet implemented")
    }

    override fun clearFragments() {
    }

    override fun scrollToTop() {

    }

    override fun getFabIcon(): Int {
        return -1
    }

    override fun getFabText(): Int {
        return -1
    }

    override fun onRefresh() {

    }

    override fun getTabView(context: Context): CustomTabView {
        return CustomTabView(context,R.string.my_purchases,R.drawable.ic_money_svg)
    }

    override fun getSelectedTabView(context: Context): CustomTabView {
        // The selected tab uses the same label and icon as the unselected one.
        return getTabView(context)
    }

    /**
     * An item matches when its title, author or designer contains the query, regardless of case.
     * An empty query restores the full list, because every string contains the empty string.
     */
    override fun onQuery(query: String) {
        filteredList.clear()
        sourceList.forEach {
            if (it.title.contains(query, ignoreCase = true) ||
                it.author.contains(query, ignoreCase = true) ||
                it.designer.contains(query, ignoreCase = true)
            ) {
                filteredList.add(it)
            }
        }
        updateAdapter()
    }

    override fun refreshFragment() {

    }

}
