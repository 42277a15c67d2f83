/*
 * Holds the views of the preview_font_dialog layout: a ConstraintLayout root and one EditText,
 * previewFontEditText. Both inflate overloads load the layout and finish in bind. bind finds the
 * EditText by id and either builds the holder or throws with that id's resource name.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class PreviewFontDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText previewFontEditText;

  private PreviewFontDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText previewFontEditText) {
    this.rootView = rootView;
    this.previewFontEditText = previewFontEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewFontDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewFontDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root the parent's layout params;
    // addView then attaches it on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.preview_font_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewFontDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A view with this id that is not an EditText throws ClassCastException on assignment
      // instead of reaching the null branch.
      EditText previewFontEditText = ViewBindings.findChildViewById(rootView, R.id.previewFontEditText);
      if (previewFontEditText == null) {
        id = R.id.previewFontEditText;
        break missingId;
      }

      return new PreviewFontDialogBinding((ConstraintLayout) rootView, previewFontEditText);
    }
    // The message ends in the package:id/name form, for example id/previewFontEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
