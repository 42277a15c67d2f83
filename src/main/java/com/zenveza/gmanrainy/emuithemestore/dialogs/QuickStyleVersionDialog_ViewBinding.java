/*
 * Wires a QuickStyleVersionDialog to its layout by looking up eleven views in the supplied root,
 * assigning them to the dialog's fields, and releasing them in unbind. Each constructor call must
 * be paired with one unbind: the target reference doubles as the bound flag, so a second unbind
 * throws instead of quietly nulling the fields again.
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

public class QuickStyleVersionDialog_ViewBinding implements Unbinder {
  private QuickStyleVersionDialog target;

  public QuickStyleVersionDialog_ViewBinding(QuickStyleVersionDialog target, View source) {
    this.target = target;

    // The four segmented controls, the edit text, the chip cloud and the back button are also
    // checked against their declared classes, so a view of the wrong type under one of these ids
    // fails here.
    target.emuiSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_category, "field 'emuiSegmentedControl'", SegmentedControl.class);
    target.styleSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_orientation, "field 'styleSegmentedControl'", SegmentedControl.class);
    target.orderSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_order, "field 'orderSegmentedControl'", SegmentedControl.class);
    target.themeTypeSegmentedControl = Utils.findRequiredViewAsType(source, R.id.segmented_control_theme_type, "field 'themeTypeSegmentedControl'", SegmentedControl.class);
    target.searchRequestEditText = Utils.findRequiredViewAsType(source, R.id.search_request_edittext, "field 'searchRequestEditText'", EditText.class);
    // These four are held as plain View, so only the presence of the id is checked, not its widget
    // type.
    target.settingsLinearLayout = Utils.findRequiredView(source, R.id.settings_linearlayout, "field 'settingsLinearLayout'");
    target.chipCloud = Utils.findRequiredViewAsType(source, R.id.chip_cloud, "field 'chipCloud'", ChipCloud.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", Button.class);
    target.chipScrollView = Utils.findRequiredView(source, R.id.chipScrollView, "field 'chipScrollView'");
    target.searchConstraintLayout = Utils.findRequiredView(source, R.id.searchConstraintLayout, "field 'searchConstraintLayout'");
    target.clearImageButton = Utils.findRequiredView(source, R.id.clearImageButton, "field 'clearImageButton'");
  }

  @Override
  public void unbind() {
    QuickStyleVersionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeat call hits the check above, even though the
    // local copy is still used below.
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
