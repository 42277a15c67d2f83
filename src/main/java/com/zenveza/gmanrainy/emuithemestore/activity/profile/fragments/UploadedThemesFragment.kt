/*
 * Shows a fixed list of the user's shared themes, passed in at creation, with text search over it
 * and a my-sharing tab label. newInstance copies the given list into two companion-level lists.
 * onViewCreated then configures the adapter with the stored ui style and renders filteredList,
 * asking for an update button on each item. onQuery rebuilds filteredList from sourceList and
 * renders it again. Nothing is loaded here, so the refresh callbacks have no work to do.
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

class UploadedThemesFragment : SwipeRefreshFragment(),
    IQuery {

    companion object{

        /**
         * These lists live in the companion, so every instance of this fragment shares them; a
         * later newInstance call replaces the data seen by earlier instances as well.
         */
        private val sourceList = mutableListOf<ThemeItem>()
        private val filteredList = mutableListOf<ThemeItem>()

        /**
         * Both lists are cleared before copying, so uploadedThemesList becomes their whole
         * content; an empty list leaves the fragment showing nothing.
         */
        fun newInstance(uploadedThemesList: List<ThemeItem>) : UploadedThemesFragment {
            sourceList.clear()
            filteredList.clear()
            sourceList.addAll(uploadedThemesList)
            filteredList.addAll(uploadedThemesList)
            instance = UploadedThemesFragment()
            return instance
        }

        @SuppressLint("StaticFieldLeak")
        lateinit var instance: UploadedThemesFragment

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
        // Unlike the purchases list, this passes showUpdateButton = true for every item.
        adapter.addThemeItems(filteredList, uiStyle, showUpdateButton = true)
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
        return CustomTabView(context,R.string.my_sharing,R.drawable.ic_share_svg)
    }

    override fun getSelectedTabView(context: Context): CustomTabView {
        return getTabView(context)
    }

    /**
     * An item matches when its title, author or designer contains the query, regardless of case.
     * For example, "neo" keeps an item by the author "Neon Labs".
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
