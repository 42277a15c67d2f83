/*
 * Holds the alert_change_theme_description layout's LinearLayout root, Spinner and EditText in
 * final fields. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each child by ID in order and returns a binding only when all are found, otherwise throwing,
 * so no field is ever null.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class AlertChangeThemeDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner changeThemeDesciptionSpinner;

  @NonNull
  public final EditText changeThemeDescriptionEdittext;

  private AlertChangeThemeDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner changeThemeDesciptionSpinner,
      @NonNull EditText changeThemeDescriptionEdittext) {
    this.rootView = rootView;
    this.changeThemeDesciptionSpinner = changeThemeDesciptionSpinner;
    this.changeThemeDescriptionEdittext = changeThemeDescriptionEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertChangeThemeDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertChangeThemeDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach the root, and addView below does the attaching
    // instead. When attachToParent is true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.alert_change_theme_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertChangeThemeDescriptionBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so that, after a break, the exception names the first
    // view that was not found.
    int id;
    missingId: {
      id = R.id.change_theme_desciption_spinner;
      Spinner changeThemeDesciptionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (changeThemeDesciptionSpinner == null) {
        break missingId;
      }

      id = R.id.change_theme_description_edittext;
      EditText changeThemeDescriptionEdittext = ViewBindings.findChildViewById(rootView, id);
      if (changeThemeDescriptionEdittext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a LinearLayout.
      return new AlertChangeThemeDescriptionBinding((LinearLayout) rootView,
          changeThemeDesciptionSpinner, changeThemeDescriptionEdittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
