/*
 * Supplies the pages of the main screen's tabs. getItem maps a zero-based pager position to a
 * themes, fonts or wallpapers fragment, and getCount reports three or four pages depending on
 * Config.DISABLE_PAID. When that flag is set the paid-themes page is left out, so each later page
 * moves down one slot. TAB_TITLES and TAB_ICONS still hold four entries in the unflagged order.
 */
package com.zenveza.gmanrainy.emuithemestore.new_activity.ui.main;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenveza.gmanrainy.emuithemestore.Config;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.new_activity.ui.main.fragments.FontsFragment;
import com.zenveza.gmanrainy.emuithemestore.new_activity.ui.main.fragments.PixabayFragment;
import com.zenveza.gmanrainy.emuithemestore.new_activity.ui.main.fragments.ThemesFragment;

import org.jetbrains.annotations.NotNull;

/**
 * A [FragmentStatePagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Titles of the four tabs in pager order when paid themes are shown; they pair with TAB_ICONS
     * by index.
     */
    @StringRes
    public static final int[] TAB_TITLES = new int[]{R.string.tab_free, R.string.tab_paid, R.string.fonts, R.string.wallpapers};
    /**
     * Icons that match TAB_TITLES index for index.
     */
    public static final int[] TAB_ICONS = new int[]{R.drawable.ic_home_svg, R.drawable.ic_money_svg, R.drawable.ic_font_new_svg, R.drawable.ic_wallpapers_svg};
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        // Positions are made one-based before the switch. With paid disabled, pager position 1
        // becomes 2 and yields FontsFragment, so no page of theme type 2 is created.
        if (Config.DISABLE_PAID) {
            position += 1;
            switch (position) {
                case 1:
                    return ThemesFragment.newInstance(1);
                case 2:
                    return FontsFragment.newInstance();
                case 3:
                    return PixabayFragment.newInstance();
            }
        } else {
            position += 1;
            switch (position) {
                case 1:
                    return ThemesFragment.newInstance(1);
                case 2:
                    return ThemesFragment.newInstance(2);
                case 3:
                    return FontsFragment.newInstance();
                case 4:
                    return PixabayFragment.newInstance();
            }
        }
        // Fallback for any position that no case matches, for example pager position 3 when paid
        // is disabled; it returns the free themes page.
        return ThemesFragment.newInstance(1);
    }

    @Override
    public int getCount() {
        return Config.DISABLE_PAID ? 3 : 4;
    }

    @Override
    public int getItemPosition(@NotNull Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone when
        // notifyDataSetChanged is called, so all pages are built again through getItem.
        return POSITION_NONE;
    }
}
