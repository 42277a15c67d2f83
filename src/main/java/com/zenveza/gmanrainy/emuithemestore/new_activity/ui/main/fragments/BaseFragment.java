/*
 * Shared by the tab fragments so that scrolling the list down by more than 50 pixels shrinks the
 * refresh extended FAB, and scrolling up by more than 50 expands it. Both fields are static, so
 * every fragment shares one extended flag and one running distance.
 */
package com.zenveza.gmanrainy.emuithemestore.new_activity.ui.main.fragments;

import androidx.fragment.app.Fragment;

import com.zenveza.gmanrainy.emuithemestore.UserData;

class BaseFragment extends Fragment {
    private static boolean fabIsExtended = true;
    private static int scrollDist;

    // Shrinks the refresh FAB after scrolling down and extends it again after scrolling up
    void onContentScrolled(int dx, int dy) {
        if (fabIsExtended && scrollDist > 50) {
            fabIsExtended = false;
            scrollDist = 0;
            UserData.StaticViews.getRefreshEFAB().shrink();
        } else if (!fabIsExtended && scrollDist < -50) {
            fabIsExtended = true;
            scrollDist = 0;
            UserData.StaticViews.getRefreshEFAB().extend();
        }
        // Only movement toward the next toggle is added, and each toggle resets the total. For
        // example, while extended, dy of 30 and then 30 gives 60, so the next call shrinks the
        // FAB.
        if ((fabIsExtended && dy > 0) || (!fabIsExtended && dy < 0)) {
            scrollDist += dy;
        }
    }
}
