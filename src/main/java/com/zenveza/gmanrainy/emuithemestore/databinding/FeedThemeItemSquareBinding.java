/*
 * Binds the square theme item layout, whose ConstraintLayout root is exposed twice: through
 * getRoot via the private rootView_, and through the public rootView field. inflate inflates the
 * layout and can attach it, then bind finds the card, the download icon, the image and the
 * downloads text by ID and builds the binding. bind throws a NullPointerException for the first ID
 * that is missing.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class FeedThemeItemSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView downloadIconImageView;

  /**
   * Not found by ID: bind fills it with the root itself, so this field and getRoot always return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final TextView themeDownloadsTextView;

  private FeedThemeItemSquareBinding(@NonNull ConstraintLayout rootView_,
      @NonNull MaterialCardView cardView, @NonNull ImageView downloadIconImageView,
      @NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView simpleDraweeView,
      @NonNull TextView themeDownloadsTextView) {
    this.rootView_ = rootView_;
    this.cardView = cardView;
    this.downloadIconImageView = downloadIconImageView;
    this.rootView = rootView;
    this.simpleDraweeView = simpleDraweeView;
    this.themeDownloadsTextView = themeDownloadsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FeedThemeItemSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedThemeItemSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.feed_theme_item_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedThemeItemSquareBinding bind(@NonNull View rootView) {
    int id;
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

      // The root is cast here, partway through the lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException once cardView and downloadIconImageView are found,
      // before simpleDraweeView and themeDownloadsTextView are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      // The root is cast a second time for rootView_, so both constructor arguments are the same
      // object.
      return new FeedThemeItemSquareBinding((ConstraintLayout) rootView, cardView,
          downloadIconImageView, rootLayout, simpleDraweeView, themeDownloadsTextView);
    }
    // For example "com.zenveza.gmanrainy.emuithemestore:id/themeDownloadsTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
