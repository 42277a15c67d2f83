/*
 * Binds the select_update_theme_dialog layout: a ConstraintLayout root holding a floating cancel
 * button, a RecyclerView for content and a search text field. The inflate overloads build that
 * tree and pass its root to bind. bind resolves the three children in a fixed order, throws with
 * the name of the first missing one, and otherwise casts the root and returns the binding.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class SelectUpdateThemeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ExtendedFloatingActionButton, not the plain Button other dialog bindings here use for
   * cancel_button, so click and label code written for a Button may need adjusting.
   */
  @NonNull
  public final ExtendedFloatingActionButton cancelButton;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final EditText searchQueryEdittext;

  private SelectUpdateThemeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton cancelButton,
      @NonNull RecyclerView contentRecyclerView, @NonNull EditText searchQueryEdittext) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contentRecyclerView = contentRecyclerView;
    this.searchQueryEdittext = searchQueryEdittext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectUpdateThemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectUpdateThemeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent so the root gets matching layout params, but not attached yet.
    View root = inflater.inflate(R.layout.select_update_theme_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectUpdateThemeDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // First in the lookup order, ahead of contentRecyclerView and search_query_edittext, so it
      // is the one reported when several are missing.
      id = R.id.cancel_button;
      ExtendedFloatingActionButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contentRecyclerView;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_query_edittext;
      EditText searchQueryEdittext = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryEdittext == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast is reached only once all three lookups
      // succeed.
      return new SelectUpdateThemeDialogBinding((ConstraintLayout) rootView, cancelButton,
          contentRecyclerView, searchQueryEdittext);
    }
    // getResourceName maps the failed id to its package:id/name form, e.g. ending in
    // id/contentRecyclerView when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
