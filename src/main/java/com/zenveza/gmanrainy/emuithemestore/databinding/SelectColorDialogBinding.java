/*
 * Binds the select_color_dialog layout, keeping references to its cancel and choose buttons and
 * its color picker under a ConstraintLayout root. The inflate overloads build the tree and pass
 * its root to bind. bind checks the three ids in order and throws on the first one missing, so the
 * root is cast only when all three are present.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

import top.defaults.colorpicker.ColorPickerView;

public final class SelectColorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button chooseButton;

  @NonNull
  public final ColorPickerView colorPicker;

  /**
   * Private, so every instance comes from bind with all three child views already found.
   */
  private SelectColorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button chooseButton, @NonNull ColorPickerView colorPicker) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.chooseButton = chooseButton;
    this.colorPicker = colorPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectColorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectColorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets LayoutInflater build layout params for the root from the
    // container while leaving the add to the next step.
    View root = inflater.inflate(R.layout.select_color_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectColorDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Checked before choose_button and colorPicker, so if both buttons are absent only
      // cancel_button is reported.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.choose_button;
      Button chooseButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseButton == null) {
        break missingId;
      }

      id = R.id.colorPicker;
      ColorPickerView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three lookups pass.
      return new SelectColorDialogBinding((ConstraintLayout) rootView, cancelButton, chooseButton,
          colorPicker);
    }
    // id holds whichever lookup broke out, so the message names exactly that view, for example
    // ending in id/colorPicker when only the picker is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
