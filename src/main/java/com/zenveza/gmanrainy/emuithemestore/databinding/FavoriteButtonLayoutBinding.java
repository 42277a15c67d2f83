/*
 * Holds a typed reference to the single AppCompatImageButton of the favorite_button_layout layout,
 * whose root is a FrameLayout. bind finds the button by ID and fails if it is absent.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class FavoriteButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton appcompatImagebutton;

  private FavoriteButtonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton appcompatImagebutton) {
    this.rootView = rootView;
    this.appcompatImagebutton = appcompatImagebutton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate, so the optional addView below is the only place the view
    // joins the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.favorite_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteButtonLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, id can only be R.id.appcompat_imagebutton when the block is left
    // early.
    missingId: {
      id = R.id.appcompat_imagebutton;
      AppCompatImageButton appcompatImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (appcompatImagebutton == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a FrameLayout.
      return new FavoriteButtonLayoutBinding((FrameLayout) rootView, appcompatImagebutton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
