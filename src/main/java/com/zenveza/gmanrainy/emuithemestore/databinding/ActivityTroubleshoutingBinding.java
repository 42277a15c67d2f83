/*
 * Wraps the activity_troubleshouting layout, holding one MaterialCardView and two Buttons found by
 * id under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks the
 * three views up in order and throws on the first missing one, so an instance always has all
 * three. getRoot returns the root bind received.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

/**
 * A view binding designed to allow an XML layout file to be included like one view.
 * It will handle finding the individual child views according to the given ID and
 * identifying them in a public final field.
 */
public final class ActivityTroubleshoutingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView dontHaveFontMaterialcardview;

  @NonNull
  public final Button downloadDefaultFontButton;

  @NonNull
  public final Button tweakerForHuaweiButton;

  /**
   * Reached only from bind, after all three lookups have succeeded.
   */
  private ActivityTroubleshoutingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView dontHaveFontMaterialcardview,
      @NonNull Button downloadDefaultFontButton, @NonNull Button tweakerForHuaweiButton) {
    this.rootView = rootView;
    this.dontHaveFontMaterialcardview = dontHaveFontMaterialcardview;
    this.downloadDefaultFontButton = downloadDefaultFontButton;
    this.tweakerForHuaweiButton = tweakerForHuaweiButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTroubleshoutingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTroubleshoutingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root stays the layout's own root rather than parent. It is added to
    // parent next only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_troubleshouting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTroubleshoutingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run card, then download button, then the last button; the first null ends the block
    // with id naming that view.
    missingId: {
      id = R.id.dont_have_font_materialcardview;
      MaterialCardView dontHaveFontMaterialcardview = ViewBindings.findChildViewById(rootView, id);
      if (dontHaveFontMaterialcardview == null) {
        break missingId;
      }

      id = R.id.download_default_font_button;
      Button downloadDefaultFontButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadDefaultFontButton == null) {
        break missingId;
      }

      id = R.id.tweaker_for_huawei_button;
      Button tweakerForHuaweiButton = ViewBindings.findChildViewById(rootView, id);
      if (tweakerForHuaweiButton == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityTroubleshoutingBinding((ConstraintLayout) rootView,
          dontHaveFontMaterialcardview, downloadDefaultFontButton, tweakerForHuaweiButton);
    }
    // Turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
