/*
 * Creates a new feed fragment each time it is invoked, serving as a page factory.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.mainactivity

import androidx.fragment.app.Fragment
import com.zenveza.gmanrainy.emuithemestore.fragments.FeedFragment

object FeedPageFactory : () -> Fragment {

    override fun invoke(): Fragment = FeedFragment.newInstance()

}
