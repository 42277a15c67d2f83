/*
 * Holds typed references to the views of the extended_fab layout, an ImageView and a TextView
 * inside a CardView root. bind builds the object once it has found both children by ID.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class ExtendedFabBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageTextview;

  @NonNull
  public final TextView messageTextview;

  /**
   * Private: bind is the only caller, and only after both lookups succeed.
   */
  private ExtendedFabBinding(@NonNull CardView rootView, @NonNull ImageView imageTextview,
      @NonNull TextView messageTextview) {
    this.rootView = rootView;
    this.imageTextview = imageTextview;
    this.messageTextview = messageTextview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to yet. addView below attaches only
    // when attachToParent is true, and it throws NullPointerException if parent is null in that
    // case.
    View root = inflater.inflate(R.layout.extended_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedFabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image is checked before the message, so if both are missing only the image view's ID is
    // reported.
    missingId: {
      id = R.id.image_textview;
      ImageView imageTextview = ViewBindings.findChildViewById(rootView, id);
      if (imageTextview == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a CardView.
      return new ExtendedFabBinding((CardView) rootView, imageTextview, messageTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
