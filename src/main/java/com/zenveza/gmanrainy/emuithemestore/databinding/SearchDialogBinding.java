/*
 * Holds the views of the search_dialog layout: a ConstraintLayout root with a back Button, a
 * bottom FrameLayout, a ChipCloud inside its own ScrollView, a drag hint TextView and the search
 * EditText. inflate loads the layout and passes its root to bind. bind resolves the children by id
 * one after another, stops at the first one absent and throws with that id's resource name. The
 * root is also stored as searchConstraintLayout, so getRoot and that field return the same object.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adroitandroid.chipcloud.ChipCloud;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class SearchDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ChipCloud chipCloud;

  @NonNull
  public final ScrollView chipScrollView;

  @NonNull
  public final TextView dragToExpandTextView;

  /**
   * Same object as rootView; bind takes it from the root rather than by id.
   */
  @NonNull
  public final ConstraintLayout searchConstraintLayout;

  @NonNull
  public final EditText searchRequestEdittext;

  private SearchDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull FrameLayout bottomFrame, @NonNull ChipCloud chipCloud,
      @NonNull ScrollView chipScrollView, @NonNull TextView dragToExpandTextView,
      @NonNull ConstraintLayout searchConstraintLayout, @NonNull EditText searchRequestEdittext) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomFrame = bottomFrame;
    this.chipCloud = chipCloud;
    this.chipScrollView = chipScrollView;
    this.dragToExpandTextView = dragToExpandTextView;
    this.searchConstraintLayout = searchConstraintLayout;
    this.searchRequestEdittext = searchRequestEdittext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot is false; addView attaches on request,
    // so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run back_button, bottomFrame, chip_cloud, chipScrollView, dragToExpandTextView,
      // then search_request_edittext; with both chip_cloud and search_request_edittext absent,
      // only chip_cloud is reported.
      Button backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
      if (backButton == null) {
        id = R.id.back_button;
        break missingId;
      }

      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, R.id.bottomFrame);
      if (bottomFrame == null) {
        id = R.id.bottomFrame;
        break missingId;
      }

      // A view with this id that is not a ChipCloud throws ClassCastException on assignment, not
      // the missing-view error.
      ChipCloud chipCloud = ViewBindings.findChildViewById(rootView, R.id.chip_cloud);
      if (chipCloud == null) {
        id = R.id.chip_cloud;
        break missingId;
      }

      ScrollView chipScrollView = ViewBindings.findChildViewById(rootView, R.id.chipScrollView);
      if (chipScrollView == null) {
        id = R.id.chipScrollView;
        break missingId;
      }

      TextView dragToExpandTextView = ViewBindings.findChildViewById(rootView, R.id.dragToExpandTextView);
      if (dragToExpandTextView == null) {
        id = R.id.dragToExpandTextView;
        break missingId;
      }

      // The cast comes before the EditText lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if search_request_edittext is also missing.
      ConstraintLayout searchConstraintLayout = (ConstraintLayout) rootView;

      EditText searchRequestEdittext = ViewBindings.findChildViewById(rootView, R.id.search_request_edittext);
      if (searchRequestEdittext == null) {
        id = R.id.search_request_edittext;
        break missingId;
      }

      // The root is cast a second time here; it is the same view as searchConstraintLayout, so
      // both constructor arguments are one object.
      return new SearchDialogBinding((ConstraintLayout) rootView, backButton, bottomFrame, chipCloud,
          chipScrollView, dragToExpandTextView, searchConstraintLayout, searchRequestEdittext);
    }
    // getResourceName yields the package:id/name form, so a missing back button gives a message
    // ending in id/back_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
