/*
 * Binds a content_pixabay layout whose LinearLayout root holds one required RecyclerView. inflate
 * builds the view tree without attaching it, optionally adds it to the parent, and hands it to
 * bind. bind either returns the binding or throws, naming the missing view.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class ContentPixabayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView wallpapersRecyclerview;

  private ContentPixabayBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView wallpapersRecyclerview) {
    this.rootView = rootView;
    this.wallpapersRecyclerview = wallpapersRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPixabayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPixabayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control, and the parent, if any, only
    // provides layout parameters. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.content_pixabay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPixabayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wallpapers_recyclerview;
      RecyclerView wallpapersRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (wallpapersRecyclerview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ContentPixabayBinding((LinearLayout) rootView, wallpapersRecyclerview);
    }
    // Reached only when the recycler view is absent. getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
