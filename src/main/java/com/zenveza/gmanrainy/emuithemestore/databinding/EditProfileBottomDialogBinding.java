/*
 * Binds an edit_profile_bottom_dialog layout: a LinearLayoutCompat root with a confirm button, a
 * MaterialCardView, a nickname EditText and a TextView, all required. Both inflate overloads
 * create the tree detached, attach it only on request, and delegate to bind. bind looks the four
 * views up in a fixed order and either builds the binding or throws a NullPointerException naming
 * the first id it could not find.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class EditProfileBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final MaterialCardView materialCardView5;

  @NonNull
  public final EditText nicknameEdittext;

  @NonNull
  public final TextView unavailableTextview;

  /**
   * Private, so a binding exists only after bind has found all four views.
   */
  private EditProfileBottomDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button confirmButton, @NonNull MaterialCardView materialCardView5,
      @NonNull EditText nicknameEdittext, @NonNull TextView unavailableTextview) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.materialCardView5 = materialCardView5;
    this.nicknameEdittext = nicknameEdittext;
    this.unavailableTextview = unavailableTextview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit addView below, so a parent can be passed just
    // for its layout parameters.
    View root = inflater.inflate(R.layout.edit_profile_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is confirm_button, materialCardView5, nickname_edittext, unavailable_textview.
    // id is overwritten before each lookup, so a break leaves it on the first missing view; for
    // example, a layout missing only the last two reports nickname_edittext.
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.materialCardView5;
      MaterialCardView materialCardView5 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView5 == null) {
        break missingId;
      }

      id = R.id.nickname_edittext;
      EditText nicknameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEdittext == null) {
        break missingId;
      }

      id = R.id.unavailable_textview;
      TextView unavailableTextview = ViewBindings.findChildViewById(rootView, id);
      if (unavailableTextview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new EditProfileBottomDialogBinding((LinearLayoutCompat) rootView, confirmButton,
          materialCardView5, nicknameEdittext, unavailableTextview);
    }
    // getResourceName turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
