/*
 * Wraps the activity_simple_share layout. The static inflate methods build its view tree and hand
 * the root to bind. bind looks up fifteen child views by id and stores them in public final
 * fields, and getRoot returns the root. The constructor is private, so an instance comes only from
 * bind, which checks the ids in a fixed order and throws on the first one it cannot find. A
 * half-filled binding is therefore never returned.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

/**
 * A view binding designed to allow an XML layout file to be included like one view.
 * It will handle finding the individual child views according to the given ID and
 * identifying them in a public final field.
 */
public final class ActivitySimpleShareBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is typed as ConstraintLayout, so bind
   * needs a root of that class or its cast fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First view looked up in bind, so if it is absent it is reported before any other missing view.
   */
  @NonNull
  public final HorizontalScrollView screenshotsHscrollview;

  @NonNull
  public final LinearLayout screenshotsLinearlayout;

  @NonNull
  public final Button selectThemeButton;

  @NonNull
  public final Button sendThemeButton;

  @NonNull
  public final Button shareThemeChangeButton;

  @NonNull
  public final Button shareThemeConfirmButton;

  @NonNull
  public final LinearLayout shareThemeInfoPreviewLinearlayout;

  @NonNull
  public final Button shareThemeInsertGooglePlayLinkButton;

  /**
   * Declared as FrameLayout, so the view with this id must be a FrameLayout or a subclass.
   * Otherwise the implicit cast of findChildViewById's generic result throws ClassCastException at
   * the assignment in bind.
   */
  @NonNull
  public final FrameLayout shareThemePreviewCardview;

  @NonNull
  public final ScrollView shareThemeScrollview;

  @NonNull
  public final Button shareThemeSelectEmuiButton;

  @NonNull
  public final Button shareThemeSelectScopeButton;

  @NonNull
  public final Button shareThemeSelectTagsButton;

  @NonNull
  public final FrameLayout shareThemeUploadCardview;

  /**
   * Looked up last in bind, so it is reported missing only when every earlier id was found.
   */
  @NonNull
  public final TextView themeTypeTextView;

  private ActivitySimpleShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView screenshotsHscrollview,
      @NonNull LinearLayout screenshotsLinearlayout, @NonNull Button selectThemeButton,
      @NonNull Button sendThemeButton, @NonNull Button shareThemeChangeButton,
      @NonNull Button shareThemeConfirmButton,
      @NonNull LinearLayout shareThemeInfoPreviewLinearlayout,
      @NonNull Button shareThemeInsertGooglePlayLinkButton,
      @NonNull FrameLayout shareThemePreviewCardview, @NonNull ScrollView shareThemeScrollview,
      @NonNull Button shareThemeSelectEmuiButton, @NonNull Button shareThemeSelectScopeButton,
      @NonNull Button shareThemeSelectTagsButton, @NonNull FrameLayout shareThemeUploadCardview,
      @NonNull TextView themeTypeTextView) {
    // Plain reference assignments; the views stay in the layout tree and are not copied.
    this.rootView = rootView;
    this.screenshotsHscrollview = screenshotsHscrollview;
    this.screenshotsLinearlayout = screenshotsLinearlayout;
    this.selectThemeButton = selectThemeButton;
    this.sendThemeButton = sendThemeButton;
    this.shareThemeChangeButton = shareThemeChangeButton;
    this.shareThemeConfirmButton = shareThemeConfirmButton;
    this.shareThemeInfoPreviewLinearlayout = shareThemeInfoPreviewLinearlayout;
    this.shareThemeInsertGooglePlayLinkButton = shareThemeInsertGooglePlayLinkButton;
    this.shareThemePreviewCardview = shareThemePreviewCardview;
    this.shareThemeScrollview = shareThemeScrollview;
    this.shareThemeSelectEmuiButton = shareThemeSelectEmuiButton;
    this.shareThemeSelectScopeButton = shareThemeSelectScopeButton;
    this.shareThemeSelectTagsButton = shareThemeSelectTagsButton;
    this.shareThemeUploadCardview = shareThemeUploadCardview;
    this.themeTypeTextView = themeTypeTextView;
  }

  /**
   * Returns the view passed to bind, which is also the view added to parent when inflate was
   * called with attachToParent true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a parent and is not attached; the
   * caller must place it.
   */
  @NonNull
  public static ActivitySimpleShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; attachToParent decides whether the root
   * is then added to it.
   */
  @NonNull
  public static ActivitySimpleShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // instead of the layout root. bind would then receive the parent. Adding the view afterwards
    // keeps root pointing at the inflated layout.
    View root = inflater.inflate(R.layout.activity_simple_share, parent, false);
    // When attachToParent is true, parent must be non-null for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the root already attached to
    // parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree, not just one from inflate, as long as it contains every id below
   * and its root is a ConstraintLayout.
   */
  @NonNull
  public static ActivitySimpleShareBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that failed. Only
    // a full pass reaches the return inside the block.
    missingId: {
      // id is set before each search so the error path after the block can name the view that was
      // not found.
      id = R.id.screenshots_hscrollview;
      HorizontalScrollView screenshotsHscrollview = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById returns null when no view with this id is found.
      if (screenshotsHscrollview == null) {
        break missingId;
      }

      id = R.id.screenshots_linearlayout;
      LinearLayout screenshotsLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (screenshotsLinearlayout == null) {
        break missingId;
      }

      id = R.id.select_theme_button;
      Button selectThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectThemeButton == null) {
        break missingId;
      }

      id = R.id.send_theme_button;
      Button sendThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendThemeButton == null) {
        break missingId;
      }

      id = R.id.share_theme_change_button;
      Button shareThemeChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (shareThemeChangeButton == null) {
        break missingId;
      }

      id = R.id.share_theme_confirm_button;
      Button shareThemeConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (shareThemeConfirmButton == null) {
        break missingId;
      }

      id = R.id.share_theme_info_preview_linearlayout;
      LinearLayout shareThemeInfoPreviewLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (shareThemeInfoPreviewLinearlayout == null) {
        break missingId;
      }

      id = R.id.share_theme_insert_google_play_link_button;
      Button shareThemeInsertGooglePlayLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (shareThemeInsertGooglePlayLinkButton == null) {
        break missingId;
      }

      id = R.id.share_theme_preview_cardview;
      FrameLayout shareThemePreviewCardview = ViewBindings.findChildViewById(rootView, id);
      if (shareThemePreviewCardview == null) {
        break missingId;
      }

      id = R.id.share_theme_scrollview;
      ScrollView shareThemeScrollview = ViewBindings.findChildViewById(rootView, id);
      if (shareThemeScrollview == null) {
        break missingId;
      }

      id = R.id.share_theme_select_emui_button;
      Button shareThemeSelectEmuiButton = ViewBindings.findChildViewById(rootView, id);
      if (shareThemeSelectEmuiButton == null) {
        break missingId;
      }

      id = R.id.share_theme_select_scope_button;
      Button shareThemeSelectScopeButton = ViewBindings.findChildViewById(rootView, id);
      if (shareThemeSelectScopeButton == null) {
        break missingId;
      }

      id = R.id.share_theme_select_tags_button;
      Button shareThemeSelectTagsButton = ViewBindings.findChildViewById(rootView, id);
      if (shareThemeSelectTagsButton == null) {
        break missingId;
      }

      id = R.id.share_theme_upload_cardview;
      FrameLayout shareThemeUploadCardview = ViewBindings.findChildViewById(rootView, id);
      if (shareThemeUploadCardview == null) {
        break missingId;
      }

      // Example of the ordering: if both send_theme_button and this view were missing, the error
      // would name send_theme_button, because lookups stop at the first failure.
      id = R.id.themeTypeTextView;
      TextView themeTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (themeTypeTextView == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed; a root of another class throws
      // ClassCastException here.
      return new ActivitySimpleShareBinding((ConstraintLayout) rootView, screenshotsHscrollview,
          screenshotsLinearlayout, selectThemeButton, sendThemeButton, shareThemeChangeButton,
          shareThemeConfirmButton, shareThemeInfoPreviewLinearlayout,
          shareThemeInsertGooglePlayLinkButton, shareThemePreviewCardview, shareThemeScrollview,
          shareThemeSelectEmuiButton, shareThemeSelectScopeButton, shareThemeSelectTagsButton,
          shareThemeUploadCardview, themeTypeTextView);
    }
    // getResourceName gives the id's full name in package:type/entry form. A missing
    // send_theme_button, for example, yields a name ending in id/send_theme_button.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException carrying the id name, thrown here
    // instead of at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
