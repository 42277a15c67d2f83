/*
 * Picks an activity theme style from a fixed list, applies it to a Context, and builds
 * theme-coloured alert backgrounds and theme-aware drawables. applyTheme reads the stored theme
 * index from AppPrefs and resolves index 0 against the system night mode and the New Year holiday.
 * It records the chosen style in the static themeId through setTheme, then applies it. The colour
 * and drawable helpers read the theme currently set on the given Context, so they reflect
 * applyTheme only after it has run on that Context.
 */
package com.zenveza.gmanrainy.emuithemestore.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs;

public class AppThemesHelper {

    /**
     * Order matters: stored preference values and the literal indices used in applyTheme are
     * positions in this array.
     */
    private final static int[] themesArray = new int[]{
            R.style.AppTheme_NoActionBar,
            R.style.AppTheme_HALLOWEEN,
            R.style.AppTheme_DARK,
            R.style.AppTheme_GRAY,
            R.style.AppTheme_NEW_YEAR,
            R.style.AppTheme_NIGHT
    };
    /**
     * Shared by all callers; holds the last style chosen through setTheme and starts as the first
     * entry.
     */
    private static int themeId = themesArray[0];

    public static void setTheme(int id) {
        if (isSupportedDevice())
            themeId = id;
    }

    public static boolean isSupportedDevice() {
        return true;
    }

    public static void applyTheme(Context c) {

        if (isSupportedDevice()) {
            int theme = AppPrefs.Companion.get(c).getAppTheme();
            // Index 0 means follow the system: night mode picks entry 2, otherwise entry 0, and
            // during the New Year holiday entry 4 replaces either choice.
            if (theme == 0) {
                boolean isDarkModeEnabled = (c.getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES;
                if (isDarkModeEnabled)
                    setTheme(getThemeResource(2));
                else
                    setTheme(getThemeResource(0));

                if (HolidayHelper.Companion.getHoliday() == HolidayHelper.Holidays.NEW_YEAR)
                    setTheme(getThemeResource(4));

            } else
                setTheme(getThemeResource(theme));

            c.setTheme(themeId);
        }
    }

    public static int getThemeResource(int n) {
        return themesArray[n];
    }


    public static GradientDrawable getAlertsBackground(Context context) {
        return getAlertsBackground(context, 255);
    }

    public static GradientDrawable getAlertsBackground(Context context, int alpha) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(context.getResources().getDimension(R.dimen.corner_radius));
        // Fill and the 1-pixel stroke use the same colour, so the border blends into the fill.
        gd.setColor(AppThemesHelper.getThemeColor(context, 5));
        gd.setStroke(1, AppThemesHelper.getThemeColor(context, 5));
        gd.setAlpha(alpha);
        return gd;
    }

    public static GradientDrawable getAlertsBackgroundTransparent(Context context) {
        // Alpha 250 out of 255 leaves the panel almost opaque.
        return getAlertsBackground(context, 250);
    }


    /**
     * attrId is a position within R.styleable.Colors, not an attribute id. Any failure, or a
     * missing attribute, yields opaque white, and the TypedArray is recycled on every path.
     */
    public static int getThemeColor(Context context, int attrId) {
        TypedArray typedArray = null;
        try {
            typedArray = context.getTheme().obtainStyledAttributes(R.styleable.Colors);
            return typedArray.getColor(attrId, 0xFFFFFFFF);
        } catch (Exception e) {
            return 0xFFFFFFFF;
        } finally {
            if (typedArray != null)
                typedArray.recycle();
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        // Resolving with the Context's theme lets theme attributes referenced inside the drawable
        // take effect.
        if (isSupportedDevice())
            return ResourcesCompat.getDrawable(context.getResources(), resId, context.getTheme());
        else
            return ContextCompat.getDrawable(context, resId);
    }

}
