/*
 * Exposes the views of the alert_custom_dialog layout: a button row, an image view, title and
 * message TextViews, a ScrollView, a SimpleDraweeView and a LottieAnimationView. inflate creates
 * the tree and hands its root to bind. bind resolves the seven child IDs one by one and stops at
 * the first absent one with a NullPointerException naming it. When every lookup succeeds, the
 * private constructor stores the views, so callers can rely on every field being non-null.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class AlertCustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customDialogButtonsLinearlayout;

  @NonNull
  public final ImageView customDialogImageview;

  /**
   * This is the same object as rootView, exposed again under its own name; bind sets it from the
   * root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout customDialogMainLinearlayout;

  @NonNull
  public final TextView customDialogMessageTextview;

  @NonNull
  public final TextView customDialogTitleTextview;

  @NonNull
  public final SimpleDraweeView gifPreviewSimpledraweeview;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ScrollView scrollView2;

  private AlertCustomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customDialogButtonsLinearlayout,
      @NonNull ImageView customDialogImageview, @NonNull LinearLayout customDialogMainLinearlayout,
      @NonNull TextView customDialogMessageTextview, @NonNull TextView customDialogTitleTextview,
      @NonNull SimpleDraweeView gifPreviewSimpledraweeview,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull ScrollView scrollView2) {
    this.rootView = rootView;
    this.customDialogButtonsLinearlayout = customDialogButtonsLinearlayout;
    this.customDialogImageview = customDialogImageview;
    this.customDialogMainLinearlayout = customDialogMainLinearlayout;
    this.customDialogMessageTextview = customDialogMessageTextview;
    this.customDialogTitleTextview = customDialogTitleTextview;
    this.gifPreviewSimpledraweeview = gifPreviewSimpledraweeview;
    this.lottieAnimationView = lottieAnimationView;
    this.scrollView2 = scrollView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent always false, so the parent only supplies layout params.
    // addView below does the attaching and throws if parent is null.
    View root = inflater.inflate(R.layout.alert_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertCustomDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup; after a break it still holds the ID that failed, which feeds the
    // exception message.
    int id;
    missingId: {
      id = R.id.custom_dialog_buttons_linearlayout;
      LinearLayout customDialogButtonsLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (customDialogButtonsLinearlayout == null) {
        break missingId;
      }

      id = R.id.custom_dialog_imageview;
      ImageView customDialogImageview = ViewBindings.findChildViewById(rootView, id);
      if (customDialogImageview == null) {
        break missingId;
      }

      // The main layout is the root view itself, so no lookup or null check is needed here. A root
      // that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout customDialogMainLinearlayout = (LinearLayout) rootView;

      id = R.id.custom_dialog_message_textview;
      TextView customDialogMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (customDialogMessageTextview == null) {
        break missingId;
      }

      id = R.id.custom_dialog_title_textview;
      TextView customDialogTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (customDialogTitleTextview == null) {
        break missingId;
      }

      id = R.id.gif_preview_simpledraweeview;
      SimpleDraweeView gifPreviewSimpledraweeview = ViewBindings.findChildViewById(rootView, id);
      if (gifPreviewSimpledraweeview == null) {
        break missingId;
      }

      // IDs are searched only beneath this root, so the lottie_animation_view ID also used in
      // app_rating_layout cannot resolve to a view outside this tree.
      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      return new AlertCustomDialogBinding((LinearLayout) rootView, customDialogButtonsLinearlayout,
          customDialogImageview, customDialogMainLinearlayout, customDialogMessageTextview,
          customDialogTitleTextview, gifPreviewSimpledraweeview, lottieAnimationView, scrollView2);
    }
    // Only reached through a break; getResourceName converts the failing ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
