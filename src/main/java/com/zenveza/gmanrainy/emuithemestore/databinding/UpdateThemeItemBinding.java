/*
 * Binds the update_theme_item layout to typed fields so callers can reach each child view without
 * looking it up again. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up eighteen child ids in a fixed order and throws on the first one that is absent. Only
 * bind calls the private constructor, so every instance holds a full set of non-null views under
 * the root it was given. The object keeps no other state.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class UpdateThemeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is the child that bind found by its layout id, and none is null once the
   * constructor has run, so callers need no null checks.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout cardviewInfoConstraintlayout;

  @NonNull
  public final ConstraintLayout cardviewMainConstraintlayout;

  @NonNull
  public final LinearLayout cardviewMainLinearlayout;

  @NonNull
  public final SimpleDraweeView cardviewTumbnileImageview;

  @NonNull
  public final TextView changelogTextView;

  @NonNull
  public final LinearLayout downloadLinearlayout;

  @NonNull
  public final HorizontalScrollView horizontalTagsScrollView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button skipUpdateButton;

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

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView updateTimeTextView;

  /**
   * The constructor is private, so bind, after every lookup has succeeded, is the only path to an
   * instance. It stores the views exactly as given and checks nothing itself.
   */
  private UpdateThemeItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout cardviewInfoConstraintlayout,
      @NonNull ConstraintLayout cardviewMainConstraintlayout,
      @NonNull LinearLayout cardviewMainLinearlayout,
      @NonNull SimpleDraweeView cardviewTumbnileImageview,
      @NonNull TextView changelogTextView, @NonNull LinearLayout downloadLinearlayout,
      @NonNull HorizontalScrollView horizontalTagsScrollView,
      @NonNull LinearLayout linearLayout, @NonNull Button skipUpdateButton,
      @NonNull LinearLayout tagsLinearLayout, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView themeAuthorTextview,
      @NonNull TextView themeTitleTextview, @NonNull TextView themeVersionTextview,
      @NonNull Button updateButton, @NonNull TextView updateTimeTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardviewInfoConstraintlayout = cardviewInfoConstraintlayout;
    this.cardviewMainConstraintlayout = cardviewMainConstraintlayout;
    this.cardviewMainLinearlayout = cardviewMainLinearlayout;
    this.cardviewTumbnileImageview = cardviewTumbnileImageview;
    this.changelogTextView = changelogTextView;
    this.downloadLinearlayout = downloadLinearlayout;
    this.horizontalTagsScrollView = horizontalTagsScrollView;
    this.linearLayout = linearLayout;
    this.skipUpdateButton = skipUpdateButton;
    this.tagsLinearLayout = tagsLinearLayout;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.themeAuthorTextview = themeAuthorTextview;
    this.themeTitleTextview = themeTitleTextview;
    this.themeVersionTextview = themeVersionTextview;
    this.updateButton = updateButton;
    this.updateTimeTextView = updateTimeTextView;
  }

  /**
   * Returns the root as its concrete ConstraintLayout type, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the tree is not attached anywhere, and the caller adds it to a container
   * later if needed.
   */
  @NonNull
  public static UpdateThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static UpdateThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent.
    // The parent is still passed so that the root's layout params fit the container.
    View root = inflater.inflate(R.layout.update_theme_item, parent, false);
    // Attaching by hand afterwards keeps root pointing at the item view, which bind then casts to
    // ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks a tree that is already inflated and inflates nothing. The root must be a
   * ConstraintLayout, or the cast before the return throws ClassCastException.
   */
  @NonNull
  public static UpdateThemeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error code,
    // with id still holding the id that was tried.
    missingId: {
      // Each step sets id before its lookup, so after a break, id names exactly the missing child.
      // findChildViewById searches the root's descendants and returns null when none of them has
      // the id.
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardview_info_constraintlayout;
      ConstraintLayout cardviewInfoConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (cardviewInfoConstraintlayout == null) {
        break missingId;
      }

      id = R.id.cardview_main_constraintlayout;
      ConstraintLayout cardviewMainConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (cardviewMainConstraintlayout == null) {
        break missingId;
      }

      id = R.id.cardview_main_linearlayout;
      LinearLayout cardviewMainLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (cardviewMainLinearlayout == null) {
        break missingId;
      }

      id = R.id.cardview_tumbnile_imageview;
      SimpleDraweeView cardviewTumbnileImageview = ViewBindings.findChildViewById(rootView, id);
      if (cardviewTumbnileImageview == null) {
        break missingId;
      }

      // For example, if the first five children exist but this one does not, the break leaves id
      // equal to R.id.changelogTextView, and the message names that resource.
      id = R.id.changelogTextView;
      TextView changelogTextView = ViewBindings.findChildViewById(rootView, id);
      if (changelogTextView == null) {
        break missingId;
      }

      id = R.id.download_linearlayout;
      LinearLayout downloadLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLinearlayout == null) {
        break missingId;
      }

      id = R.id.horizontalTagsScrollView;
      HorizontalScrollView horizontalTagsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalTagsScrollView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.skipUpdateButton;
      Button skipUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (skipUpdateButton == null) {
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

      id = R.id.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.updateTimeTextView;
      TextView updateTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeTextView == null) {
        break missingId;
      }

      // This line is reached only when all eighteen lookups returned non-null, which is what lets
      // the constructor's parameters be marked NonNull.
      return new UpdateThemeItemBinding((ConstraintLayout) rootView, cardView,
          cardviewInfoConstraintlayout, cardviewMainConstraintlayout, cardviewMainLinearlayout,
          cardviewTumbnileImageview, changelogTextView, downloadLinearlayout,
          horizontalTagsScrollView, linearLayout, skipUpdateButton, tagsLinearLayout, textView15,
          textView16, themeAuthorTextview, themeTitleTextview, themeVersionTextview, updateButton,
          updateTimeTextView);
    }
    // getResourceName turns the int id into its package:type/name text so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which keeps its NonNull return true, so callers
    // binding an unexpected tree must catch the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
