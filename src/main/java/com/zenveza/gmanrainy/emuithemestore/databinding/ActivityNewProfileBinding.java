package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.zenveza.gmanrainy.emuithemestore.R;

/**
 * Binding for activity_new_profile: header (avatar, name, edit, logout, share), search box, tabs and pager.
 */
public final class ActivityNewProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView profileAvatarSimpledraweeview;

  @NonNull
  public final TextView usernameTextview;

  @NonNull
  public final TextView editProfileTextview;

  @NonNull
  public final ImageButton logoutButton;

  @NonNull
  public final ImageButton shareThemeButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityNewProfileBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView profileAvatarSimpledraweeview,
      @NonNull TextView usernameTextview,
      @NonNull TextView editProfileTextview,
      @NonNull ImageButton logoutButton,
      @NonNull ImageButton shareThemeButton,
      @NonNull EditText searchEditText,
      @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.profileAvatarSimpledraweeview = profileAvatarSimpledraweeview;
    this.usernameTextview = usernameTextview;
    this.editProfileTextview = editProfileTextview;
    this.logoutButton = logoutButton;
    this.shareThemeButton = shareThemeButton;
    this.searchEditText = searchEditText;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_avatar_simpledraweeview;
      SimpleDraweeView profileAvatarSimpledraweeview = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatarSimpledraweeview == null) {
        break missingId;
      }

      id = R.id.username_textview;
      TextView usernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextview == null) {
        break missingId;
      }

      id = R.id.edit_profile_textview;
      TextView editProfileTextview = ViewBindings.findChildViewById(rootView, id);
      if (editProfileTextview == null) {
        break missingId;
      }

      id = R.id.logout_button;
      ImageButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.share_theme_button;
      ImageButton shareThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (shareThemeButton == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityNewProfileBinding((LinearLayout) rootView, profileAvatarSimpledraweeview, usernameTextview, editProfileTextview, logoutButton, shareThemeButton, searchEditText, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
