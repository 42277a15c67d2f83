/*
 * Binds the share_screenshots_dialog layout: a ConstraintLayout root with an add ImageButton, an
 * apply Button, a LinearLayout and a HorizontalScrollView. The inflate overloads build the tree
 * and pass its root to bind. bind resolves the four children in a fixed order and throws with the
 * first missing one's resource name. The root is cast and the binding built only when every child
 * is present.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class ShareScreenshotsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addScreenshotImageButton;

  @NonNull
  public final Button applyButton;

  /**
   * Exposed as a LinearLayout so callers can add or remove child views on it directly, for example
   * item views inflated through ShareScreenshotItemBinding.
   */
  @NonNull
  public final LinearLayout screenshotsLinearlayout;

  @NonNull
  public final HorizontalScrollView scrollView3;

  /**
   * Private, so every instance comes from bind with all four views resolved.
   */
  private ShareScreenshotsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addScreenshotImageButton, @NonNull Button applyButton,
      @NonNull LinearLayout screenshotsLinearlayout,
      @NonNull HorizontalScrollView scrollView3) {
    this.rootView = rootView;
    this.addScreenshotImageButton = addScreenshotImageButton;
    this.applyButton = applyButton;
    this.screenshotsLinearlayout = screenshotsLinearlayout;
    this.scrollView3 = scrollView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareScreenshotsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareScreenshotsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params; false defers attaching
    // to the next step.
    View root = inflater.inflate(R.layout.share_screenshots_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareScreenshotsDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookup order is add button, apply button, linear layout, then scroll view; the first one
      // absent stops the search and is the only one reported.
      id = R.id.add_screenshot_imageButton;
      ImageButton addScreenshotImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addScreenshotImageButton == null) {
        break missingId;
      }

      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.screenshots_linearlayout;
      LinearLayout screenshotsLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (screenshotsLinearlayout == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      HorizontalScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all four lookups pass.
      return new ShareScreenshotsDialogBinding((ConstraintLayout) rootView, addScreenshotImageButton,
          applyButton, screenshotsLinearlayout, scrollView3);
    }
    // id holds the failed lookup, so a missing scroll view yields a message ending in
    // id/scrollView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
