/*
 * Binds the activity_generate_font layout, with two buttons, a preview text view and a second text
 * view under a ConstraintLayout root. inflate builds the view tree and hands it to bind; bind can
 * also be called directly on a tree that already exists. Each of the four ids is looked up once,
 * in a fixed order. The first miss aborts with a NullPointerException naming that resource.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class ActivityGenerateFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button createFontButton;

  @NonNull
  public final TextView previewFontTextView;

  @NonNull
  public final Button selectFontButton;

  @NonNull
  public final TextView textView2;

  private ActivityGenerateFontBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button createFontButton, @NonNull TextView previewFontTextView,
      @NonNull Button selectFontButton, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.createFontButton = createFontButton;
    this.previewFontTextView = previewFontTextView;
    this.selectFontButton = selectFontButton;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateFontBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the convenience form with no parent, so the returned root is detached and its XML
    // layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached during inflation. Adding it in the next step gives the same tree as
    // attaching during inflation, but parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_generate_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateFontBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets every miss jump to the single throw below with id already set. The
    // return is reached only once all four lookups succeed.
    missingId: {
      Button createFontButton = ViewBindings.findChildViewById(rootView, R.id.createFontButton);
      if (createFontButton == null) {
        id = R.id.createFontButton;
        break missingId;
      }

      TextView previewFontTextView = ViewBindings.findChildViewById(rootView, R.id.previewFontTextView);
      if (previewFontTextView == null) {
        id = R.id.previewFontTextView;
        break missingId;
      }

      Button selectFontButton = ViewBindings.findChildViewById(rootView, R.id.selectFontButton);
      if (selectFontButton == null) {
        id = R.id.selectFontButton;
        break missingId;
      }

      TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
      if (textView2 == null) {
        id = R.id.textView2;
        break missingId;
      }

      return new ActivityGenerateFontBinding((ConstraintLayout) rootView, createFontButton,
          previewFontTextView, selectFontButton, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
