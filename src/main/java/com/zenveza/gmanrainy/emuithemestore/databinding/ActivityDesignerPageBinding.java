/*
 * Binds the activity_designer_page layout into one object whose eight public view fields are all
 * non-null: an app bar, an avatar, two image buttons, a profile background, a list, a toolbar and
 * username text. Callers use either inflate overload, or pass an already inflated view to bind.
 * Every route ends in bind, which looks each id up once in a fixed order. The first id not found
 * stops the lookups and becomes a NullPointerException naming that resource, so a partly filled
 * binding is never built.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class ActivityDesignerPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SimpleDraweeView avatarSimpleDraweeView;

  @NonNull
  public final ImageButton followImageButton;

  @NonNull
  public final ImageButton mailImageButton;

  @NonNull
  public final ConstraintLayout profileBackgroundConstraintlayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView usernameTextView;

  private ActivityDesignerPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull SimpleDraweeView avatarSimpleDraweeView,
      @NonNull ImageButton followImageButton, @NonNull ImageButton mailImageButton,
      @NonNull ConstraintLayout profileBackgroundConstraintlayout,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView usernameTextView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.avatarSimpleDraweeView = avatarSimpleDraweeView;
    this.followImageButton = followImageButton;
    this.mailImageButton = mailImageButton;
    this.profileBackgroundConstraintlayout = profileBackgroundConstraintlayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.usernameTextView = usernameTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDesignerPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no LayoutParams until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDesignerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent produce the root's LayoutParams while leaving
    // the insertion to the next step. If attachToParent is true and parent is null, the addView
    // call throws.
    View root = inflater.inflate(R.layout.activity_designer_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDesignerPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this order. For example, if appbar is found but toolbar is not, id becomes
    // R.id.toolbar and the message ends in id/toolbar, even if usernameTextView is missing too.
    missingId: {
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }

      SimpleDraweeView avatarSimpleDraweeView = ViewBindings.findChildViewById(rootView, R.id.avatarSimpleDraweeView);
      if (avatarSimpleDraweeView == null) {
        id = R.id.avatarSimpleDraweeView;
        break missingId;
      }

      ImageButton followImageButton = ViewBindings.findChildViewById(rootView, R.id.followImageButton);
      if (followImageButton == null) {
        id = R.id.followImageButton;
        break missingId;
      }

      ImageButton mailImageButton = ViewBindings.findChildViewById(rootView, R.id.mailImageButton);
      if (mailImageButton == null) {
        id = R.id.mailImageButton;
        break missingId;
      }

      // The field name and the XML id differ in form; the lookup goes only by
      // R.id.profile_background_constraintlayout.
      ConstraintLayout profileBackgroundConstraintlayout = ViewBindings.findChildViewById(rootView, R.id.profile_background_constraintlayout);
      if (profileBackgroundConstraintlayout == null) {
        id = R.id.profile_background_constraintlayout;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      TextView usernameTextView = ViewBindings.findChildViewById(rootView, R.id.usernameTextView);
      if (usernameTextView == null) {
        id = R.id.usernameTextView;
        break missingId;
      }

      // The root cast is not checked by the lookups above, so a layout whose top view is not a
      // CoordinatorLayout fails here with ClassCastException after all children were found.
      return new ActivityDesignerPageBinding((CoordinatorLayout) rootView, appbar,
          avatarSimpleDraweeView, followImageButton, mailImageButton,
          profileBackgroundConstraintlayout, recyclerView, toolbar, usernameTextView);
    }
    // getResourceName gives the name in package:type/entry form. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
