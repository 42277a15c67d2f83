/*
 * Gives typed access to the NativeBannerView that the yandex_native_ad_template layout places
 * inside a MaterialCardView. inflate produces the tree and passes it to bind. bind finds
 * native_banner_view below the root and throws a NullPointerException naming that id if the lookup
 * returns null. The class only holds the views and does nothing with ads itself.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

public final class YandexNativeAdTemplateBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final NativeBannerView nativeBannerView;

  private YandexNativeAdTemplateBinding(@NonNull MaterialCardView rootView,
      @NonNull NativeBannerView nativeBannerView) {
    this.rootView = rootView;
    this.nativeBannerView = nativeBannerView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static YandexNativeAdTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YandexNativeAdTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card rather than parent; the addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.yandex_native_ad_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YandexNativeAdTemplateBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // There is only one required child, so any failure in bind reports native_banner_view.
      id = R.id.native_banner_view;
      NativeBannerView nativeBannerView = ViewBindings.findChildViewById(rootView, id);
      if (nativeBannerView == null) {
        break missingId;
      }

      // The root handed to bind must be a MaterialCardView, or this cast throws
      // ClassCastException.
      return new YandexNativeAdTemplateBinding((MaterialCardView) rootView, nativeBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
