/*
 * Uses ButterKnife to bind the share activity's view fields to views in its layout, and clears
 * them again on unbind. The constructor finds each field by resource id under a root view and
 * stores it on the activity; unbind sets the same fields to null. A bound field needs a matching
 * line in both places.
 */
package com.zenveza.gmanrainy.emuithemestore.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveza.gmanrainy.emuithemestore.R;

public class SimpleShareActivity_ViewBinding implements Unbinder {
  private SimpleShareActivity target;

  @UiThread
  public SimpleShareActivity_ViewBinding(SimpleShareActivity target) {
    // Uses the window's decor view as root, so the activity's content view must be set first or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleShareActivity_ViewBinding(SimpleShareActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing from the layout or the
    // view has another type.
    target.shareThemeInfoPreviewLinearlayout = Utils.findRequiredViewAsType(source, R.id.share_theme_info_preview_linearlayout, "field 'shareThemeInfoPreviewLinearlayout'", LinearLayout.class);
    target.screenshotsLinearlayout = Utils.findRequiredViewAsType(source, R.id.screenshots_linearlayout, "field 'screenshotsLinearlayout'", LinearLayout.class);
    target.shareThemeScrollview = Utils.findRequiredViewAsType(source, R.id.share_theme_scrollview, "field 'shareThemeScrollview'", ScrollView.class);
    // shareThemeButton is bound to the select_theme_button id, not a share_theme id.
    target.shareThemeButton = Utils.findRequiredViewAsType(source, R.id.select_theme_button, "field 'shareThemeButton'", Button.class);
    target.shareThemeConfirmButton = Utils.findRequiredViewAsType(source, R.id.share_theme_confirm_button, "field 'shareThemeConfirmButton'", Button.class);
    target.shareThemeSelectTagsButton = Utils.findRequiredViewAsType(source, R.id.share_theme_select_tags_button, "field 'shareThemeSelectTagsButton'", Button.class);
    target.shareThemeSelectEmuiButton = Utils.findRequiredViewAsType(source, R.id.share_theme_select_emui_button, "field 'shareThemeSelectEmuiButton'", Button.class);
    target.sendThemeButton = Utils.findRequiredViewAsType(source, R.id.send_theme_button, "field 'sendThemeButton'", Button.class);
    target.insertGooglePlayLinkButton = Utils.findRequiredViewAsType(source, R.id.share_theme_insert_google_play_link_button, "field 'insertGooglePlayLinkButton'", Button.class);
    // These two are bound as plain View, so no type check is made.
    target.shareThemePreviewView = Utils.findRequiredView(source, R.id.share_theme_preview_cardview, "field 'shareThemePreviewView'");
    target.shareThemeUploadView = Utils.findRequiredView(source, R.id.share_theme_upload_cardview, "field 'shareThemeUploadView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleShareActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target first so the binding no longer refers to the activity, then nulls each field
    // so the activity drops its view references.
    this.target = null;

    target.shareThemeInfoPreviewLinearlayout = null;
    target.screenshotsLinearlayout = null;
    target.shareThemeScrollview = null;
    target.shareThemeButton = null;
    target.shareThemeConfirmButton = null;
    target.shareThemeSelectTagsButton = null;
    target.shareThemeSelectEmuiButton = null;
    target.sendThemeButton = null;
    target.insertGooglePlayLinkButton = null;
    target.shareThemePreviewView = null;
    target.shareThemeUploadView = null;
  }
}
