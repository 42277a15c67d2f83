/*
 * Binds the top_theme_item layout under a RelativeLayout root, exposing a card view, a download
 * icon image view, a SimpleDraweeView and a downloads text view. inflate always passes the
 * detached root to bind. bind requires each child to be present beneath the root and throws with
 * the first absent ID in lookup order. The holder keeps only final references to that one inflated
 * tree.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class TopThemeItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the ConstraintLayout roots of the neighbouring bindings, so
   * getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView downloadIconImageView;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final TextView themeDownloadsTextView;

  private TopThemeItemBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull ImageView downloadIconImageView, @NonNull SimpleDraweeView simpleDraweeView,
      @NonNull TextView themeDownloadsTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.downloadIconImageView = downloadIconImageView;
    this.simpleDraweeView = simpleDraweeView;
    this.themeDownloadsTextView = themeDownloadsTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, parentless inflation; attaching getRoot is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so bind casts the layout root. The optional addView needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.top_theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopThemeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id tracks the ID under search, so after a break it names the failing view. If
    // downloadIconImageView is absent, the error names it and the last two views are not searched.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.downloadIconImageView;
      ImageView downloadIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (downloadIconImageView == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      id = R.id.themeDownloadsTextView;
      TextView themeDownloadsTextView = ViewBindings.findChildViewById(rootView, id);
      if (themeDownloadsTextView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all lookups
      // succeed.
      return new TopThemeItemBinding((RelativeLayout) rootView, cardView, downloadIconImageView,
          simpleDraweeView, themeDownloadsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
