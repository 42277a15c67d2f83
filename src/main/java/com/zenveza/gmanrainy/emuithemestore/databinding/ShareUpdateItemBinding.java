/*
 * Binds the share_update_item layout, a ConstraintLayout root with a CardView, a SimpleDraweeView
 * and a title TextView. The inflate overloads build one tree and pass its root to bind. bind finds
 * the three children in order and throws on the first missing one; otherwise it casts the root and
 * returns the binding.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class ShareUpdateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final TextView themeTitleTextview;

  /**
   * Private, so instances exist only with all three child views resolved.
   */
  private ShareUpdateItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull SimpleDraweeView simpleDraweeView, @NonNull TextView themeTitleTextview) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.simpleDraweeView = simpleDraweeView;
    this.themeTitleTextview = themeTitleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareUpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params, which matters when this layout is inflated as
    // a list row; false leaves attaching to the caller.
    View root = inflater.inflate(R.layout.share_update_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareUpdateItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // cardView is checked first, then simpleDraweeView, then theme_title_textview, and only the
      // first one missing is reported.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      id = R.id.theme_title_textview;
      TextView themeTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (themeTitleTextview == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup succeeds.
      return new ShareUpdateItemBinding((ConstraintLayout) rootView, cardView, simpleDraweeView,
          themeTitleTextview);
    }
    // getResourceName gives the package:id/name form, e.g. a message ending in
    // id/theme_title_textview when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
