/*
 * Binds the icon pack creation layout, whose root is a LinearLayout rather than a
 * ConstraintLayout. It requires seven children: two Buttons, an ImageButton, a ConstraintLayout
 * preview area, a RecyclerView and two TextViews. inflate produces the tree and passes it to bind.
 * bind checks the ids in a fixed order and either builds the instance or throws, naming the first
 * id it could not find.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class ActivityCreateIconPackBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns a LinearLayout and bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button createIconPackButton;

  /**
   * An ImageButton, not a Button. The view with this id in the layout must be an ImageButton or a
   * subclass of it.
   */
  @NonNull
  public final ImageButton createIconPackSettingsButton;

  /**
   * A nested ConstraintLayout found below the LinearLayout root; it is not the root.
   */
  @NonNull
  public final ConstraintLayout previewConstraintLayout;

  @NonNull
  public final RecyclerView previewIconPackRecyclerview;

  @NonNull
  public final Button selectIconPackButton;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView themeTypeTextView;

  /**
   * Private; bind is the only caller, and it runs only after all seven views are found.
   */
  private ActivityCreateIconPackBinding(@NonNull LinearLayout rootView,
      @NonNull Button createIconPackButton, @NonNull ImageButton createIconPackSettingsButton,
      @NonNull ConstraintLayout previewConstraintLayout,
      @NonNull RecyclerView previewIconPackRecyclerview, @NonNull Button selectIconPackButton,
      @NonNull TextView textView3, @NonNull TextView themeTypeTextView) {
    this.rootView = rootView;
    this.createIconPackButton = createIconPackButton;
    this.createIconPackSettingsButton = createIconPackSettingsButton;
    this.previewConstraintLayout = previewConstraintLayout;
    this.previewIconPackRecyclerview = previewIconPackRecyclerview;
    this.selectIconPackButton = selectIconPackButton;
    this.textView3 = textView3;
    this.themeTypeTextView = themeTypeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateIconPackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateIconPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. When attachToParent is true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_create_icon_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateIconPackBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.create_icon_pack_button;
      Button createIconPackButton = ViewBindings.findChildViewById(rootView, id);
      if (createIconPackButton == null) {
        break missingId;
      }

      id = R.id.create_icon_pack_settings_button;
      // Lookup order here matches the constructor's parameter order, which makes a gap easy to
      // spot when a view is added or removed.
      ImageButton createIconPackSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (createIconPackSettingsButton == null) {
        break missingId;
      }

      id = R.id.preview_constraint_layout;
      ConstraintLayout previewConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewConstraintLayout == null) {
        break missingId;
      }

      id = R.id.preview_icon_pack_recyclerview;
      RecyclerView previewIconPackRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (previewIconPackRecyclerview == null) {
        break missingId;
      }

      id = R.id.select_icon_pack_button;
      Button selectIconPackButton = ViewBindings.findChildViewById(rootView, id);
      if (selectIconPackButton == null) {
        break missingId;
      }

      // The id is generic, but the lookup depends only on it. Renaming the id in the layout
      // requires the matching change here.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.themeTypeTextView;
      TextView themeTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (themeTypeTextView == null) {
        break missingId;
      }

      // If the layout's root changed to another type, such as ConstraintLayout, this cast would
      // throw ClassCastException even though all seven children were found.
      return new ActivityCreateIconPackBinding((LinearLayout) rootView, createIconPackButton,
          createIconPackSettingsButton, previewConstraintLayout, previewIconPackRecyclerview,
          selectIconPackButton, textView3, themeTypeTextView);
    }
    // Only the first missing id is reported. After that view is restored, a second call may report
    // the next one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
