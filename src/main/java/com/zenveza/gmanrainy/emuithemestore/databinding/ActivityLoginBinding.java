/*
 * Binds the views of the login layout to typed fields. inflate inflates the layout and hands the
 * root to bind. bind looks up each required child by id and builds the binding, or throws with the
 * name of the first id it cannot find. The constructor is private, so bind is the only way to get
 * an instance, and all three view fields are non-null once it returns.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.huawei.hms.support.hwid.ui.HuaweiIdAuthButton;
import com.zenveza.gmanrainy.emuithemestore.R;

/**
 * Binding for activity_login: the Huawei ID and Google sign-in buttons and the personal-data info button.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuaweiIdAuthButton hwAuthButton;

  @NonNull
  public final SignInButton googleSignInButton;

  @NonNull
  public final Button infoPersonalDataButton;

  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull HuaweiIdAuthButton hwAuthButton,
      @NonNull SignInButton googleSignInButton,
      @NonNull Button infoPersonalDataButton) {
    this.rootView = rootView;
    this.hwAuthButton = hwAuthButton;
    this.googleSignInButton = googleSignInButton;
    this.infoPersonalDataButton = infoPersonalDataButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand only when asked, so bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out with id still holding the missing
    // view's id, and the code after the block turns that id into the exception message.
    missingId: {
      id = R.id.hw_auth_button;
      HuaweiIdAuthButton hwAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (hwAuthButton == null) {
        break missingId;
      }

      id = R.id.google_sign_in_button;
      SignInButton googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.info_personal_data_button;
      Button infoPersonalDataButton = ViewBindings.findChildViewById(rootView, id);
      if (infoPersonalDataButton == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, hwAuthButton, googleSignInButton, infoPersonalDataButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
