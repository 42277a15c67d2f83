/*
 * Creates a new fonts fragment each time it is invoked, serving as a page factory.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.mainactivity

import androidx.fragment.app.Fragment
import com.zenveza.gmanrainy.emuithemestore.fragments.FontsFragment

object FontsPageFactory : () -> Fragment {

    override fun invoke(): Fragment = FontsFragment.newInstance()

}
