/*
 * Gives typed access to the views of the huawei_medium_native_ad_template layout, whose root is a
 * NativeView from the HMS ads SDK. Either inflate method produces the root and hands it to bind.
 * bind looks up eight children in a fixed order, reuses the root itself as nativeVideoView and
 * passes all of them to the private constructor. Callers can then fill the title, source, flag,
 * media and call-to-action views from one object.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeView;
import com.zenveza.gmanrainy.emuithemestore.R;

/**
 * Binding of medium Huawei native ad template
 */
public final class HuaweiMediumNativeAdTemplateBinding implements ViewBinding {
  /**
   * The NativeView root returned by getRoot. nativeVideoView refers to this same object.
   */
  @NonNull
  private final NativeView rootView;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adFlag;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adSource;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final RelativeLayout leftBottomView;

  /**
   * Not a child view: bind assigns it the cast root, so it is identical to what getRoot returns.
   */
  @NonNull
  public final NativeView nativeVideoView;

  @NonNull
  public final RelativeLayout rightBottomView;

  private HuaweiMediumNativeAdTemplateBinding(@NonNull NativeView rootView,
      @NonNull Button adCallToAction, @NonNull TextView adFlag, @NonNull MediaView adMedia,
      @NonNull TextView adSource, @NonNull TextView adTitle,
      @NonNull RelativeLayout background, @NonNull RelativeLayout leftBottomView,
      @NonNull NativeView nativeVideoView, @NonNull RelativeLayout rightBottomView) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.adFlag = adFlag;
    this.adMedia = adMedia;
    this.adSource = adSource;
    this.adTitle = adTitle;
    this.background = background;
    this.leftBottomView = leftBottomView;
    this.nativeVideoView = nativeVideoView;
    this.rightBottomView = rightBottomView;
  }

  @Override
  @NonNull
  public NativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static HuaweiMediumNativeAdTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuaweiMediumNativeAdTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the NativeView root rather than the
    // parent. Attachment happens on the next lines.
    View root = inflater.inflate(R.layout.huawei_medium_native_ad_template, parent, false);
    // With attachToParent true a non-null parent is required, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuaweiMediumNativeAdTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves the id of the first missing view. For
    // example, if ad_media is absent, ad_call_to_action and ad_flag were found and the exception
    // names ad_media.
    missingId: {
      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_flag;
      TextView adFlag = ViewBindings.findChildViewById(rootView, id);
      if (adFlag == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_source;
      TextView adSource = ViewBindings.findChildViewById(rootView, id);
      if (adSource == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.background;
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.left_bottom_view;
      RelativeLayout leftBottomView = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomView == null) {
        break missingId;
      }

      // The root is cast between lookups. A root that is not a NativeView throws
      // ClassCastException here, after the first seven lookups have succeeded.
      NativeView nativeVideoView = (NativeView) rootView;

      id = R.id.right_bottom_view;
      RelativeLayout rightBottomView = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomView == null) {
        break missingId;
      }

      return new HuaweiMediumNativeAdTemplateBinding((NativeView) rootView, adCallToAction, adFlag,
          adMedia, adSource, adTitle, background, leftBottomView, nativeVideoView,
          rightBottomView);
    }
    // Converts the recorded id into its resource name for the exception message. This line is
    // reached only through a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
