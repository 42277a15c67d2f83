/*
 * Gives typed access to the 10 child views of the complaint_item layout, whose root is a
 * MaterialCardView rather than a plain layout. inflate builds the tree and passes it to bind. bind
 * can also wrap a view inflated elsewhere, such as a recycled list row. bind looks up each child
 * by id in a fixed order, builds the binding only when all 10 are present, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class ComplaintItemBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot exposes card-specific methods without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout complaintAnswerLinearlayout;

  @NonNull
  public final TextView complaintAnswerTextview;

  @NonNull
  public final TextView complaintMessageTextview;

  @NonNull
  public final TextView complaintPendingTextview;

  /**
   * The declared type is ImageButton, so the view under delete_imageview must be an ImageButton or
   * a subclass. A plain ImageView there fails the cast in bind.
   */
  @NonNull
  public final ImageButton deleteImageview;

  @NonNull
  public final ImageButton editImageview;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  /**
   * Private, so callers obtain instances only from bind, which passes only non-null views.
   */
  private ComplaintItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout complaintAnswerLinearlayout, @NonNull TextView complaintAnswerTextview,
      @NonNull TextView complaintMessageTextview, @NonNull TextView complaintPendingTextview,
      @NonNull ImageButton deleteImageview, @NonNull ImageButton editImageview,
      @NonNull LinearLayout linearLayout2, @NonNull TextView textView27,
      @NonNull TextView textView28, @NonNull TextView textView29) {
    this.rootView = rootView;
    this.complaintAnswerLinearlayout = complaintAnswerLinearlayout;
    this.complaintAnswerTextview = complaintAnswerTextview;
    this.complaintMessageTextview = complaintMessageTextview;
    this.complaintPendingTextview = complaintPendingTextview;
    this.deleteImageview = deleteImageview;
    this.editImageview = editImageview;
    this.linearLayout2 = linearLayout2;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). Without a parent, the card's XML layout parameters
    // are not resolved.
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false. Otherwise addView throws
   * NullPointerException.
   */
  @NonNull
  public static ComplaintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the card itself rather than the parent, so bind
    // searches the layout's own tree.
    View root = inflater.inflate(R.layout.complaint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // id is set before each search, so after a break it names the failed lookup. If
    // delete_imageview and textView29 were both absent, the message would name delete_imageview,
    // which is checked earlier.
    missingId: {
      id = R.id.complaint_answer_linearlayout;
      LinearLayout complaintAnswerLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (complaintAnswerLinearlayout == null) {
        break missingId;
      }

      id = R.id.complaint_answer_textview;
      TextView complaintAnswerTextview = ViewBindings.findChildViewById(rootView, id);
      if (complaintAnswerTextview == null) {
        break missingId;
      }

      id = R.id.complaint_message_textview;
      TextView complaintMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (complaintMessageTextview == null) {
        break missingId;
      }

      id = R.id.complaint_pending_textview;
      TextView complaintPendingTextview = ViewBindings.findChildViewById(rootView, id);
      if (complaintPendingTextview == null) {
        break missingId;
      }

      id = R.id.delete_imageview;
      ImageButton deleteImageview = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageview == null) {
        break missingId;
      }

      id = R.id.edit_imageview;
      ImageButton editImageview = ViewBindings.findChildViewById(rootView, id);
      if (editImageview == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      // Runs only after all 10 lookups succeed. The cast throws ClassCastException if the root is
      // not a MaterialCardView.
      return new ComplaintItemBinding((MaterialCardView) rootView, complaintAnswerLinearlayout,
          complaintAnswerTextview, complaintMessageTextview, complaintPendingTextview, deleteImageview,
          editImageview, linearLayout2, textView27, textView28, textView29);
    }
    // getResourceName gives the package:id/name form of the failing id, e.g. ending in
    // id/edit_imageview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
