/*
 * Gives typed access to one theme item layout, with its nested layouts, image views, text views
 * and buttons. inflate loads R.layout.linearlayout_theme_item_v2, optionally adds it to a parent,
 * and passes it to bind. bind looks up twenty-one children by id in a fixed order and builds the
 * binding through the private constructor. The first id not found stops the lookups, and bind then
 * throws a NullPointerException carrying that id's resource name, so every field of a binding is
 * non-null. Nothing in the class changes after construction.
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
import com.zenveza.gmanrainy.emuithemestore.R;

/**
 * Each instance is tied to one inflated item view; because the constructor is private, bind is the
 * only way to get one.
 */
public final class LinearlayoutThemeItemV2Binding implements ViewBinding {
  /**
   * Root ConstraintLayout of the item; the cast in bind requires the layout's top element to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton additionalVersionImageButton;

  @NonNull
  public final ImageButton alertMoreButton;

  @NonNull
  public final LinearLayout bubblesLinearLayout;

  /**
   * Typed as LinearLayout because bind assigns the found view to a LinearLayout variable, so a
   * view of another class under this id would throw ClassCastException there.
   */
  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final ConstraintLayout cardviewInfoConstraintlayout;

  @NonNull
  public final ConstraintLayout cardviewMainConstraintlayout;

  @NonNull
  public final LinearLayout cardviewMainLinearlayout;

  /**
   * Typed as SimpleDraweeView, the image view class of the Fresco library, rather than as a plain
   * ImageView.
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

  /**
   * Stores the twenty-one references plus the root exactly as given; the argument order in bind's
   * return statement must match this list, because several parameters share a type and a swap
   * would still compile.
   */
  private LinearlayoutThemeItemV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton additionalVersionImageButton, @NonNull ImageButton alertMoreButton,
      @NonNull LinearLayout bubblesLinearLayout, @NonNull LinearLayout cardView,
      @NonNull ConstraintLayout cardviewInfoConstraintlayout,
      @NonNull ConstraintLayout cardviewMainConstraintlayout,
      @NonNull LinearLayout cardviewMainLinearlayout,
      @NonNull SimpleDraweeView cardviewTumbnileImageview, @NonNull Button downloadThemeButton,
      @NonNull HorizontalScrollView horizontalTagsScrollView, @NonNull LinearLayout linearLayout,
      @NonNull ImageView livewallpaperImageview, @NonNull ImageView ratingImageview,
      @NonNull LinearLayout tagsLinearLayout, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView22,
      @NonNull TextView themeAuthorTextview, @NonNull TextView themeDownloadsTextView,
      @NonNull TextView themeTitleTextview, @NonNull TextView themeVersionTextview) {
    this.rootView = rootView;
    this.additionalVersionImageButton = additionalVersionImageButton;
    this.alertMoreButton = alertMoreButton;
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
    return rootView;
  }

  @NonNull
  public static LinearlayoutThemeItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; when attachToParent is true the root is added afterwards, which
   * requires parent to be non-null, and a non-null parent lends layout params to the root even
   * when it is not attached.
   */
  @NonNull
  public static LinearlayoutThemeItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are resolved against it, and false so the returned
    // View is the item root rather than parent.
    View root = inflater.inflate(R.layout.linearlayout_theme_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree from this layout, such as one inflated earlier by other code; it only
   * searches for children and attaches nothing.
   */
  @NonNull
  public static LinearlayoutThemeItemV2Binding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in the same order as the fields are declared; when several are absent only
      // the earliest is named, for example alert_more_button rather than theme_title_textview.
      id = R.id.additionalVersionImageButton;
      ImageButton additionalVersionImageButton = ViewBindings.findChildViewById(rootView, id);
      if (additionalVersionImageButton == null) {
        break missingId;
      }

      id = R.id.alert_more_button;
      ImageButton alertMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (alertMoreButton == null) {
        break missingId;
      }

      id = R.id.bubblesLinearLayout;
      LinearLayout bubblesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubblesLinearLayout == null) {
        break missingId;
      }

      // Ids mix camelCase and snake_case, following the layout; each R.id constant here carries
      // the id's name exactly as the layout spells it.
      id = R.id.cardView;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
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

      // linearLayout and cardviewMainLinearlayout are separate LinearLayout ids; both must exist,
      // and mixing up the two fields would compile without error.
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

      id = R.id.tagsLinearLayout;
      LinearLayout tagsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLinearLayout == null) {
        break missingId;
      }

      // The numbered text views are required just like the named ones: if one is removed from the
      // layout, every call to bind throws.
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

      // Reached only after all twenty-one lookups return non-null; the ConstraintLayout cast
      // throws ClassCastException if rootView is a different view type.
      return new LinearlayoutThemeItemV2Binding((ConstraintLayout) rootView,
          additionalVersionImageButton, alertMoreButton, bubblesLinearLayout, cardView,
          cardviewInfoConstraintlayout, cardviewMainConstraintlayout, cardviewMainLinearlayout,
          cardviewTumbnileImageview, downloadThemeButton, horizontalTagsScrollView, linearLayout,
          livewallpaperImageview, ratingImageview, tagsLinearLayout, textView15, textView16,
          textView22, themeAuthorTextview, themeDownloadsTextView, themeTitleTextview,
          themeVersionTextview);
    }
    // getResourceName gives the full package:type/entry name of the absent id, so the message
    // points at the exact layout entry, for example ending in id/theme_version_textview when that
    // is the only absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
