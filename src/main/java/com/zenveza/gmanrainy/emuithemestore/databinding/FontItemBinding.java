/*
 * Binds the font_item layout to typed view references. inflate loads the layout and passes its
 * root to bind. bind finds the image view and the name text view by id and stores them, with the
 * root, in final fields. A layout that lacks either view fails inside bind, not later when the
 * view is used.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class FontItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView fontItemImageview;

  @NonNull
  public final TextView fontNameTextview;

  private FontItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView fontItemImageview, @NonNull TextView fontNameTextview) {
    this.rootView = rootView;
    this.fontItemImageview = fontItemImageview;
    this.fontNameTextview = fontNameTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view. Attaching is done
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.font_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On the first missing view the block is left with id still set to that view. For example, if
    // the image view is found but the name view is not, id holds R.id.font_name_textview when the
    // message is built.
    missingId: {
      id = R.id.font_item_imageview;
      SimpleDraweeView fontItemImageview = ViewBindings.findChildViewById(rootView, id);
      if (fontItemImageview == null) {
        break missingId;
      }

      id = R.id.font_name_textview;
      TextView fontNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (fontNameTextview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FontItemBinding((LinearLayout) rootView, fontItemImageview, fontNameTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
