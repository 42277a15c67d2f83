/*
 * Binds the alert_personal_data layout, whose only bound child is the personal_data_ok_button
 * Button under a LinearLayout root. inflate creates the tree and bind looks up that button. bind
 * returns a binding when the button exists and throws a NullPointerException with its resource
 * name when it does not.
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

import com.zenveza.gmanrainy.emuithemestore.R;

public final class AlertPersonalDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button personalDataOkButton;

  private AlertPersonalDataBinding(@NonNull LinearLayout rootView,
      @NonNull Button personalDataOkButton) {
    this.rootView = rootView;
    this.personalDataOkButton = personalDataOkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent afterwards, so
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertPersonalDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.personal_data_ok_button;
      Button personalDataOkButton = ViewBindings.findChildViewById(rootView, id);
      if (personalDataOkButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new AlertPersonalDataBinding((LinearLayout) rootView, personalDataOkButton);
    }
    // Only reachable when the button lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
