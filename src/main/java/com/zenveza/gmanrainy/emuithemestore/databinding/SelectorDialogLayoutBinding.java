/*
 * Binds the selector_dialog_layout tree, a MaterialCardView root holding clear and OK buttons, a
 * ScrollView and a SegmentedControl. The inflate overloads build the tree and hand its root to
 * bind. bind finds the four children in a fixed order and throws with the first missing one's
 * resource name. Only when all four are present is the root cast and the binding created.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public final class SelectorDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ScrollView scrollView4;

  @NonNull
  public final SegmentedControl segmentedControl;

  /**
   * Private, so callers get instances only from bind or inflate, always with all four views
   * present.
   */
  private SelectorDialogLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull Button clearButton, @NonNull Button okButton, @NonNull ScrollView scrollView4,
      @NonNull SegmentedControl segmentedControl) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.okButton = okButton;
    this.scrollView4 = scrollView4;
    this.segmentedControl = segmentedControl;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params; false means the inflater itself never attaches
    // the root.
    View root = inflater.inflate(R.layout.selector_dialog_layout, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorDialogLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Order of checks is clear_button, ok_button, scrollView4, segmented_control, and the error
      // names the first of these found missing.
      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The scroll container is a required view in its own right, so its absence fails the bind
      // even when both buttons were found.
      id = R.id.scrollView4;
      ScrollView scrollView4 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView4 == null) {
        break missingId;
      }

      id = R.id.segmented_control;
      SegmentedControl segmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      // Casting to MaterialCardView happens last, after every lookup has passed.
      return new SelectorDialogLayoutBinding((MaterialCardView) rootView, clearButton, okButton,
          scrollView4, segmentedControl);
    }
    // id still holds the failed lookup, so a missing segmented control gives a message ending in
    // id/segmented_control.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
