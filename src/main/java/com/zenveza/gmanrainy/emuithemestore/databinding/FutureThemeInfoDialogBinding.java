/*
 * Binds the future_theme_info_dialog layout: a ConstraintLayout root holding fourteen required
 * children. The children include a nested ConstraintLayout, a MaterialCardView, a RecyclerView, a
 * HorizontalScrollView, a LinearLayout, buttons, image views and text views. inflate builds the
 * tree and passes the root to bind. bind resolves the children one by one, in alphabetical order
 * of their ids, and either returns a fully populated holder or throws, naming the first child not
 * found. All fields are final and set once by the private constructor.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class FutureThemeInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are listed in the same order as the lookups in bind and the constructor parameters,
   * which keeps the long positional constructor call aligned.
   */
  @NonNull
  public final ImageButton additionalVersionImageButton;

  @NonNull
  public final ConstraintLayout backgroundConstraintLayout;

  @NonNull
  public final TextView designerTextView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final ImageButton moreImageButton;

  @NonNull
  public final RecyclerView previewScreenshotsRecyclerView;

  @NonNull
  public final ImageView ratingImageView;

  @NonNull
  public final HorizontalScrollView tagsHorizontalScrollView;

  @NonNull
  public final LinearLayout tagsLinearLayout;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView versionTextView;

  /**
   * Takes fifteen views by position, several of the same type. Swapping two TextView arguments
   * would still compile but would bind the wrong widgets. Only bind calls it.
   */
  private FutureThemeInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton additionalVersionImageButton,
      @NonNull ConstraintLayout backgroundConstraintLayout, @NonNull TextView designerTextView,
      @NonNull Button downloadButton, @NonNull MaterialCardView materialCardView,
      @NonNull ImageButton moreImageButton, @NonNull RecyclerView previewScreenshotsRecyclerView,
      @NonNull ImageView ratingImageView, @NonNull HorizontalScrollView tagsHorizontalScrollView,
      @NonNull LinearLayout tagsLinearLayout, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView titleTextView,
      @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.additionalVersionImageButton = additionalVersionImageButton;
    this.backgroundConstraintLayout = backgroundConstraintLayout;
    this.designerTextView = designerTextView;
    this.downloadButton = downloadButton;
    this.materialCardView = materialCardView;
    this.moreImageButton = moreImageButton;
    this.previewScreenshotsRecyclerView = previewScreenshotsRecyclerView;
    this.ratingImageView = ratingImageView;
    this.tagsHorizontalScrollView = tagsHorizontalScrollView;
    this.tagsLinearLayout = tagsLinearLayout;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.titleTextView = titleTextView;
    this.versionTextView = versionTextView;
  }

  /**
   * Returns the dialog's root typed as ConstraintLayout, narrower than the View that the
   * ViewBinding contract requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FutureThemeInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout params are not applied and it stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FutureThemeInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. When attachToParent is true the root is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.future_theme_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched under rootView by id; rootView itself is only cast, not searched.
   */
  @NonNull
  public static FutureThemeInfoDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each of the fourteen lookups overwrites id before searching, so a break leaves id naming the
    // view that failed. For example, if everything through ratingImageView is found but the scroll
    // view is absent, the message names tagsHorizontalScrollView and the last five ids are never
    // looked up.
    missingId: {
      id = R.id.additionalVersionImageButton;
      ImageButton additionalVersionImageButton = ViewBindings.findChildViewById(rootView, id);
      if (additionalVersionImageButton == null) {
        break missingId;
      }

      id = R.id.backgroundConstraintLayout;
      ConstraintLayout backgroundConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundConstraintLayout == null) {
        break missingId;
      }

      id = R.id.designerTextView;
      TextView designerTextView = ViewBindings.findChildViewById(rootView, id);
      if (designerTextView == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.moreImageButton;
      ImageButton moreImageButton = ViewBindings.findChildViewById(rootView, id);
      if (moreImageButton == null) {
        break missingId;
      }

      // A missing screenshots list stops the search here, before ratingImageView and the later
      // views are checked.
      id = R.id.previewScreenshotsRecyclerView;
      RecyclerView previewScreenshotsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (previewScreenshotsRecyclerView == null) {
        break missingId;
      }

      id = R.id.ratingImageView;
      ImageView ratingImageView = ViewBindings.findChildViewById(rootView, id);
      if (ratingImageView == null) {
        break missingId;
      }

      id = R.id.tagsHorizontalScrollView;
      HorizontalScrollView tagsHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tagsHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.tagsLinearLayout;
      LinearLayout tagsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLinearLayout == null) {
        break missingId;
      }

      // textView15 and textView16 are required like every other child, so a layout that drops
      // either one fails here.
      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new FutureThemeInfoDialogBinding((ConstraintLayout) rootView,
          additionalVersionImageButton, backgroundConstraintLayout, designerTextView, downloadButton,
          materialCardView, moreImageButton, previewScreenshotsRecyclerView, ratingImageView,
          tagsHorizontalScrollView, tagsLinearLayout, textView15, textView16, titleTextView,
          versionTextView);
    }
    // Reached only by a break, so id is always one of the fourteen assigned above. getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
