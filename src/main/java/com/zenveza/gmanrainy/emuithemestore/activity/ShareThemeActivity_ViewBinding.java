/*
 * Binds the ShareThemeActivity views: three layouts, six buttons and two untyped card views. Each
 * button is stored both in the activity's field and in a private field here, then given a
 * debouncing listener that forwards to the activity's single onClick. Keeping these private
 * references lets unbind remove each listener even after the activity's fields have been cleared.
 * Every lookup throws, naming the field, if the id is missing or the type does not match.
 */
package com.zenveza.gmanrainy.emuithemestore.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenveza.gmanrainy.themestore.R;

public class ShareThemeActivity_ViewBinding implements Unbinder {
    private ShareThemeActivity target;

    /**
     * Private copies of the six clickable views, kept only so that unbind can detach their
     * listeners.
     */
    private View selectThemeButtonView;
    private View shareThemeConfirmButtonView;
    private View shareThemeSelectTagsButtonView;
    private View shareThemeSelectEmuiButtonView;
    private View sendThemeButtonView;
    private View insertGooglePlayLinkButtonView;

    public ShareThemeActivity_ViewBinding(ShareThemeActivity target, View source) {
        this.target = target;

        target.shareThemeInfoPreviewLinearlayout = Utils.findRequiredViewAsType(source, R.id.share_theme_info_preview_linearlayout, "field 'shareThemeInfoPreviewLinearlayout'", LinearLayout.class);
        target.screenshotsLinearlayout = Utils.findRequiredViewAsType(source, R.id.screenshots_linearlayout, "field 'screenshotsLinearlayout'", LinearLayout.class);
        target.shareThemeScrollview = Utils.findRequiredViewAsType(source, R.id.share_theme_scrollview, "field 'shareThemeScrollview'", ScrollView.class);

        // The lookup is split into find and cast because one view both fills a field and receives
        // a listener. The message names both so a failure reports which binding broke.
        View view = Utils.findRequiredView(source, R.id.select_theme_button, "field 'selectThemeButton' and method 'onClick'");
        target.selectThemeButton = Utils.castView(view, R.id.select_theme_button, "field 'selectThemeButton'", Button.class);
        selectThemeButtonView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six buttons call the same handler with the clicked view, so the handler
                // receives the view that was clicked.
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.share_theme_confirm_button, "field 'shareThemeConfirmButton' and method 'onClick'");
        target.shareThemeConfirmButton = Utils.castView(view, R.id.share_theme_confirm_button, "field 'shareThemeConfirmButton'", Button.class);
        shareThemeConfirmButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.share_theme_select_tags_button, "field 'shareThemeSelectTagsButton' and method 'onClick'");
        target.shareThemeSelectTagsButton = Utils.castView(view, R.id.share_theme_select_tags_button, "field 'shareThemeSelectTagsButton'", Button.class);
        shareThemeSelectTagsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.share_theme_select_emui_button, "field 'shareThemeSelectEmuiButton' and method 'onClick'");
        target.shareThemeSelectEmuiButton = Utils.castView(view, R.id.share_theme_select_emui_button, "field 'shareThemeSelectEmuiButton'", Button.class);
        shareThemeSelectEmuiButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.send_theme_button, "field 'sendThemeButton' and method 'onClick'");
        target.sendThemeButton = Utils.castView(view, R.id.send_theme_button, "field 'sendThemeButton'", Button.class);
        sendThemeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Same pattern as the buttons above, for the button that inserts the store link.
        view = Utils.findRequiredView(source, R.id.share_theme_insert_google_play_link_button, "field 'insertGooglePlayLinkButton' and method 'onClick'");
        target.insertGooglePlayLinkButton = Utils.castView(view, R.id.share_theme_insert_google_play_link_button, "field 'insertGooglePlayLinkButton'", Button.class);
        insertGooglePlayLinkButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Bound without a type check, so any view class at these ids is accepted.
        target.shareThemePreviewView = Utils.findRequiredView(source, R.id.share_theme_preview_cardview, "field 'shareThemePreviewView'");
        target.shareThemeUploadView = Utils.findRequiredView(source, R.id.share_theme_upload_cardview, "field 'shareThemeUploadView'");
    }

    @Override
    public void unbind() {
        ShareThemeActivity target = this.target;
        // Reads target into a local first so that a second unbind throws before touching anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shareThemeInfoPreviewLinearlayout = null;
        target.screenshotsLinearlayout = null;
        target.shareThemeScrollview = null;
        target.selectThemeButton = null;
        target.shareThemeConfirmButton = null;
        target.shareThemeSelectTagsButton = null;
        target.shareThemeSelectEmuiButton = null;
        target.sendThemeButton = null;
        target.insertGooglePlayLinkButton = null;
        target.shareThemePreviewView = null;
        target.shareThemeUploadView = null;

        // Each listener captures the activity passed to the constructor, so removing it stops
        // clicks from reaching an activity that has been unbound.
        selectThemeButtonView.setOnClickListener(null);
        selectThemeButtonView = null;
        shareThemeConfirmButtonView.setOnClickListener(null);
        shareThemeConfirmButtonView = null;
        shareThemeSelectTagsButtonView.setOnClickListener(null);
        shareThemeSelectTagsButtonView = null;
        shareThemeSelectEmuiButtonView.setOnClickListener(null);
        shareThemeSelectEmuiButtonView = null;
        sendThemeButtonView.setOnClickListener(null);
        sendThemeButtonView = null;
        insertGooglePlayLinkButtonView.setOnClickListener(null);
        insertGooglePlayLinkButtonView = null;
    }
}
