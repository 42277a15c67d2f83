/*
 * Looks up three views by id in an inflated layout and stores them in a LoadingDialog's fields.
 * unbind later clears those fields and works only once.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.themestore.R;

public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    // If the id is absent from source, or the view there is not a SimpleDraweeView, this throws
    // with the quoted field name in its message.
    target.splashImageView = Utils.findRequiredViewAsType(source, R.id.splash_imageview, "field 'splashImageView'", SimpleDraweeView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.splash_lottieanimationview, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.loading_message_textview, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a repeat unbind call fail at the
    // check above.
    this.target = null;

    target.splashImageView = null;
    target.lottieAnimationView = null;
    target.textView = null;
  }
}
