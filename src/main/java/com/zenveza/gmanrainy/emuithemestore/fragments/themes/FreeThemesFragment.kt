/*
 * Sets up the free-themes tab on top of ThemesFragment's loading and filtering, changing only the
 * tab label and icon, the identifier, and paid type 0 with themes type 0.
 */
package com.zenveza.gmanrainy.emuithemestore.fragments.themes

import android.content.Context
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.views.CustomTabView

class FreeThemesFragment : ThemesFragment() {
    override fun getTabView(context: Context): CustomTabView {
        val customTabView = CustomTabView(context,
                R.string.tab_free,
                R.drawable.ic_home_svg)
        return customTabView
    }

    override fun getSelectedTabView(context: Context): CustomTabView {
        return getTabView(context)
    }

    /**
     * Paid type 0 is passed to the loader and also makes openFilterDialog hide the sales filter.
     */
    override fun getThemesPaidType(): Int {
        return 0
    }

    override fun getThemesType(): Int {
        return 0
    }

    override fun getUUID(): String {
        return "free-themes-fragment"
    }

    companion object {
        lateinit var instance: FreeThemesFragment

        fun newInstance(): FreeThemesFragment {
            // Each call replaces the shared instance, so it refers to the most recently created
            // fragment; reading it before any call throws, because it is lateinit.
            instance = FreeThemesFragment()
            return instance
        }
    }
}
