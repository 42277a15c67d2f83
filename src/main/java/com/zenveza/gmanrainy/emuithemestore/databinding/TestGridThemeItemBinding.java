/*
 * Binds test_grid_theme_item: a ConstraintLayout root holding a card, a SimpleDraweeView, a
 * download icon and a downloads text, a LinearLayout, and TextViews named engine, hot, live
 * wallpaper, new, paid and sale. bind resolves eleven children in a fixed order and fails on the
 * first one it cannot find. The layout root is exposed twice: privately through getRoot and
 * publicly as the rootView field, and both refer to the same ConstraintLayout.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class TestGridThemeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final LinearLayout bubblesLinearLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView downloadIconImageView;

  @NonNull
  public final TextView engineTextview;

  @NonNull
  public final TextView hotTextview;

  @NonNull
  public final TextView liveWallpaperTextview;

  @NonNull
  public final TextView newTextview;

  @NonNull
  public final TextView paidTextview;

  /**
   * This field is not found by id: bind stores the cast root here, so it is the very object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView saleTextview;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final TextView themeDownloadsTextView;

  /**
   * rootView_ and rootView are separate parameters, but bind passes the same instance for both.
   */
  private TestGridThemeItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull LinearLayout bubblesLinearLayout, @NonNull MaterialCardView cardView,
      @NonNull ImageView downloadIconImageView, @NonNull TextView engineTextview,
      @NonNull TextView hotTextview, @NonNull TextView liveWallpaperTextview,
      @NonNull TextView newTextview, @NonNull TextView paidTextview,
      @NonNull ConstraintLayout rootView, @NonNull TextView saleTextview,
      @NonNull SimpleDraweeView simpleDraweeView, @NonNull TextView themeDownloadsTextView) {
    this.rootView_ = rootView_;
    this.bubblesLinearLayout = bubblesLinearLayout;
    this.cardView = cardView;
    this.downloadIconImageView = downloadIconImageView;
    this.engineTextview = engineTextview;
    this.hotTextview = hotTextview;
    this.liveWallpaperTextview = liveWallpaperTextview;
    this.newTextview = newTextview;
    this.paidTextview = paidTextview;
    this.rootView = rootView;
    this.saleTextview = saleTextview;
    this.simpleDraweeView = simpleDraweeView;
    this.themeDownloadsTextView = themeDownloadsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static TestGridThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestGridThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attaching is requested it happens in the next step,
    // and parent must then not be null.
    View root = inflater.inflate(R.layout.test_grid_theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestGridThemeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Eleven findChildViewById checks run top to bottom; e.g. if cardView is absent the search
    // stops there with id set to R.id.cardView, and the nine later views are never looked up.
    missingId: {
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

      id = R.id.downloadIconImageView;
      ImageView downloadIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (downloadIconImageView == null) {
        break missingId;
      }

      id = R.id.engine_textview;
      TextView engineTextview = ViewBindings.findChildViewById(rootView, id);
      if (engineTextview == null) {
        break missingId;
      }

      id = R.id.hot_textview;
      TextView hotTextview = ViewBindings.findChildViewById(rootView, id);
      if (hotTextview == null) {
        break missingId;
      }

      id = R.id.live_wallpaper_textview;
      TextView liveWallpaperTextview = ViewBindings.findChildViewById(rootView, id);
      if (liveWallpaperTextview == null) {
        break missingId;
      }

      id = R.id.new_textview;
      TextView newTextview = ViewBindings.findChildViewById(rootView, id);
      if (newTextview == null) {
        break missingId;
      }

      id = R.id.paid_textview;
      TextView paidTextview = ViewBindings.findChildViewById(rootView, id);
      if (paidTextview == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException after the first eight views are found and before sale_textview is
      // checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sale_textview;
      TextView saleTextview = ViewBindings.findChildViewById(rootView, id);
      if (saleTextview == null) {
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

      // rootLayout is passed twice and fills both the private root and the public rootView field.
      return new TestGridThemeItemBinding(rootLayout, bubblesLinearLayout,
          cardView, downloadIconImageView, engineTextview, hotTextview, liveWallpaperTextview,
          newTextview, paidTextview, rootLayout, saleTextview, simpleDraweeView,
          themeDownloadsTextView);
    }
    // Reached only through a break, where id still holds the last id searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
