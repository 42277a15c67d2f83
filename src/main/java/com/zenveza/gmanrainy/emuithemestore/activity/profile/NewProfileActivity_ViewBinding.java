/*
 * Sets the eight view fields of NewProfileActivity from the view tree, and unbind clears them
 * again. The constructor looks each view up by its id; every lookup except one also checks the
 * expected class, and any missing view throws at bind time. unbind nulls every field and drops the
 * link to the activity, so a second call throws.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.zenveza.gmanrainy.themestore.R;

public class NewProfileActivity_ViewBinding implements Unbinder {
  private NewProfileActivity target;

  public NewProfileActivity_ViewBinding(NewProfileActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.profileAvatarSimpledraweeview = Utils.findRequiredViewAsType(source, R.id.profile_avatar_simpledraweeview, "field 'profileAvatarSimpledraweeview'", SimpleDraweeView.class);
    target.usernameTextview = Utils.findRequiredViewAsType(source, R.id.username_textview, "field 'usernameTextview'", TextView.class);
    target.logoutButton = Utils.findRequiredViewAsType(source, R.id.logout_button, "field 'logoutButton'", ImageButton.class);
    target.shareThemeButton = Utils.findRequiredViewAsType(source, R.id.share_theme_button, "field 'shareThemeButton'", ImageButton.class);
    // Looked up as a plain View with no type check, so any view class with this id is accepted.
    target.profileBackgroundView = Utils.findRequiredView(source, R.id.profile_background_constraintlayout, "field 'profileBackgroundView'");
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    NewProfileActivity target = this.target;
    // target is cleared on the first unbind, so unbinding twice throws instead of repeating the
    // clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.profileAvatarSimpledraweeview = null;
    target.usernameTextview = null;
    target.logoutButton = null;
    target.shareThemeButton = null;
    target.profileBackgroundView = null;
    target.searchEditText = null;
  }
}
