/*
 * Binds a content_wallpapers layout: a LinearLayout root with one required RecyclerView, looked up
 * by the same id that the content_pixabay binding uses. Both inflate overloads end in bind, which
 * returns the binding or throws a NullPointerException naming the missing id.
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

public final class ContentWallpapersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView wallpapersRecyclerview;

  private ContentWallpapersBinding(@NonNull LinearLayout rootView,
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
  public static ContentWallpapersBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWallpapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_wallpapers, parent, false);
    // Attaching happens here rather than inside inflate. Passing true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWallpapersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that the failure branch after the block reports exactly
      // this id.
      id = R.id.wallpapers_recyclerview;
      RecyclerView wallpapersRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (wallpapersRecyclerview == null) {
        break missingId;
      }

      return new ContentWallpapersBinding((LinearLayout) rootView, wallpapersRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
