/*
 * Creates a new themes fragment each time it is invoked, serving as a page factory.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.mainactivity

import androidx.fragment.app.Fragment
import com.zenveza.gmanrainy.emuithemestore.fragments.themes.ThemesFragment

object ThemesPageFactory : () -> Fragment {

    override fun invoke(): Fragment = ThemesFragment.newInstance()

}
