/*
 * Drawer toggle bound to the toolbar that passes each drawer state change to the presenter,
 * together with whether the start-side drawer is open.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.mainactivity

import android.view.Gravity
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.zenveza.gmanrainy.emuithemestore.R

class NavigationDrawerToggle(
    private val activity: MainActivity,
    layout: DrawerLayout,
    toolbar: Toolbar
) : ActionBarDrawerToggle(
    activity,
    layout,
    toolbar,
    R.string.navigation_drawer_open,
    R.string.navigation_drawer_close
) {

    override fun onDrawerStateChanged(newState: Int) {
        // Whether the drawer is open is read from the binding's drawer layout at the moment of
        // each change.
        activity.presenter.onDrawerStateChanged(newState, activity.binding.drawerLayout.isDrawerOpen(Gravity.START))
    }

}
