/*
 * Binds a FontDownloadDialog to its layout. The drawee view goes into a dialog field, while the
 * preview and download buttons both route clicks to the dialog's single onClick(View), which gets
 * the clicked view to tell them apart. The button views are kept in this binding only so unbind
 * can detach their listeners.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.themestore.R;

public class FontDownloadDialog_ViewBinding implements Unbinder {
  private FontDownloadDialog target;

  private View previewButtonView;
  private View downloadButtonView;

  public FontDownloadDialog_ViewBinding(final FontDownloadDialog target, View source) {
    this.target = target;

    View view;
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    // The preview button is not stored on the dialog; only this binding keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.previewButton, "method 'onClick'");
    previewButtonView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadButton, "method 'onClick'");
    downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FontDownloadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;

    // Listeners are removed before the references are dropped, so the buttons no longer reach the
    // dialog through the anonymous listeners.
    previewButtonView.setOnClickListener(null);
    previewButtonView = null;
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
  }
}
