/*
 * Binds the font_search_dialog layout, keeping its SegmentedControl, two Buttons and EditText as
 * final fields beside the LinearLayout root. inflate builds the view tree and passes it to bind.
 * bind resolves the four children by id in a fixed order and throws, naming the first one missing,
 * so a returned binding always has all four.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public final class FontSearchDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedControl columnCountSegmentedControl;

  @NonNull
  public final Button okButton;

  @NonNull
  public final EditText queryEdittext;

  @NonNull
  public final Button restoreFontButton;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FontSearchDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedControl columnCountSegmentedControl, @NonNull Button okButton,
      @NonNull EditText queryEdittext, @NonNull Button restoreFontButton) {
    this.rootView = rootView;
    this.columnCountSegmentedControl = columnCountSegmentedControl;
    this.okButton = okButton;
    this.queryEdittext = queryEdittext;
    this.restoreFontButton = restoreFontButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params only. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.font_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontSearchDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order here decides which id is reported. If both the ok and restore buttons are missing,
    // id is R.id.ok_button when the block is left, and restore_font_button is never searched.
    missingId: {
      id = R.id.column_count_segmented_control;
      SegmentedControl columnCountSegmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (columnCountSegmentedControl == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.query_edittext;
      EditText queryEdittext = ViewBindings.findChildViewById(rootView, id);
      if (queryEdittext == null) {
        break missingId;
      }

      id = R.id.restore_font_button;
      Button restoreFontButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreFontButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException here.
      return new FontSearchDialogBinding((LinearLayout) rootView, columnCountSegmentedControl,
          okButton, queryEdittext, restoreFontButton);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
