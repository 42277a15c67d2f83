/*
 * Wraps the alert_mt_social layout: a LinearLayout root and four ImageButtons whose IDs end in fb,
 * ig, vk and yt. inflate turns the layout into a view tree, and bind resolves the four buttons
 * beneath the root in that order. bind returns a binding only when all four exist; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class AlertMtSocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton alertMtSocialFb;

  @NonNull
  public final ImageButton alertMtSocialIg;

  @NonNull
  public final ImageButton alertMtSocialVk;

  @NonNull
  public final ImageButton alertMtSocialYt;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private AlertMtSocialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton alertMtSocialFb, @NonNull ImageButton alertMtSocialIg,
      @NonNull ImageButton alertMtSocialVk, @NonNull ImageButton alertMtSocialYt) {
    this.rootView = rootView;
    this.alertMtSocialFb = alertMtSocialFb;
    this.alertMtSocialIg = alertMtSocialIg;
    this.alertMtSocialVk = alertMtSocialVk;
    this.alertMtSocialYt = alertMtSocialYt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertMtSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertMtSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; addView below does the attaching when asked, and throws if
    // parent is null in that case.
    View root = inflater.inflate(R.layout.alert_mt_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertMtSocialBinding bind(@NonNull View rootView) {
    // Set before each lookup so the break path can tell which ID was absent.
    int id;
    missingId: {
      id = R.id.alert_mt_social_fb;
      ImageButton alertMtSocialFb = ViewBindings.findChildViewById(rootView, id);
      if (alertMtSocialFb == null) {
        break missingId;
      }

      id = R.id.alert_mt_social_ig;
      ImageButton alertMtSocialIg = ViewBindings.findChildViewById(rootView, id);
      if (alertMtSocialIg == null) {
        break missingId;
      }

      id = R.id.alert_mt_social_vk;
      ImageButton alertMtSocialVk = ViewBindings.findChildViewById(rootView, id);
      if (alertMtSocialVk == null) {
        break missingId;
      }

      id = R.id.alert_mt_social_yt;
      ImageButton alertMtSocialYt = ViewBindings.findChildViewById(rootView, id);
      if (alertMtSocialYt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new AlertMtSocialBinding((LinearLayout) rootView, alertMtSocialFb, alertMtSocialIg,
          alertMtSocialVk, alertMtSocialYt);
    }
    // Runs only after a break. For example, if alert_mt_social_vk is absent, the fb and ig lookups
    // succeed, the vk lookup breaks, and the message names alert_mt_social_vk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
