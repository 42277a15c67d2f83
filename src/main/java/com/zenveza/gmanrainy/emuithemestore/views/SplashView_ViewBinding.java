/*
 * Finds a SplashView's splash image and loading message views by id in its layout and stores them
 * in its fields. unbind nulls both fields, and it can be called only once.
 */
package com.zenveza.gmanrainy.emuithemestore.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.themestore.R;

public class SplashView_ViewBinding implements Unbinder {
  private SplashView target;

  public SplashView_ViewBinding(SplashView target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing or the view found is not a
    // SimpleDraweeView.
    target.splashSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.splash_simpledraweeview, "field 'splashSimpleDraweeView'", SimpleDraweeView.class);
    target.loadingMessageTextView = Utils.findRequiredViewAsType(source, R.id.loading_message_textview, "field 'loadingMessageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call stops at the check above.
    this.target = null;

    target.splashSimpleDraweeView = null;
    target.loadingMessageTextView = null;
  }
}
