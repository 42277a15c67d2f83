/*
 * Binds the troubleshouting_view layout, whose root is a single TextView with no children to look
 * up. inflate passes the detached root to bind, which only checks it for null and wraps it.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class TroubleshoutingViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TroubleshoutingViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TroubleshoutingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TroubleshoutingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.troubleshouting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TroubleshoutingViewBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView, so null is rejected
    // explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    return new TroubleshoutingViewBinding((TextView) rootView);
  }
}
