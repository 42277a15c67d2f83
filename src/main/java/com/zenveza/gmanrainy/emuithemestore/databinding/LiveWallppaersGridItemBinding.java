/*
 * Binds the live_wallppaers_grid_item layout: a ConstraintLayout root holding a LinearLayout, a
 * MaterialCardView, a name TextView and a SimpleDraweeView. inflate creates the root detached,
 * optionally adds it to a parent, then calls bind. bind looks up the four children in declaration
 * order and constructs the binding only if every one exists. Otherwise it throws
 * NullPointerException naming the first missing ID, so no field of a returned binding is null.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LiveWallppaersGridItemBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout; a different top-level class in the layout gives
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bubblesLinearLayout;

  /**
   * A child of the root, looked up by ID like the other views, not the root itself.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView liveWallpaperNameTextView;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  /**
   * Private; bind is the only caller and has already null-checked each view.
   */
  private LiveWallppaersGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bubblesLinearLayout, @NonNull MaterialCardView cardView,
      @NonNull TextView liveWallpaperNameTextView, @NonNull SimpleDraweeView simpleDraweeView) {
    this.rootView = rootView;
    this.bubblesLinearLayout = bubblesLinearLayout;
    this.cardView = cardView;
    this.liveWallpaperNameTextView = liveWallpaperNameTextView;
    this.simpleDraweeView = simpleDraweeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveWallppaersGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent; adding it to a hierarchy is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWallppaersGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root. A non-null parent still gives
    // the root LayoutParams of the parent's kind.
    View root = inflater.inflate(R.layout.live_wallppaers_grid_item, parent, false);
    // addView on a null parent throws, so callers passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWallppaersGridItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Any failed lookup breaks to the throw with id still set. For example, a missing cardView
    // stops the search before liveWallpaperNameTextView and simpleDraweeView are tried.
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

      id = R.id.liveWallpaperNameTextView;
      TextView liveWallpaperNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveWallpaperNameTextView == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      // The declared SimpleDraweeView type is applied to the result, so a differently typed view
      // here throws ClassCastException.
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      // Only reached when all four views were found.
      return new LiveWallppaersGridItemBinding((ConstraintLayout) rootView, bubblesLinearLayout,
          cardView, liveWallpaperNameTextView, simpleDraweeView);
    }
    // Resolves the numeric ID to its full name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
