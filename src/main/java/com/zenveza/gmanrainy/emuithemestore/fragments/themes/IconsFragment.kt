/*
 * Sets up the icons tab: it passes paid type -1 and themes type 1 to the base loader, and supplies
 * its own tab label, icon and identifier.
 */
package com.zenveza.gmanrainy.emuithemestore.fragments.themes

import android.content.Context
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.views.CustomTabView

open class IconsFragment : ThemesFragment() {
    /**
     * The inherited getSelectedTabView calls getTabView, which resolves to this override, so the
     * selected tab also shows the icons view.
     */
    override fun getTabView(context: Context): CustomTabView {
        return CustomTabView(context,
                R.string.icons,
                R.drawable.ic_icons_svg)
    }

    override fun getThemesPaidType(): Int {
        return -1
    }

    override fun getThemesType(): Int {
        return 1
    }

    override fun getUUID(): String {
        return "icons-fragment"
    }

    companion object {
        lateinit var instance: IconsFragment

        fun newInstance(): IconsFragment {
            instance = IconsFragment()
            return instance
        }
    }
}
