/*
 * Gives typed access to the 11 child views of the complaint_alert layout, rooted in a
 * ConstraintLayout. The inflate overloads build the tree and hand its root to bind. bind finds
 * each child by id in a fixed order and constructs the binding only after all 11 are found. If any
 * child is absent, bind throws a NullPointerException naming that id, so no half-built binding
 * reaches callers.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class ComplaintAlertBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which is what a caller places in a dialog or
   * parent view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ConstraintLayout complaintAdditionalConstraintLayout;

  @NonNull
  public final EditText emailEdittext;

  @NonNull
  public final TextView emailTextview;

  @NonNull
  public final TextView extendedDescriptionTextview;

  @NonNull
  public final EditText messageEdittext;

  @NonNull
  public final TextView messageLengthTextview;

  @NonNull
  public final TextView selectComplaintReasonTextview;

  @NonNull
  public final Button selectReasonButton;

  @NonNull
  public final Button sendComplaintButton;

  @NonNull
  public final TextView textView21;

  /**
   * Private, so the only path to an instance is bind, which guarantees each argument is non-null.
   */
  private ComplaintAlertBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull ConstraintLayout complaintAdditionalConstraintLayout,
      @NonNull EditText emailEdittext, @NonNull TextView emailTextview,
      @NonNull TextView extendedDescriptionTextview, @NonNull EditText messageEdittext,
      @NonNull TextView messageLengthTextview, @NonNull TextView selectComplaintReasonTextview,
      @NonNull Button selectReasonButton, @NonNull Button sendComplaintButton,
      @NonNull TextView textView21) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.complaintAdditionalConstraintLayout = complaintAdditionalConstraintLayout;
    this.emailEdittext = emailEdittext;
    this.emailTextview = emailTextview;
    this.extendedDescriptionTextview = extendedDescriptionTextview;
    this.messageEdittext = messageEdittext;
    this.messageLengthTextview = messageLengthTextview;
    this.selectComplaintReasonTextview = selectComplaintReasonTextview;
    this.selectReasonButton = selectReasonButton;
    this.sendComplaintButton = sendComplaintButton;
    this.textView21 = textView21;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The root's XML layout parameters are not
   * resolved, because there is no parent to resolve them against.
   */
  @NonNull
  public static ComplaintAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView below throws
   * NullPointerException.
   */
  @NonNull
  public static ComplaintAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root, so bind always searches the right tree.
    // Attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.complaint_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintAlertBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // The existing note covers the early exit. Because id is assigned before each search, the
    // break carries out exactly the id that failed, e.g. R.id.email_edittext if the cancel button
    // and the container were found but the email field was not.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.complaint_additional_constraintLayout;
      ConstraintLayout complaintAdditionalConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (complaintAdditionalConstraintLayout == null) {
        break missingId;
      }

      id = R.id.email_edittext;
      // The cast to EditText happens at this assignment. A plain TextView under email_edittext
      // throws ClassCastException instead of the missing-view error.
      EditText emailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (emailEdittext == null) {
        break missingId;
      }

      id = R.id.email_textview;
      TextView emailTextview = ViewBindings.findChildViewById(rootView, id);
      if (emailTextview == null) {
        break missingId;
      }

      id = R.id.extended_description_textview;
      TextView extendedDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (extendedDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.message_edittext;
      EditText messageEdittext = ViewBindings.findChildViewById(rootView, id);
      if (messageEdittext == null) {
        break missingId;
      }

      id = R.id.message_length_textview;
      TextView messageLengthTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageLengthTextview == null) {
        break missingId;
      }

      id = R.id.select_complaint_reason_textview;
      TextView selectComplaintReasonTextview = ViewBindings.findChildViewById(rootView, id);
      if (selectComplaintReasonTextview == null) {
        break missingId;
      }

      id = R.id.select_reason_button;
      Button selectReasonButton = ViewBindings.findChildViewById(rootView, id);
      if (selectReasonButton == null) {
        break missingId;
      }

      id = R.id.send_complaint_button;
      Button sendComplaintButton = ViewBindings.findChildViewById(rootView, id);
      if (sendComplaintButton == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      // Reached only after all 11 lookups succeed. The root cast fails with ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ComplaintAlertBinding((ConstraintLayout) rootView, cancelButton,
          complaintAdditionalConstraintLayout, emailEdittext, emailTextview,
          extendedDescriptionTextview, messageEdittext, messageLengthTextview,
          selectComplaintReasonTextview, selectReasonButton, sendComplaintButton, textView21);
    }
    // Converts the failing numeric id into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
