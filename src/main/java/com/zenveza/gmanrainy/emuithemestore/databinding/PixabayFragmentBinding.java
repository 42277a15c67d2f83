/*
 * Holds the views of the pixabay_fragment layout, which has the same shape as the news list: a
 * ConstraintLayout root with one RecyclerView, contentMainRecyclerview. inflate loads the layout
 * and passes its root to bind. bind resolves the list by id and either returns a new holder or
 * throws with the id's resource name.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class PixabayFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentMainRecyclerview;

  private PixabayFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentMainRecyclerview) {
    this.rootView = rootView;
    this.contentMainRecyclerview = contentMainRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PixabayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PixabayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while attachToRoot is false yields correct layout params without adding
    // the view twice; addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.pixabay_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PixabayFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      RecyclerView contentMainRecyclerview = ViewBindings.findChildViewById(rootView, R.id.content_main_recyclerview);
      if (contentMainRecyclerview == null) {
        id = R.id.content_main_recyclerview;
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException at this cast.
      return new PixabayFragmentBinding((ConstraintLayout) rootView, contentMainRecyclerview);
    }
    // The message reads "Missing required view with ID: " followed by the package:id/name form,
    // ending in id/content_main_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
