/*
 * Shows the themes the user likes in a profile tab, laid out in the saved UI style and filtered as
 * the user searches. newInstance fills the source and filtered lists in the companion object and
 * sets instance. onViewCreated reads uiStyle from AppPrefs, configures the recycler view with it
 * and fills the adapter. onQuery keeps the themes whose title, author or designer contains the
 * query, ignoring case, then clears and refills the adapter.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments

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

class FollowedThemesFragment : SwipeRefreshFragment(), IQuery {

    private val adapter = SummaryAdapter()
    /**
     * This default applies until onViewCreated reads the saved style. updateAdapter passes
     * whatever value is current to addThemeItems.
     */
    private var uiStyle = 2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewBinding(view)
        super.onViewCreated(view, savedInstanceState)
        disableSwipeRefresh()
        // This is read before configureThemes and updateAdapter because both take it.
        uiStyle = AppPrefs.get(requireContext()).uiStyle
        adapter.configureThemes(binding.recyclerview, uiStyle, -1)
        updateAdapter()
    }

    private fun updateAdapter() {
        // Cleared first so the previous filter's items are removed before the new ones are added.
        adapter.clear()
        adapter.addThemeItems(filteredList, uiStyle)
    }

    override fun getTabView(context: Context): CustomTabView {
        return CustomTabView(
            context,
            R.string.my_likes,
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
                // A theme stays if any one of the three fields matches. For example, the query
                // "neo" keeps a theme whose designer is "NeoStudio" even when neither its title
                // nor its author contains "neo".
                it.title.contains(query, true)
                        || it.author.contains(query, true)
                        || it.designer.contains(query, true)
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
        lateinit var instance: FollowedThemesFragment

        private val sourceList = mutableListOf<ThemeItem>()
        private val filteredList = mutableListOf<ThemeItem>()
        fun newInstance(followedThemes: List<ThemeItem>): FollowedThemesFragment {
            sourceList.clear()
            filteredList.clear()
            sourceList.addAll(followedThemes)
            filteredList.addAll(followedThemes)
            instance = FollowedThemesFragment()
            return instance
        }

    }


}
