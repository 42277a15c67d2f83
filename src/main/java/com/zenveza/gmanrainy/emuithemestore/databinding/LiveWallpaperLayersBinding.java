/*
 * Binds the live_wallpaper_layers layout: a ConstraintLayout root plus six children, among them an
 * add-layer ImageButton, a HorizontalScrollView, a LinearLayout and two TickSeekBars. Either
 * inflate overload hands the inflated root to bind. bind resolves the six children in declaration
 * order and builds the object only when none is missing; otherwise it throws with the resource
 * name of the first absent ID.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.warkiz.tickseekbar.TickSeekBar;

public final class LiveWallpaperLayersBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top-level element must be of that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addLayerButton;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout layersLinearLayout;

  @NonNull
  public final TickSeekBar offsetXTickSeekBar;

  @NonNull
  public final TickSeekBar offsetYTickSeekBar;

  @NonNull
  public final TextView textView23;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private LiveWallpaperLayersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addLayerButton, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull LinearLayout layersLinearLayout, @NonNull TickSeekBar offsetXTickSeekBar,
      @NonNull TickSeekBar offsetYTickSeekBar, @NonNull TextView textView23) {
    this.rootView = rootView;
    this.addLayerButton = addLayerButton;
    this.horizontalScrollView = horizontalScrollView;
    this.layersLinearLayout = layersLinearLayout;
    this.offsetXTickSeekBar = offsetXTickSeekBar;
    this.offsetYTickSeekBar = offsetYTickSeekBar;
    this.textView23 = textView23;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveWallpaperLayersBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; the caller must add getRoot() to a hierarchy before it appears
    // on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWallpaperLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view equal to the layout's root, which bind
    // expects. The parent, when given, still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.live_wallpaper_layers, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWallpaperLayersBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // A break from any lookup lands on the throw below with id naming the failed view. For
    // example, a missing offsetXTickSeekBar leaves id at R.id.offsetXTickSeekBar, and the two
    // lookups after it are skipped.
    missingId: {
      id = R.id.addLayerButton;
      ImageButton addLayerButton = ViewBindings.findChildViewById(rootView, id);
      if (addLayerButton == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.layersLinearLayout;
      LinearLayout layersLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (layersLinearLayout == null) {
        break missingId;
      }

      id = R.id.offsetXTickSeekBar;
      // The target type comes from the declared variable, so a view with this ID of another class
      // causes ClassCastException rather than a break.
      TickSeekBar offsetXTickSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (offsetXTickSeekBar == null) {
        break missingId;
      }

      id = R.id.offsetYTickSeekBar;
      TickSeekBar offsetYTickSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (offsetYTickSeekBar == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      // Only reached once all six references are non-null.
      return new LiveWallpaperLayersBinding((ConstraintLayout) rootView, addLayerButton,
          horizontalScrollView, layersLinearLayout, offsetXTickSeekBar, offsetYTickSeekBar,
          textView23);
    }
    // Converts the numeric ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
