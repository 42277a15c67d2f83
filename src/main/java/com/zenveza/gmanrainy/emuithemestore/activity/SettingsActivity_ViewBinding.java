/*
 * Looks up seventeen SettingsActivity views by id and assigns them to the activity's fields:
 * thirteen segmented controls, three buttons and one text view. Each lookup throws, naming the
 * field, if the view is missing from the inflated layout or is not of the requested type, so the
 * layout and these ids must stay in step. The binding keeps only a reference to the activity. No
 * click listeners are attached here, so any behaviour for these views has to be set up elsewhere.
 */
package com.zenveza.gmanrainy.emuithemestore.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveza.gmanrainy.themestore.R;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        // The quoted text is used only in the error message when the lookup fails.
        target.themeSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_theme, "field 'themeSegmentedControl'", SegmentedControl.class);
        target.languageSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_language, "field 'languageSegmentedControl'", SegmentedControl.class);
        target.emuiVersionSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_emui_version, "field 'emuiVersionSegmentedControl'", SegmentedControl.class);
        target.saveEmuiStateButton = Utils.findRequiredViewAsType(source, R.id.saveEmuiStateButton, "field 'saveEmuiStateButton'", Button.class);
        target.restoreEmuiStateButton = Utils.findRequiredViewAsType(source, R.id.restoreEmuiStateButton, "field 'restoreEmuiStateButton'", Button.class);
        target.sortingSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_order, "field 'sortingSegmentedControl'", SegmentedControl.class);
        // The field name and the id differ: uiStyleSegmentedControl is bound to
        // segmented_control_orientation.
        target.uiStyleSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_orientation, "field 'uiStyleSegmentedControl'", SegmentedControl.class);
        // countRowsSegmentedControl is bound to segmented_control_count_columns, so renaming
        // either side must keep this pairing.
        target.countRowsSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_count_columns, "field 'countRowsSegmentedControl'", SegmentedControl.class);
        target.liveWallpaperFpsSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_live_wallpaper_fps, "field 'liveWallpaperFpsSegmentedControl'", SegmentedControl.class);
        target.liveWallpaperQualitySegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_live_wallpaper_quality, "field 'liveWallpaperQualitySegmentedControl'", SegmentedControl.class);
        target.autoCheckUpdatesSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_auto_check_updates, "field 'autoCheckUpdatesSegmentedControl'", SegmentedControl.class);
        target.enableEffectsSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_enable_effects, "field 'enableEffectsSegmentedControl'", SegmentedControl.class);
        target.enableCacheSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_enable_cache, "field 'enableCacheSegmentedControl'", SegmentedControl.class);
        target.separatedPaidThemesSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_separated_paid_themes, "field 'separatedPaidThemesSegmentedControl'", SegmentedControl.class);
        // Unlike the other controls, this field name starts with segmentedControl.
        target.segmentedControlLegacyDownloader = Utils.findRequiredViewAsType(source, R.id.segmented_control_legacy_downloader, "field 'segmentedControlLegacyDownloader'", SegmentedControl.class);
        target.clearCacheButton = Utils.findRequiredViewAsType(source, R.id.clear_cache_button, "field 'clearCacheButton'", Button.class);
        // The only TextView here; it is cast to TextView, so a different widget type at this id
        // fails the lookup.
        target.selectCountOfColumns = Utils.findRequiredViewAsType(source, R.id.select_count_of_columns, "field 'selectCountOfColumns'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only drops the reference to the activity. The activity's view fields keep their views,
        // and calling this again does not throw.
        this.target = null;
    }
}
