/*
 * Binds a TagsSelectorDialog to its layout. The chip cloud goes into a dialog field, and the apply
 * button sends clicks to the dialog's onClick(View). unbind nulls the field, then detaches the
 * listener through the button view kept here.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.zenveza.gmanrainy.themestore.R;

public class TagsSelectorDialog_ViewBinding implements Unbinder {
  private TagsSelectorDialog target;

  private View applyButtonView;

  public TagsSelectorDialog_ViewBinding(final TagsSelectorDialog target, View source) {
    this.target = target;

    View view;
    target.chipCloud = Utils.findRequiredViewAsType(source, R.id.chip_cloud, "field 'chipCloud'", ChipCloud.class);
    // The apply button is kept only in applyButtonView and is not stored on the dialog.
    view = Utils.findRequiredView(source, R.id.apply_button, "method 'onClick'");
    applyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TagsSelectorDialog target = this.target;
    // A repeated unbind throws here instead of running on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipCloud = null;

    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
  }
}
