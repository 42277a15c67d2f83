/*
 * Holds direct references to the 25 views below the root of the future_theme_item layout, so
 * callers reach them without repeated id lookups. Either inflate overload turns the layout
 * resource into a view tree and passes it to bind, and bind can also be called on a tree that is
 * already inflated. bind looks up each id in a fixed order and builds the object only when every
 * lookup succeeds. The first missing id ends the lookup and raises a NullPointerException that
 * names it. The references are final and never looked up again, so a view replaced in the tree
 * later is not reflected here.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenveza.gmanrainy.emuithemestore.R;

/**
 * Instances come only from bind, since the constructor is private, so every field refers to a view
 * that bind has already found.
 */
public final class FutureThemeItemBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot, which narrows the ViewBinding
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton additionalVersionImageButton;

  @NonNull
  public final ImageButton alertMoreButton;

  @NonNull
  public final FloatingActionButton backFloatingActionButton;

  @NonNull
  public final LinearLayout bubblesLinearLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout cardviewInfoConstraintlayout;

  @NonNull
  public final ConstraintLayout cardviewMainConstraintlayout;

  @NonNull
  public final LinearLayout cardviewMainLinearlayout;

  /**
   * A Fresco SimpleDraweeView rather than a plain ImageView, so callers set its image through the
   * drawee API, for example setImageURI.
   */
  @NonNull
  public final SimpleDraweeView cardviewTumbnileImageview;

  @NonNull
  public final Button downloadThemeButton;

  @NonNull
  public final HorizontalScrollView horizontalTagsScrollView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView livewallpaperImageview;

  @NonNull
  public final ImageView ratingImageview;

  @NonNull
  public final ConstraintLayout screenshotsConstraintlayout;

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
  public final TextView textView22;

  @NonNull
  public final TextView themeAuthorTextview;

  @NonNull
  public final TextView themeDownloadsTextView;

  @NonNull
  public final TextView themeTitleTextview;

  @NonNull
  public final TextView themeVersionTextview;

  private FutureThemeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton additionalVersionImageButton, @NonNull ImageButton alertMoreButton,
      @NonNull FloatingActionButton backFloatingActionButton,
      @NonNull LinearLayout bubblesLinearLayout, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout cardviewInfoConstraintlayout,
      @NonNull ConstraintLayout cardviewMainConstraintlayout,
      @NonNull LinearLayout cardviewMainLinearlayout,
      @NonNull SimpleDraweeView cardviewTumbnileImageview, @NonNull Button downloadThemeButton,
      @NonNull HorizontalScrollView horizontalTagsScrollView, @NonNull LinearLayout linearLayout,
      @NonNull ImageView livewallpaperImageview, @NonNull ImageView ratingImageview,
      @NonNull ConstraintLayout screenshotsConstraintlayout,
      @NonNull HorizontalScrollView screenshotsHscrollview,
      @NonNull LinearLayout screenshotsLinearlayout, @NonNull LinearLayout tagsLinearLayout,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView22,
      @NonNull TextView themeAuthorTextview, @NonNull TextView themeDownloadsTextView,
      @NonNull TextView themeTitleTextview, @NonNull TextView themeVersionTextview) {
    // Each field gets the reference it was given, so it is the same object that sits in the
    // inflated tree and changes made through it show on screen.
    this.rootView = rootView;
    this.additionalVersionImageButton = additionalVersionImageButton;
    this.alertMoreButton = alertMoreButton;
    this.backFloatingActionButton = backFloatingActionButton;
    this.bubblesLinearLayout = bubblesLinearLayout;
    this.cardView = cardView;
    this.cardviewInfoConstraintlayout = cardviewInfoConstraintlayout;
    this.cardviewMainConstraintlayout = cardviewMainConstraintlayout;
    this.cardviewMainLinearlayout = cardviewMainLinearlayout;
    this.cardviewTumbnileImageview = cardviewTumbnileImageview;
    this.downloadThemeButton = downloadThemeButton;
    this.horizontalTagsScrollView = horizontalTagsScrollView;
    this.linearLayout = linearLayout;
    this.livewallpaperImageview = livewallpaperImageview;
    this.ratingImageview = ratingImageview;
    this.screenshotsConstraintlayout = screenshotsConstraintlayout;
    this.screenshotsHscrollview = screenshotsHscrollview;
    this.screenshotsLinearlayout = screenshotsLinearlayout;
    this.tagsLinearLayout = tagsLinearLayout;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView22 = textView22;
    this.themeAuthorTextview = themeAuthorTextview;
    this.themeDownloadsTextView = themeDownloadsTextView;
    this.themeTitleTextview = themeTitleTextview;
    this.themeVersionTextview = themeVersionTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call; when inflate ran without attachToParent, the
    // caller still has to attach it.
    return rootView;
  }

  @NonNull
  public static FutureThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root get no LayoutParams from a container,
    // and the caller must attach the root itself, for example through setContentView or addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FutureThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, because LayoutInflater would
    // otherwise return the parent and bind needs the layout's own root. Passing the parent still
    // turns the root's layout_ attributes into LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.future_theme_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast at the end throws ClassCastException. It must
   * also contain all 25 ids, and a tree missing any one of them fails.
   */
  @NonNull
  public static FutureThemeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call. id still
    // holds the id that failed, and the code after the block reports it.
    missingId: {
      // Lookups run alphabetically by field name, and only the first missing view is reported. For
      // example, if both cardView and textView22 are absent, the block stops at R.id.cardView and
      // the message names cardView.
      id = R.id.additionalVersionImageButton;
      // findChildViewById searches below the root and returns null when nothing matches, which is
      // what the next test checks. A view with this id but a different class fails at this
      // assignment with ClassCastException.
      ImageButton additionalVersionImageButton = ViewBindings.findChildViewById(rootView, id);
      if (additionalVersionImageButton == null) {
        break missingId;
      }

      id = R.id.alert_more_button;
      ImageButton alertMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (alertMoreButton == null) {
        break missingId;
      }

      id = R.id.backFloatingActionButton;
      FloatingActionButton backFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (backFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.bubblesLinearLayout;
      LinearLayout bubblesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubblesLinearLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardview_info_constraintlayout;
      ConstraintLayout cardviewInfoConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (cardviewInfoConstraintlayout == null) {
        break missingId;
      }

      id = R.id.cardview_main_constraintlayout;
      ConstraintLayout cardviewMainConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (cardviewMainConstraintlayout == null) {
        break missingId;
      }

      id = R.id.cardview_main_linearlayout;
      LinearLayout cardviewMainLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (cardviewMainLinearlayout == null) {
        break missingId;
      }

      id = R.id.cardview_tumbnile_imageview;
      SimpleDraweeView cardviewTumbnileImageview = ViewBindings.findChildViewById(rootView, id);
      if (cardviewTumbnileImageview == null) {
        break missingId;
      }

      id = R.id.download_theme_button;
      Button downloadThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadThemeButton == null) {
        break missingId;
      }

      id = R.id.horizontalTagsScrollView;
      HorizontalScrollView horizontalTagsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalTagsScrollView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.livewallpaper_imageview;
      ImageView livewallpaperImageview = ViewBindings.findChildViewById(rootView, id);
      if (livewallpaperImageview == null) {
        break missingId;
      }

      id = R.id.rating_imageview;
      ImageView ratingImageview = ViewBindings.findChildViewById(rootView, id);
      if (ratingImageview == null) {
        break missingId;
      }

      id = R.id.screenshots_constraintlayout;
      ConstraintLayout screenshotsConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (screenshotsConstraintlayout == null) {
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

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.theme_author_textview;
      TextView themeAuthorTextview = ViewBindings.findChildViewById(rootView, id);
      if (themeAuthorTextview == null) {
        break missingId;
      }

      id = R.id.themeDownloadsTextView;
      TextView themeDownloadsTextView = ViewBindings.findChildViewById(rootView, id);
      if (themeDownloadsTextView == null) {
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

      // Reached only after all 25 lookups succeed. The arguments must follow the constructor's
      // parameter order exactly, because neighbours such as textView15 and textView16 share a type
      // and a swap would still compile.
      return new FutureThemeItemBinding((ConstraintLayout) rootView, additionalVersionImageButton,
          alertMoreButton, backFloatingActionButton, bubblesLinearLayout, cardView,
          cardviewInfoConstraintlayout, cardviewMainConstraintlayout, cardviewMainLinearlayout,
          cardviewTumbnileImageview, downloadThemeButton, horizontalTagsScrollView, linearLayout,
          livewallpaperImageview, ratingImageview, screenshotsConstraintlayout,
          screenshotsHscrollview, screenshotsLinearlayout, tagsLinearLayout, textView15, textView16,
          textView22, themeAuthorTextview, themeDownloadsTextView, themeTitleTextview,
          themeVersionTextview);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows something like id/cardView rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces here at bind time, not later when a field is used, and the caller never
    // receives a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
