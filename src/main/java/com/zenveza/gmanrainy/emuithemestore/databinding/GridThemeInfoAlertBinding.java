/*
 * Wraps the views of the grid_theme_info_alert layout so callers reach its nineteen child views
 * through typed final fields instead of repeated lookups. Either inflate method inflates the
 * layout and hands the new root to bind. bind resolves every child by id and passes them all to
 * the private constructor. bind can also be called directly on a root that was inflated elsewhere.
 * The instance only holds references and keeps no other state, so the views stay owned by whatever
 * hierarchy holds the root.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

/**
 * Holds one resolved view per required id. Every field is set once in the constructor and never
 * reassigned, so a binding always points at the view objects it was built with.
 */
public final class GridThemeInfoAlertBinding implements ViewBinding {
  /**
   * The top-level LinearLayout of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton alertMoreButton;

  @NonNull
  public final ImageButton alertThemeButton;

  @NonNull
  public final ImageButton contactDeveloperButton;

  @NonNull
  public final LinearLayout downloadLinearlayout;

  @NonNull
  public final Button downloadThemeButton;

  @NonNull
  public final ImageButton followThemeButton;

  @NonNull
  public final HorizontalScrollView horizontalTagsScrollView;

  @NonNull
  public final LinearLayout moreLinearlayout;

  @NonNull
  public final ImageView ratingImageview;

  @NonNull
  public final Button sayThanksButton;

  @NonNull
  public final HorizontalScrollView screenshotsHscrollview;

  @NonNull
  public final LinearLayout screenshotsLinearlayout;

  @NonNull
  public final ImageButton shareThemeButton;

  @NonNull
  public final LinearLayout tagsLinearLayout;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView themeAuthorTextview;

  @NonNull
  public final TextView themeTitleTextview;

  @NonNull
  public final TextView themeVersionTextview;

  /**
   * Private so that instances come only from bind, which checks that no argument is null before
   * they are stored.
   */
  private GridThemeInfoAlertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton alertMoreButton, @NonNull ImageButton alertThemeButton,
      @NonNull ImageButton contactDeveloperButton, @NonNull LinearLayout downloadLinearlayout,
      @NonNull Button downloadThemeButton, @NonNull ImageButton followThemeButton,
      @NonNull HorizontalScrollView horizontalTagsScrollView,
      @NonNull LinearLayout moreLinearlayout, @NonNull ImageView ratingImageview,
      @NonNull Button sayThanksButton, @NonNull HorizontalScrollView screenshotsHscrollview,
      @NonNull LinearLayout screenshotsLinearlayout, @NonNull ImageButton shareThemeButton,
      @NonNull LinearLayout tagsLinearLayout, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView themeAuthorTextview,
      @NonNull TextView themeTitleTextview, @NonNull TextView themeVersionTextview) {
    this.rootView = rootView;
    this.alertMoreButton = alertMoreButton;
    this.alertThemeButton = alertThemeButton;
    this.contactDeveloperButton = contactDeveloperButton;
    this.downloadLinearlayout = downloadLinearlayout;
    this.downloadThemeButton = downloadThemeButton;
    this.followThemeButton = followThemeButton;
    this.horizontalTagsScrollView = horizontalTagsScrollView;
    this.moreLinearlayout = moreLinearlayout;
    this.ratingImageview = ratingImageview;
    this.sayThanksButton = sayThanksButton;
    this.screenshotsHscrollview = screenshotsHscrollview;
    this.screenshotsLinearlayout = screenshotsLinearlayout;
    this.shareThemeButton = shareThemeButton;
    this.tagsLinearLayout = tagsLinearLayout;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.themeAuthorTextview = themeAuthorTextview;
    this.themeTitleTextview = themeTitleTextview;
    this.themeVersionTextview = themeVersionTextview;
  }

  /**
   * Returns the same LinearLayout that bind received, typed narrowly so callers can use it as a
   * LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * detached. This is the same as calling the three-argument form with null and false.
   */
  @NonNull
  public static GridThemeInfoAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridThemeInfoAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself rather than the parent.
    // When a parent is given, it is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.grid_theme_info_alert, parent, false);
    // Attachment is done by hand after inflation. A true attachToParent therefore requires a
    // non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of an already inflated root in a fixed order. It fails with a
   * NullPointerException on the first child that cannot be found, so a partially built binding is
   * never returned.
   */
  @NonNull
  public static GridThemeInfoAlertBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the error path below with one
    // break, while the success path leaves by returning from inside the block.
    missingId: {
      // id is updated before each lookup so that, after a break, it holds exactly the id that was
      // not found. For example, if theme_author_textview is absent, the first sixteen lookups
      // succeed and the message names that id.
      id = R.id.alert_more_button;
      ImageButton alertMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (alertMoreButton == null) {
        break missingId;
      }

      id = R.id.alert_theme_button;
      ImageButton alertThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (alertThemeButton == null) {
        break missingId;
      }

      id = R.id.contact_developer_button;
      ImageButton contactDeveloperButton = ViewBindings.findChildViewById(rootView, id);
      if (contactDeveloperButton == null) {
        break missingId;
      }

      id = R.id.download_linearlayout;
      LinearLayout downloadLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLinearlayout == null) {
        break missingId;
      }

      id = R.id.download_theme_button;
      Button downloadThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadThemeButton == null) {
        break missingId;
      }

      id = R.id.follow_theme_button;
      ImageButton followThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (followThemeButton == null) {
        break missingId;
      }

      id = R.id.horizontalTagsScrollView;
      HorizontalScrollView horizontalTagsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalTagsScrollView == null) {
        break missingId;
      }

      id = R.id.more_linearlayout;
      LinearLayout moreLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLinearlayout == null) {
        break missingId;
      }

      id = R.id.rating_imageview;
      ImageView ratingImageview = ViewBindings.findChildViewById(rootView, id);
      if (ratingImageview == null) {
        break missingId;
      }

      id = R.id.say_thanks_button;
      Button sayThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (sayThanksButton == null) {
        break missingId;
      }

      id = R.id.screenshots_hscrollview;
      HorizontalScrollView screenshotsHscrollview = ViewBindings.findChildViewById(rootView, id);
      if (screenshotsHscrollview == null) {
        break missingId;
      }

      id = R.id.screenshots_linearlayout;
      LinearLayout screenshotsLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (screenshotsLinearlayout == null) {
        break missingId;
      }

      id = R.id.share_theme_button;
      ImageButton shareThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (shareThemeButton == null) {
        break missingId;
      }

      id = R.id.tagsLinearLayout;
      LinearLayout tagsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLinearLayout == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.theme_author_textview;
      TextView themeAuthorTextview = ViewBindings.findChildViewById(rootView, id);
      if (themeAuthorTextview == null) {
        break missingId;
      }

      id = R.id.theme_title_textview;
      TextView themeTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (themeTitleTextview == null) {
        break missingId;
      }

      id = R.id.theme_version_textview;
      TextView themeVersionTextview = ViewBindings.findChildViewById(rootView, id);
      if (themeVersionTextview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so binding a root of any other type throws
      // ClassCastException even when all children were found.
      return new GridThemeInfoAlertBinding((LinearLayout) rootView, alertMoreButton,
          alertThemeButton, contactDeveloperButton, downloadLinearlayout, downloadThemeButton,
          followThemeButton, horizontalTagsScrollView, moreLinearlayout, ratingImageview,
          sayThanksButton, screenshotsHscrollview, screenshotsLinearlayout, shareThemeButton,
          tagsLinearLayout, textView15, textView16, themeAuthorTextview, themeTitleTextview,
          themeVersionTextview);
    }
    // Turns the numeric id into its full resource name so the exception message identifies the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
