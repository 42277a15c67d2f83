/*
 * Gives typed access to the 22 child views of the cardview_theme_item_v2 layout, so callers use
 * final fields instead of repeated id lookups. Either inflate overload builds the view tree from
 * the layout resource and passes its root to bind. bind can also be called on a tree inflated
 * elsewhere, for example a recycled item view. It looks up every child by id and builds the
 * binding only when all of them are found, so a partly filled binding never exists. The root must
 * be a ConstraintLayout, because bind casts it to one.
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
import com.zenveza.gmanrainy.emuithemestore.R;

public final class CardviewThemeItemV2Binding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot. It is the same object that bind searched,
   * so every public field below lies inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton additionalVersionImageButton;

  @NonNull
  public final ImageButton alertMoreButton;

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
  public final Button sayThanksButton;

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

  private CardviewThemeItemV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton additionalVersionImageButton, @NonNull ImageButton alertMoreButton,
      @NonNull LinearLayout bubblesLinearLayout, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout cardviewInfoConstraintlayout,
      @NonNull ConstraintLayout cardviewMainConstraintlayout,
      @NonNull LinearLayout cardviewMainLinearlayout,
      @NonNull SimpleDraweeView cardviewTumbnileImageview, @NonNull Button downloadThemeButton,
      @NonNull HorizontalScrollView horizontalTagsScrollView, @NonNull LinearLayout linearLayout,
      @NonNull ImageView livewallpaperImageview, @NonNull ImageView ratingImageview,
      @NonNull Button sayThanksButton, @NonNull LinearLayout tagsLinearLayout,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView22,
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
    this.sayThanksButton = sayThanksButton;
    this.tagsLinearLayout = tagsLinearLayout;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView22 = textView22;
    this.themeAuthorTextview = themeAuthorTextview;
    this.themeDownloadsTextView = themeDownloadsTextView;
    this.themeTitleTextview = themeTitleTextview;
    this.themeVersionTextview = themeVersionTextview;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, LayoutInflater has nothing to resolve
   * the root's XML layout parameters against, so the caller must supply parameters when adding the
   * view.
   */
  @NonNull
  public static CardviewThemeItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static CardviewThemeItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than the parent.
    // The parent, when given, only supplies layout parameters. Attaching is done by hand next, so
    // bind always receives the layout root either way.
    View root = inflater.inflate(R.layout.cardview_theme_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child surfaces here as an exception, after the view may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts any view, but succeeds only if it is a ConstraintLayout containing all 22 ids with
   * matching view types.
   */
  @NonNull
  public static CardviewThemeItemV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each step stores the id before searching, so when a break leaves the block, id still holds
    // the one that failed. Order decides the report. If both alert_more_button and cardView were
    // absent, the message would name alert_more_button, since it is checked first.
    missingId: {
      id = R.id.additionalVersionImageButton;
      // The generic result is cast to the declared type at this assignment. A view found under
      // this id but of another class fails here with ClassCastException, not with the missing-view
      // error.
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
      // The field type is the Fresco SimpleDraweeView, so the layout must declare that view class
      // (or a subclass) under this id.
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
      // Only the scroll view itself is bound here. tagsLinearLayout is looked up separately,
      // further down.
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

      id = R.id.say_thanks_button;
      Button sayThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (sayThanksButton == null) {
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

      // Reached only when all 22 lookups succeed. The cast throws ClassCastException if the root
      // is any type other than ConstraintLayout.
      return new CardviewThemeItemV2Binding((ConstraintLayout) rootView,
          additionalVersionImageButton, alertMoreButton, bubblesLinearLayout, cardView,
          cardviewInfoConstraintlayout, cardviewMainConstraintlayout, cardviewMainLinearlayout,
          cardviewTumbnileImageview, downloadThemeButton, horizontalTagsScrollView, linearLayout,
          livewallpaperImageview, ratingImageview, sayThanksButton, tagsLinearLayout, textView15,
          textView16, textView22, themeAuthorTextview, themeDownloadsTextView, themeTitleTextview,
          themeVersionTextview);
    }
    // getResourceName turns the numeric id into its readable package:id/name form. For a failure
    // at R.id.textView15 the message ends in id/textView15.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null return, matching the @NonNull contract
    // on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
