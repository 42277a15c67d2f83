/*
 * Wraps the search_pixabay_dialog layout in an object whose final fields point straight at its
 * views, so callers reach them without repeated id lookups. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up each of the eight required views in a fixed order
 * and stops at the first one that is absent. Only after every lookup succeeds is the root cast to
 * ScrollView and the binding built. The object keeps no state beyond these view references.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public final class SearchPixabayDialogBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as ScrollView, so callers
   * need no cast of their own.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText searchQueryEdittext;

  @NonNull
  public final SegmentedControl segmentedControlCategory;

  @NonNull
  public final SegmentedControl segmentedControlOrder;

  @NonNull
  public final SegmentedControl segmentedControlOrientation;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView7;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every view it
   * found.
   */
  private SearchPixabayDialogBinding(@NonNull ScrollView rootView, @NonNull Button cancelButton,
      @NonNull EditText searchQueryEdittext,
      @NonNull SegmentedControl segmentedControlCategory,
      @NonNull SegmentedControl segmentedControlOrder,
      @NonNull SegmentedControl segmentedControlOrientation, @NonNull TextView textView,
      @NonNull TextView textView4, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.searchQueryEdittext = searchQueryEdittext;
    this.segmentedControlCategory = segmentedControlCategory;
    this.segmentedControlOrder = segmentedControlOrder;
    this.segmentedControlOrientation = segmentedControlOrientation;
    this.textView = textView;
    this.textView4 = textView4;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPixabayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPixabayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching waits for the next step, so LayoutInflater can
    // build layout params for the root from it; false stops the inflater from adding the root
    // itself.
    View root = inflater.inflate(R.layout.search_pixabay_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPixabayDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are absent the error names only the first
      // one checked, here cancel_button.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.search_query_edittext;
      EditText searchQueryEdittext = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryEdittext == null) {
        break missingId;
      }

      id = R.id.segmented_control_category;
      SegmentedControl segmentedControlCategory = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlCategory == null) {
        break missingId;
      }

      id = R.id.segmented_control_order;
      SegmentedControl segmentedControlOrder = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlOrder == null) {
        break missingId;
      }

      id = R.id.segmented_control_orientation;
      SegmentedControl segmentedControlOrientation = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlOrientation == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The cast runs last, so a root of another type throws ClassCastException only after all
      // eight child views were found.
      return new SearchPixabayDialogBinding((ScrollView) rootView, cancelButton, searchQueryEdittext,
          segmentedControlCategory, segmentedControlOrder, segmentedControlOrientation, textView,
          textView4, textView7);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into the package:id/name form, so a missing text field gives a message ending in
    // id/search_query_edittext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
