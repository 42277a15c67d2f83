/*
 * Gives the profile screen its own pager adapter type, passing the fragment manager, lifecycle and
 * tab fragment factories unchanged to BasePagerAdapter.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.zenveza.gmanrainy.toolkits.viewpagermanager.BasePagerAdapter

class ProfilePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    fragmentsList: List<() -> Fragment>
) :
    BasePagerAdapter(fragmentManager, lifecycle, fragmentsList)
