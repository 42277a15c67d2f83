/*
 * Binds theme_info_dialog, a LinearLayout root holding two TextViews, an EmojiRatingView and seven
 * Buttons. inflate creates the tree, optionally adds it to a parent, then passes it to bind. bind
 * looks up all ten children and builds the binding in one step. Any absent child stops it with a
 * NullPointerException that carries the child's resource name, so a binding that is returned never
 * has null fields.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.views.EmojiRatingView;

public final class ThemeInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alertButton;

  @NonNull
  public final TextView briefInfoTextView;

  @NonNull
  public final TextView changelogTextView;

  @NonNull
  public final Button deleteThemeButton;

  @NonNull
  public final EmojiRatingView emojiRatingView;

  /**
   * likeImageButton and shareImageButton are typed Button, so the views at those ids must be
   * Button or a subclass, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final Button likeImageButton;

  @NonNull
  public final Button mailButton;

  @NonNull
  public final Button shareImageButton;

  @NonNull
  public final Button subscribeForSaleButton;

  @NonNull
  public final Button updateThemeButton;

  /**
   * Parameter order matches the field order and the order of lookups in bind, so adding a view
   * means changing all three together.
   */
  private ThemeInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull Button alertButton,
      @NonNull TextView briefInfoTextView, @NonNull TextView changelogTextView,
      @NonNull Button deleteThemeButton, @NonNull EmojiRatingView emojiRatingView,
      @NonNull Button likeImageButton, @NonNull Button mailButton, @NonNull Button shareImageButton,
      @NonNull Button subscribeForSaleButton, @NonNull Button updateThemeButton) {
    this.rootView = rootView;
    this.alertButton = alertButton;
    this.briefInfoTextView = briefInfoTextView;
    this.changelogTextView = changelogTextView;
    this.deleteThemeButton = deleteThemeButton;
    this.emojiRatingView = emojiRatingView;
    this.likeImageButton = likeImageButton;
    this.mailButton = mailButton;
    this.shareImageButton = shareImageButton;
    this.subscribeForSaleButton = subscribeForSaleButton;
    this.updateThemeButton = updateThemeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no container and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below does the attaching and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.theme_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeInfoDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Children are checked one by one and the first null stops the block; e.g. if only
    // updateThemeButton is missing, nine views are found first and id is R.id.updateThemeButton at
    // the break.
    missingId: {
      id = R.id.alertButton;
      Button alertButton = ViewBindings.findChildViewById(rootView, id);
      if (alertButton == null) {
        break missingId;
      }

      id = R.id.briefInfoTextView;
      TextView briefInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (briefInfoTextView == null) {
        break missingId;
      }

      id = R.id.changelogTextView;
      TextView changelogTextView = ViewBindings.findChildViewById(rootView, id);
      if (changelogTextView == null) {
        break missingId;
      }

      id = R.id.deleteThemeButton;
      Button deleteThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteThemeButton == null) {
        break missingId;
      }

      // The layout must declare the snake-case id emoji_rating_view, even though the field is
      // named emojiRatingView.
      id = R.id.emoji_rating_view;
      EmojiRatingView emojiRatingView = ViewBindings.findChildViewById(rootView, id);
      if (emojiRatingView == null) {
        break missingId;
      }

      id = R.id.likeImageButton;
      Button likeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (likeImageButton == null) {
        break missingId;
      }

      id = R.id.mailButton;
      Button mailButton = ViewBindings.findChildViewById(rootView, id);
      if (mailButton == null) {
        break missingId;
      }

      id = R.id.shareImageButton;
      Button shareImageButton = ViewBindings.findChildViewById(rootView, id);
      if (shareImageButton == null) {
        break missingId;
      }

      id = R.id.subscribeForSaleButton;
      Button subscribeForSaleButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeForSaleButton == null) {
        break missingId;
      }

      id = R.id.updateThemeButton;
      Button updateThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (updateThemeButton == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ThemeInfoDialogBinding((LinearLayout) rootView, alertButton, briefInfoTextView,
          changelogTextView, deleteThemeButton, emojiRatingView, likeImageButton, mailButton,
          shareImageButton, subscribeForSaleButton, updateThemeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the full resource name from getResourceName to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
