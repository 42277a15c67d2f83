/*
 * Binds a FontSearchDialog to its layout. The query field and the column-count segmented control
 * go into dialog fields. The restore-font and OK buttons are stored on the dialog, and both send
 * clicks to onClickButton(View). This binding also keeps the two button views so that unbind can
 * clear their listeners after nulling the dialog's fields.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenveza.gmanrainy.themestore.R;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class FontSearchDialog_ViewBinding implements Unbinder {
  private FontSearchDialog target;

  private View restoreFontButtonView;
  private View okButtonView;

  public FontSearchDialog_ViewBinding(final FontSearchDialog target, View source) {
    this.target = target;

    View view;
    target.queryEditText = Utils.findRequiredViewAsType(source, R.id.query_edittext, "field 'queryEditText'", EditText.class);
    // This view serves two roles: it is stored in restoreFont and it also triggers onClickButton.
    // ok_button is wired the same way, so the handler must branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.restore_font_button, "field 'restoreFont' and method 'onClickButton'");
    target.restoreFont = view;
    restoreFontButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'onClickButton'");
    target.okButton = view;
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButton(v);
      }
    });
    // This lookup is independent of the button wiring above, so its position in the constructor
    // does not matter.
    target.columnCountSegmentedControl = Utils.findRequiredViewAsType(source, R.id.column_count_segmented_control, "field 'columnCountSegmentedControl'", SegmentedControl.class);
  }

  @Override
  public void unbind() {
    FontSearchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queryEditText = null;
    target.restoreFont = null;
    target.okButton = null;
    target.columnCountSegmentedControl = null;

    // The dialog fields are already null here; only this binding's own references are left, so the
    // listeners are detached through them.
    restoreFontButtonView.setOnClickListener(null);
    restoreFontButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
