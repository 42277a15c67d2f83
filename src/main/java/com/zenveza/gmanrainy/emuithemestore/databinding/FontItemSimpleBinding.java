/*
 * Binds the font_item_simple layout the same way, finding the image view and the name text view by
 * the same ids that FontItemBinding uses. inflate loads the layout and passes the root to bind,
 * which keeps both views with the root in final fields. Instances come only through bind, so every
 * field is non-null once a binding is returned.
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

public final class FontItemSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView fontItemImageview;

  @NonNull
  public final TextView fontNameTextview;

  private FontItemSimpleBinding(@NonNull LinearLayout rootView,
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
  public static FontItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontItemSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. With attachToParent true the view is added
    // by hand, which fails on a null parent.
    View root = inflater.inflate(R.layout.font_item_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontItemSimpleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null result. Because id is assigned before each lookup, the
    // message names exactly that view; for example, it names font_item_imageview when the image is
    // absent, and the name view is then never searched.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new FontItemSimpleBinding((LinearLayout) rootView, fontItemImageview, fontNameTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
