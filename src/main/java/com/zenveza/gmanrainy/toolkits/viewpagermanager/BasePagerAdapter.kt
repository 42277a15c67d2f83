package com.zenveza.gmanrainy.toolkits.viewpagermanager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 adapter with one page per factory in [fragmentsList], in list order.
 */
open class BasePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragmentsList: List<() -> Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = arrayOfNulls<Fragment>(fragmentsList.size)
    private val handedToPager = BooleanArray(fragmentsList.size)

    val fragmentsCount: Int
        get() = fragmentsList.size

    /**
     * The page's fragment, or null for a position outside the list. The first call makes it from
     * its factory, so it works before the pager has created the page; the pager then shows this
     * same instance.
     */
    fun getFragment(position: Int): Fragment? {
        val factory = fragmentsList.getOrNull(position) ?: return null
        return fragments[position] ?: factory().also { fragments[position] = it }
    }

    override fun createFragment(position: Int): Fragment {
        // The pager asks again only after it dropped the page; that fragment is not reused.
        if (handedToPager[position]) fragments[position] = null
        handedToPager[position] = true
        return getFragment(position)!!
    }

    override fun getItemCount(): Int = fragmentsList.size
}
