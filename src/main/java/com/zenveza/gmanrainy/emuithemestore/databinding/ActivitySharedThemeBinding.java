/*
 * Binds the shared-theme layout: a ConstraintLayout root holding buttons, a Lottie animation view,
 * cards, horizontal scroll views with linear layouts, and text views. inflate builds
 * activity_shared_theme and passes the root to bind, which looks up each required child by id in a
 * fixed order and stops at the first absent one. If all are present they go to the private
 * constructor, so every public field is non-null. Otherwise the last tried id is turned into its
 * resource name and thrown as NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class ActivitySharedThemeBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; no public field exposes the root in this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public view fields are assigned once in the constructor from bind's lookups and are non-null
   * for the binding's lifetime.
   */
  @NonNull
  public final Button downloadThemeButton;

  @NonNull
  public final ImageButton followThemeButton;

  @NonNull
  public final HorizontalScrollView horizontalTagsScrollView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final ImageView ratingImageview;

  @NonNull
  public final MaterialCardView screenshotsCardView;

  /**
   * screenshotsHscrollview and screenshotsLinearlayout are separate lookups by their own ids; bind
   * does not check that one contains the other.
   */
  @NonNull
  public final HorizontalScrollView screenshotsHscrollview;

  @NonNull
  public final LinearLayout screenshotsLinearlayout;

  @NonNull
  public final LinearLayout tagsLinearLayout;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView themeAuthorTextview;

  @NonNull
  public final TextView themeTitleTextview;

  @NonNull
  public final TextView themeVersionTextview;

  /**
   * Several parameters share a type (two HorizontalScrollView, two LinearLayout, two
   * MaterialCardView, five TextView), so the call in bind must keep this exact order or views land
   * in the wrong fields without a compile error.
   */
  private ActivitySharedThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button downloadThemeButton, @NonNull ImageButton followThemeButton,
      @NonNull HorizontalScrollView horizontalTagsScrollView,
      @NonNull LottieAnimationView lottieAnimationView,
      @NonNull MaterialCardView materialCardView, @NonNull ImageView ratingImageview,
      @NonNull MaterialCardView screenshotsCardView,
      @NonNull HorizontalScrollView screenshotsHscrollview,
      @NonNull LinearLayout screenshotsLinearlayout, @NonNull LinearLayout tagsLinearLayout,
      @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView themeAuthorTextview, @NonNull TextView themeTitleTextview,
      @NonNull TextView themeVersionTextview) {
    this.rootView = rootView;
    this.downloadThemeButton = downloadThemeButton;
    this.followThemeButton = followThemeButton;
    this.horizontalTagsScrollView = horizontalTagsScrollView;
    this.lottieAnimationView = lottieAnimationView;
    this.materialCardView = materialCardView;
    this.ratingImageview = ratingImageview;
    this.screenshotsCardView = screenshotsCardView;
    this.screenshotsHscrollview = screenshotsHscrollview;
    this.screenshotsLinearlayout = screenshotsLinearlayout;
    this.tagsLinearLayout = tagsLinearLayout;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.themeAuthorTextview = themeAuthorTextview;
    this.themeTitleTextview = themeTitleTextview;
    this.themeVersionTextview = themeVersionTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: root layout parameters that need a parent are not applied, and nothing is attached.
   */
  @NonNull
  public static ActivitySharedThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; attaching happens below, so
    // bind still gets that root.
    View root = inflater.inflate(R.layout.activity_shared_theme, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing every id below; the cast happens only at
   * construction, after all lookups succeed.
   */
  @NonNull
  public static ActivitySharedThemeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step sets id before searching, so after a break id names the first missing view in
      // this order; e.g. with download_theme_button present and follow_theme_button absent, the
      // message names follow_theme_button.
      id = R.id.download_theme_button;
      Button downloadThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadThemeButton == null) {
        break missingId;
      }

      id = R.id.follow_theme_button;
      ImageButton followThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (followThemeButton == null) {
        break missingId;
      }

      id = R.id.horizontalTagsScrollView;
      HorizontalScrollView horizontalTagsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalTagsScrollView == null) {
        break missingId;
      }

      // A view of another class under this id throws ClassCastException at this assignment, since
      // the generic lookup casts to the declared LottieAnimationView type.
      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.rating_imageview;
      ImageView ratingImageview = ViewBindings.findChildViewById(rootView, id);
      if (ratingImageview == null) {
        break missingId;
      }

      id = R.id.screenshotsCardView;
      MaterialCardView screenshotsCardView = ViewBindings.findChildViewById(rootView, id);
      if (screenshotsCardView == null) {
        break missingId;
      }

      id = R.id.screenshots_hscrollview;
      HorizontalScrollView screenshotsHscrollview = ViewBindings.findChildViewById(rootView, id);
      if (screenshotsHscrollview == null) {
        break missingId;
      }

      id = R.id.screenshots_linearlayout;
      LinearLayout screenshotsLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (screenshotsLinearlayout == null) {
        break missingId;
      }

      id = R.id.tagsLinearLayout;
      LinearLayout tagsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLinearLayout == null) {
        break missingId;
      }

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

      id = R.id.theme_author_textview;
      TextView themeAuthorTextview = ViewBindings.findChildViewById(rootView, id);
      if (themeAuthorTextview == null) {
        break missingId;
      }

      id = R.id.theme_title_textview;
      TextView themeTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (themeTitleTextview == null) {
        break missingId;
      }

      id = R.id.theme_version_textview;
      TextView themeVersionTextview = ViewBindings.findChildViewById(rootView, id);
      if (themeVersionTextview == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivitySharedThemeBinding((ConstraintLayout) rootView, downloadThemeButton,
          followThemeButton, horizontalTagsScrollView, lottieAnimationView, materialCardView,
          ratingImageview, screenshotsCardView, screenshotsHscrollview, screenshotsLinearlayout,
          tagsLinearLayout, textView15, textView16, themeAuthorTextview, themeTitleTextview,
          themeVersionTextview);
    }
    // Runs only after a break; getResourceName gives the package:type/entry name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so it surfaces at runtime from bind or
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
