/*
 * Binds the livewallpaper_search_dialog layout: a LinearLayout root containing an OK Button and a
 * query EditText. The inflate overloads feed the root into bind. bind resolves both children and
 * returns a binding only if both exist, otherwise it throws with the missing ID's name.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class LivewallpaperSearchDialogBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, which the layout's top-level element must be.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final EditText queryEdittext;

  /**
   * Called only from bind once both children are known to be non-null.
   */
  private LivewallpaperSearchDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button okButton, @NonNull EditText queryEdittext) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.queryEdittext = queryEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivewallpaperSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivewallpaperSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the dialog root that bind needs.
    View root = inflater.inflate(R.layout.livewallpaper_search_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivewallpaperSearchDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // A missing ok_button breaks out at once, so query_edittext is never looked up and id names
    // ok_button in the error.
    missingId: {
      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.query_edittext;
      // The result is cast to EditText through type inference; a view of an unrelated class with
      // this ID causes ClassCastException.
      EditText queryEdittext = ViewBindings.findChildViewById(rootView, id);
      if (queryEdittext == null) {
        break missingId;
      }

      return new LivewallpaperSearchDialogBinding((LinearLayout) rootView, okButton, queryEdittext);
    }
    // getResourceName produces the full package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
