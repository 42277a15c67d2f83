/*
 * Binds a ThemeInfoDialog to its layout. Six buttons (like, share, mail, alert, delete theme,
 * update theme) are stored on the dialog as Buttons, and all of them send clicks to
 * onViewClicked(View). Two text views and an emoji rating view are bound as plain fields with no
 * listener. Each button view is also kept in this binding so that unbind, after nulling the nine
 * dialog fields, can detach all six listeners.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenveza.gmanrainy.emuithemestore.views.EmojiRatingView;
import com.zenveza.gmanrainy.themestore.R;

public class ThemeInfoDialog_ViewBinding implements Unbinder {
  private ThemeInfoDialog target;

  private View likeButtonView;
  private View shareButtonView;
  private View mailButtonView;
  private View alertButtonView;
  private View deleteThemeButtonView;
  private View updateThemeButtonView;

  public ThemeInfoDialog_ViewBinding(final ThemeInfoDialog target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps so that one view serves both the field and the
    // listener. castView throws if the view under the id is not a Button; an ImageButton, for
    // instance, is not a Button.
    view = Utils.findRequiredView(source, R.id.likeImageButton, "field 'likeImageButton' and method 'onViewClicked'");
    target.likeImageButton = Utils.castView(view, R.id.likeImageButton, "field 'likeImageButton'", Button.class);
    likeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six buttons share onViewClicked, which receives the clicked view, so the handler has
        // to branch on which button was pressed.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareImageButton, "field 'shareImageButton' and method 'onViewClicked'");
    target.shareImageButton = Utils.castView(view, R.id.shareImageButton, "field 'shareImageButton'", Button.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mailButton, "field 'mailButton' and method 'onViewClicked'");
    target.mailButton = Utils.castView(view, R.id.mailButton, "field 'mailButton'", Button.class);
    mailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alertButton, "field 'alertButton' and method 'onViewClicked'");
    target.alertButton = Utils.castView(view, R.id.alertButton, "field 'alertButton'", Button.class);
    alertButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views come between the button groups but get no listeners; they are only stored
    // on the dialog.
    target.briefInfoTextView = Utils.findRequiredViewAsType(source, R.id.briefInfoTextView, "field 'briefInfoTextView'", TextView.class);
    target.changelogTextView = Utils.findRequiredViewAsType(source, R.id.changelogTextView, "field 'changelogTextView'", TextView.class);
    target.emojiRatingView = Utils.findRequiredViewAsType(source, R.id.emoji_rating_view, "field 'emojiRatingView'", EmojiRatingView.class);
    // The delete and update buttons follow the same cast-then-listen pattern as the first four.
    view = Utils.findRequiredView(source, R.id.deleteThemeButton, "field 'deleteThemeButton' and method 'onViewClicked'");
    target.deleteThemeButton = Utils.castView(view, R.id.deleteThemeButton, "field 'deleteThemeButton'", Button.class);
    deleteThemeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.updateThemeButton, "field 'updateThemeButton' and method 'onViewClicked'");
    target.updateThemeButton = Utils.castView(view, R.id.updateThemeButton, "field 'updateThemeButton'", Button.class);
    updateThemeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ThemeInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine dialog fields are nulled first. The listeners are then removed through this
    // binding's own references, because the dialog fields are already gone.
    target.likeImageButton = null;
    target.shareImageButton = null;
    target.mailButton = null;
    target.alertButton = null;
    target.briefInfoTextView = null;
    target.changelogTextView = null;
    target.emojiRatingView = null;
    target.deleteThemeButton = null;
    target.updateThemeButton = null;

    // Each listener captures the dialog, so clearing it breaks the link from the button back to
    // the dialog.
    likeButtonView.setOnClickListener(null);
    likeButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    mailButtonView.setOnClickListener(null);
    mailButtonView = null;
    alertButtonView.setOnClickListener(null);
    alertButtonView = null;
    deleteThemeButtonView.setOnClickListener(null);
    deleteThemeButtonView = null;
    updateThemeButtonView.setOnClickListener(null);
    updateThemeButtonView = null;
  }
}
