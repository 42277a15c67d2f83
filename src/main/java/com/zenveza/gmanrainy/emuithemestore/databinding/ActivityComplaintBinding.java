/*
 * Binds the complaint layout and gives typed access to sixteen required children: three Buttons, a
 * FrameLayout, two nested ConstraintLayouts, three EditTexts, five TextViews, a LinearLayout and a
 * RecyclerView. inflate turns the layout resource into a view tree. bind then searches that tree
 * for each id in turn and either returns a fully populated instance or throws on the first id it
 * cannot find. The root must itself be a ConstraintLayout, and it is separate from the two nested
 * ConstraintLayout fields.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

/**
 * The fields are public and final, so their references are fixed once bound, but the views they
 * point to remain mutable.
 */
public final class ActivityComplaintBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which is the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final FrameLayout cancelFrame;

  @NonNull
  public final ConstraintLayout complaintAdditionalConstraintLayout;

  /**
   * Although both are ConstraintLayouts, this is not rootView: rootView is the inflated top view,
   * and this one is found among its descendants.
   */
  @NonNull
  public final ConstraintLayout complaintConstraintlayout;

  @NonNull
  public final EditText emailEdittext;

  @NonNull
  public final TextView emailTextview;

  @NonNull
  public final TextView extendedDescriptionTextview;

  @NonNull
  public final TextView infoMessageTextView;

  @NonNull
  public final EditText messageEdittext;

  @NonNull
  public final TextView messageLengthTextview;

  @NonNull
  public final EditText searchQueryEdittext;

  @NonNull
  public final TextView selectComplaintReasonTextview;

  @NonNull
  public final Button selectReasonButton;

  @NonNull
  public final Button sendComplaintButton;

  @NonNull
  public final LinearLayout themesLinearLayout;

  @NonNull
  public final RecyclerView themesRecyclerView;

  /**
   * The seventeen parameters follow field order, and bind passes arguments positionally. When
   * adding a view, keep the parameter list, the field list and the call in bind aligned.
   */
  private ActivityComplaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull FrameLayout cancelFrame,
      @NonNull ConstraintLayout complaintAdditionalConstraintLayout,
      @NonNull ConstraintLayout complaintConstraintlayout, @NonNull EditText emailEdittext,
      @NonNull TextView emailTextview, @NonNull TextView extendedDescriptionTextview,
      @NonNull TextView infoMessageTextView, @NonNull EditText messageEdittext,
      @NonNull TextView messageLengthTextview, @NonNull EditText searchQueryEdittext,
      @NonNull TextView selectComplaintReasonTextview, @NonNull Button selectReasonButton,
      @NonNull Button sendComplaintButton, @NonNull LinearLayout themesLinearLayout,
      @NonNull RecyclerView themesRecyclerView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cancelFrame = cancelFrame;
    this.complaintAdditionalConstraintLayout = complaintAdditionalConstraintLayout;
    this.complaintConstraintlayout = complaintConstraintlayout;
    this.emailEdittext = emailEdittext;
    this.emailTextview = emailTextview;
    this.extendedDescriptionTextview = extendedDescriptionTextview;
    this.infoMessageTextView = infoMessageTextView;
    this.messageEdittext = messageEdittext;
    this.messageLengthTextview = messageLengthTextview;
    this.searchQueryEdittext = searchQueryEdittext;
    this.selectComplaintReasonTextview = selectComplaintReasonTextview;
    this.selectReasonButton = selectReasonButton;
    this.sendComplaintButton = sendComplaintButton;
    this.themesLinearLayout = themesLinearLayout;
    this.themesRecyclerView = themesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; attachment happens only through addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_complaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // Ids in this layout mix snake_case (cancel_button) and camelCase (cancelFrame), so each
      // lookup must use the id exactly as the layout declares it.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancelFrame;
      FrameLayout cancelFrame = ViewBindings.findChildViewById(rootView, id);
      if (cancelFrame == null) {
        break missingId;
      }

      id = R.id.complaint_additional_constraintLayout;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself. That is why it can find a nested ConstraintLayout even though the root has the
      // same type.
      ConstraintLayout complaintAdditionalConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (complaintAdditionalConstraintLayout == null) {
        break missingId;
      }

      id = R.id.complaint_constraintlayout;
      ConstraintLayout complaintConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (complaintConstraintlayout == null) {
        break missingId;
      }

      id = R.id.email_edittext;
      // EditText is a subclass of TextView. If this id belonged to a plain TextView, the
      // assignment would throw ClassCastException rather than return null.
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

      id = R.id.infoMessageTextView;
      TextView infoMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoMessageTextView == null) {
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

      id = R.id.search_query_edittext;
      EditText searchQueryEdittext = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryEdittext == null) {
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

      id = R.id.themesLinearLayout;
      LinearLayout themesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (themesLinearLayout == null) {
        break missingId;
      }

      id = R.id.themesRecyclerView;
      // This is the last lookup. Getting past it means all sixteen ids were found.
      RecyclerView themesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (themesRecyclerView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two arguments of the same
      // type, such as two of the three Buttons, would still compile but would bind those fields to
      // the wrong views.
      return new ActivityComplaintBinding((ConstraintLayout) rootView, cancelButton, cancelFrame,
          complaintAdditionalConstraintLayout, complaintConstraintlayout, emailEdittext,
          emailTextview, extendedDescriptionTextview, infoMessageTextView, messageEdittext,
          messageLengthTextview, searchQueryEdittext, selectComplaintReasonTextview,
          selectReasonButton, sendComplaintButton, themesLinearLayout, themesRecyclerView);
    }
    // id still holds the value from the step that failed. For example, if every view before
    // sendComplaintButton was found but that one was not, the message names send_complaint_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
