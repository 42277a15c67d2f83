/*
 * Holds the views of the nav_header_main layout: a RelativeLayout root with an avatar
 * SimpleDraweeView, a logo ImageView and a username TextView. inflate loads the layout and hands
 * its root to bind. bind looks up the three children by id in a fixed order, stops at the first
 * one that is absent and throws with that id's resource name. The root is exposed twice, through
 * getRoot and as navHeaderMainRelativelayout, and both refer to the same object.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView avatarSimpleDraweeView;

  @NonNull
  public final ImageView logoImageView;

  /**
   * Same object as rootView; bind takes it from the root itself, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout navHeaderMainRelativelayout;

  @NonNull
  public final TextView usernameTextView;

  private NavHeaderMainBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView avatarSimpleDraweeView, @NonNull ImageView logoImageView,
      @NonNull RelativeLayout navHeaderMainRelativelayout, @NonNull TextView usernameTextView) {
    this.rootView = rootView;
    this.avatarSimpleDraweeView = avatarSimpleDraweeView;
    this.logoImageView = logoImageView;
    this.navHeaderMainRelativelayout = navHeaderMainRelativelayout;
    this.usernameTextView = usernameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; addView does the
    // attaching, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run avatar, logo, username; if the logo and username are both absent, the message
      // names only the logo id because the first break wins.
      SimpleDraweeView avatarSimpleDraweeView = ViewBindings.findChildViewById(rootView, R.id.avatarSimpleDraweeView);
      if (avatarSimpleDraweeView == null) {
        id = R.id.avatarSimpleDraweeView;
        break missingId;
      }

      ImageView logoImageView = ViewBindings.findChildViewById(rootView, R.id.logoImageView);
      if (logoImageView == null) {
        id = R.id.logoImageView;
        break missingId;
      }

      // The cast is unconditional, so a root that is not a RelativeLayout throws
      // ClassCastException here, before usernameTextView is looked up.
      RelativeLayout navHeaderMainRelativelayout = (RelativeLayout) rootView;

      TextView usernameTextView = ViewBindings.findChildViewById(rootView, R.id.usernameTextView);
      if (usernameTextView == null) {
        id = R.id.usernameTextView;
        break missingId;
      }

      return new NavHeaderMainBinding((RelativeLayout) rootView, avatarSimpleDraweeView,
          logoImageView, navHeaderMainRelativelayout, usernameTextView);
    }
    // getResourceName gives the package:id/name form, so the message ends in, for example,
    // id/usernameTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
