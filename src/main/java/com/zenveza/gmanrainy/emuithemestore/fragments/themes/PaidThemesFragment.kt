/*
 * Sets up the paid-themes tab on top of ThemesFragment with paid type 1 and themes type 0, so the
 * sales filter stays available, and supplies its own tab label, icon and identifier.
 */
package com.zenveza.gmanrainy.emuithemestore.fragments.themes

import android.content.Context
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.views.CustomTabView

class PaidThemesFragment : ThemesFragment() {
    override fun getTabView(context: Context): CustomTabView {
        val customTabView = CustomTabView(context,
                R.string.tab_paid,
                R.drawable.ic_money_svg)
        return customTabView
    }

    override fun getSelectedTabView(context: Context): CustomTabView {
        return getTabView(context)
    }

    override fun getThemesPaidType(): Int {
        return 1
    }

    override fun getThemesType(): Int {
        return 0
    }

    override fun getUUID(): String {
        return "paid-themes-fragment"
    }

    companion object {
        lateinit var instance: PaidThemesFragment

        /**
         * Each call replaces the shared instance; reading it before any call throws, because it is
         * lateinit.
         */
        fun newInstance(): PaidThemesFragment {
            instance = PaidThemesFragment()
            return instance
        }
    }
}
