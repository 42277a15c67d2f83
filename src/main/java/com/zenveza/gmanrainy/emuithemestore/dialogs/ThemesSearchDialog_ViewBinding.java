/*
 * Binds eleven views of a ThemesSearchDialog layout to the dialog's fields: four segmented
 * controls, the search field, a chip cloud, a back button and four plain container or action
 * views. No click listeners are attached, so click handling is set elsewhere and unbind only nulls
 * the fields. Every lookup is required, so a missing id or a mismatched type fails when the
 * binding is created.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.zenveza.gmanrainy.themestore.R;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class ThemesSearchDialog_ViewBinding implements Unbinder {
  private ThemesSearchDialog target;

  public ThemesSearchDialog_ViewBinding(ThemesSearchDialog target, View source) {
    this.target = target;

    // The field names and ids differ. emuiSegmentedControl reads segmented_control_category, and
    // styleSegmentedControl reads segmented_control_orientation, so a layout change must keep
    // these ids.
    target.emuiSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_category, "field 'emuiSegmentedControl'", SegmentedControl.class);
    target.styleSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_orientation, "field 'styleSegmentedControl'", SegmentedControl.class);
    target.orderSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_order, "field 'orderSegmentedControl'", SegmentedControl.class);
    target.themeTypeSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_theme_type, "field 'themeTypeSegmentedControl'", SegmentedControl.class);
    target.searchRequestEditText = Utils.findRequiredViewAsType(source, R.id.search_request_edittext, "field 'searchRequestEditText'", EditText.class);
    // The settings layout, chip scroll area, search container and clear button are bound without a
    // type check and stay plain Views.
    target.settingsLinearLayout = Utils.findRequiredView(source, R.id.settings_linearlayout, "field 'settingsLinearLayout'");
    target.chipCloud = Utils.findRequiredViewAsType(source, R.id.chip_cloud, "field 'chipCloud'", ChipCloud.class);
    // backButton is type-checked as a Button, so putting a different widget under back_button
    // would make the binding throw.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", Button.class);
    target.chipScrollView = Utils.findRequiredView(source, R.id.chipScrollView, "field 'chipScrollView'");
    target.searchConstraintLayout = Utils.findRequiredView(source, R.id.searchConstraintLayout, "field 'searchConstraintLayout'");
    target.clearImageButton = Utils.findRequiredView(source, R.id.clearImageButton, "field 'clearImageButton'");
  }

  @Override
  public void unbind() {
    ThemesSearchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes any second unbind fail at the check
    // above.
    this.target = null;

    target.emuiSegmentedControl = null;
    target.styleSegmentedControl = null;
    target.orderSegmentedControl = null;
    target.themeTypeSegmentedControl = null;
    target.searchRequestEditText = null;
    target.settingsLinearLayout = null;
    target.chipCloud = null;
    target.backButton = null;
    target.chipScrollView = null;
    target.searchConstraintLayout = null;
    target.clearImageButton = null;
  }
}
