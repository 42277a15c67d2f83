/*
 * Wraps the agreement_dialog layout, whose root is a MaterialCardView holding a ScrollView, an
 * ExtendedFloatingActionButton and a TextView found by id. inflate builds the tree and hands it to
 * bind. bind checks the three ids in order and throws naming the first missing one, so a returned
 * binding always has all three fields set.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zenveza.gmanrainy.emuithemestore.R;

/**
 * A view binding designed to allow an XML layout file to be included like one view.
 * It will handle finding the individual child views according to the given ID and
 * identifying them in a public final field.
 */
public final class AgreementDialogBinding implements ViewBinding {
  /**
   * Typed MaterialCardView, unlike the ConstraintLayout roots of the other bindings, so bind and
   * getRoot need the layout root to be that class.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final ExtendedFloatingActionButton floatingActionButton;

  @NonNull
  public final TextView htmlTextView;

  private AgreementDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull ScrollView contentScrollView,
      @NonNull ExtendedFloatingActionButton floatingActionButton, @NonNull TextView htmlTextView) {
    this.rootView = rootView;
    this.contentScrollView = contentScrollView;
    this.floatingActionButton = floatingActionButton;
    this.htmlTextView = htmlTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the card itself, which bind then casts.
    View root = inflater.inflate(R.layout.agreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The scroll view is checked first, then the button, then the text view; the first null jumps
    // past the return.
    missingId: {
      id = R.id.contentScrollView;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      ExtendedFloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.htmlTextView;
      TextView htmlTextView = ViewBindings.findChildViewById(rootView, id);
      if (htmlTextView == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not a MaterialCardView.
      return new AgreementDialogBinding((MaterialCardView) rootView, contentScrollView,
          floatingActionButton, htmlTextView);
    }
    // Converts the failed id into its package:id/name form, for example one ending in
    // id/htmlTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
