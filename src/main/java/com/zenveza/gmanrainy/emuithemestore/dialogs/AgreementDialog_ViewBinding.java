/*
 * Connects the views of an AgreementDialog layout to the dialog's fields, and later clears them.
 * The constructor looks up the scroll view, the HTML text view and the extended floating action
 * button by id under the source view. unbind nulls those fields so the dialog stops holding its
 * views.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zenveza.gmanrainy.themestore.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  public AgreementDialog_ViewBinding(AgreementDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type, so the
    // layout must contain all three views.
    target.contentScrollView = Utils.findRequiredViewAsType(source, R.id.contentScrollView, "field 'contentScrollView'", ScrollView.class);
    target.htmlTextView = Utils.findRequiredViewAsType(source, R.id.htmlTextView, "field 'htmlTextView'", TextView.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.floatingActionButton, "field 'floatingActionButton'", ExtendedFloatingActionButton.class);
  }

  @Override
  public void unbind() {
    AgreementDialog target = this.target;
    // A second unbind fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentScrollView = null;
    target.htmlTextView = null;
    target.floatingActionButton = null;
  }
}
