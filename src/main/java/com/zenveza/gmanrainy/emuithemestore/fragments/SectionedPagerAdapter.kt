/*
 * A pager adapter built from fragment factories that can ask every page to reload its data.
 */
package com.zenveza.gmanrainy.emuithemestore.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import com.zenveza.gmanrainy.toolkits.viewpagermanager.BasePagerAdapter

import de.jupf.staticlog.Log

class SectionedPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    fragmentsList: List<() -> Fragment>
) : BasePagerAdapter(fragmentManager, lifecycle, fragmentsList) {

    fun refreshAllFragments() {
        Log.debug("refreshAllFragments")
        // Every page is cast to BaseFragment, so a page of any other type throws
        // ClassCastException here.
        for (i in 0 until fragmentsCount) {
            (getFragment(i) as BaseFragment).refreshFragment()
        }
    }
}
