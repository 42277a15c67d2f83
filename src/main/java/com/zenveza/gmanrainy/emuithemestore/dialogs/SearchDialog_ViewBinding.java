/*
 * Fills SearchDialog's five @BindView fields from a source view, then nulls them in unbind. The
 * edit text, chip cloud and button are looked up with type checks. The chip scroll area and the
 * drag hint stay plain Views. No listeners are attached, so unbind only clears the fields.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.zenveza.gmanrainy.themestore.R;

public class SearchDialog_ViewBinding implements Unbinder {
  private SearchDialog target;

  public SearchDialog_ViewBinding(SearchDialog target, View source) {
    this.target = target;

    // The lookup order does not matter; each call fails on its own if its id or type is wrong.
    target.searchRequestEdittext = Utils.findRequiredViewAsType(source, R.id.search_request_edittext, "field 'searchRequestEdittext'", EditText.class);
    target.chipCloud = Utils.findRequiredViewAsType(source, R.id.chip_cloud, "field 'chipCloud'", ChipCloud.class);
    target.doSearchRequestButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'doSearchRequestButton'", Button.class);
    // These two are bound as plain Views, matching their View type in SearchDialog.
    target.chipScrollView = Utils.findRequiredView(source, R.id.chipScrollView, "field 'chipScrollView'");
    target.dragToExpandTextView = Utils.findRequiredView(source, R.id.dragToExpandTextView, "field 'dragToExpandTextView'");
  }

  @Override
  public void unbind() {
    SearchDialog target = this.target;
    // The binding can be released only once; later calls throw instead of touching a dialog that
    // has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchRequestEdittext = null;
    target.chipCloud = null;
    target.doSearchRequestButton = null;
    target.chipScrollView = null;
    target.dragToExpandTextView = null;
  }
}
