/*
 * Binds a LiveWallpaperSearchDialog to its layout. The query field and the OK button go into
 * dialog fields, and a click on the button calls the dialog's no-argument onClick. unbind nulls
 * the fields and detaches the listener, and it throws if called twice.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenveza.gmanrainy.themestore.R;

public class LiveWallpaperSearchDialog_ViewBinding implements Unbinder {
  private LiveWallpaperSearchDialog target;

  private View okButtonView;

  public LiveWallpaperSearchDialog_ViewBinding(final LiveWallpaperSearchDialog target,
      View source) {
    this.target = target;

    View view;
    target.queryEditText = Utils.findRequiredViewAsType(source, R.id.query_edittext, "field 'queryEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'onClick'");
    target.okButton = view;
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick takes no view argument because only this one button is wired to it.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LiveWallpaperSearchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queryEditText = null;
    target.okButton = null;

    // Detaching the listener stops the button from reaching the dialog after unbind.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
