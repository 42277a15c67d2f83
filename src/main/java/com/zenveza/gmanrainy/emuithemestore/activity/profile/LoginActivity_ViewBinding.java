/*
 * Sets the three button fields of LoginActivity from the view tree, and unbind clears them again.
 * Each lookup checks both id and type, so a missing view or a mismatched class fails at bind time
 * and not later when the field is used.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.profile;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.common.SignInButton;
import com.huawei.hms.support.hwid.ui.HuaweiIdAuthButton;
import com.zenveza.gmanrainy.themestore.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.hwAuthButton = Utils.findRequiredViewAsType(source, R.id.hw_auth_button, "field 'hwAuthButton'", HuaweiIdAuthButton.class);
    target.googleSignInButton = Utils.findRequiredViewAsType(source, R.id.google_sign_in_button, "field 'googleSignInButton'", SignInButton.class);
    target.infoPersonalDataButton = Utils.findRequiredViewAsType(source, R.id.info_personal_data_button, "field 'infoPersonalDataButton'", Button.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target on the first unbind makes any repeat call throw instead of silently touching
    // a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hwAuthButton = null;
    target.googleSignInButton = null;
    target.infoPersonalDataButton = null;
  }
}
