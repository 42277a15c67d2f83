/*
 * Wires a FutureThemeViewHolder to its layout. Each field gets the view with its id, checked and
 * cast to the field type. Five views (main card, author, download button, more button and back
 * button) get debouncing click listeners that all forward to onButtonsClick, which switches on the
 * clicked view's id. Those five views are kept so unbind can detach their listeners; the holder's
 * own fields are left as they are.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.themes;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.themestore.R;

public class FutureThemeViewHolder_ViewBinding implements Unbinder {
    /**
     * These references exist only so unbind can remove the listeners.
     */
    private View mainClickView;
    private View downloadClickView;
    private View authorClickView;
    private View moreClickView;
    private View backClickView;

    public FutureThemeViewHolder_ViewBinding(FutureThemeViewHolder target, View source) {
        // One required lookup serves both the field and the click listener; the message names
        // both, for the error raised if the view is missing.
        View view = Utils.findRequiredView(source, R.id.cardview_main_constraintlayout, "field 'mainConstraintLayout' and method 'onButtonsClick'");
        target.mainConstraintLayout = Utils.castView(view, R.id.cardview_main_constraintlayout, "field 'mainConstraintLayout'", ConstraintLayout.class);
        this.mainClickView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous
        // click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonsClick(v);
            }
        });
        target.previewImageView = Utils.findRequiredViewAsType(source, R.id.cardview_tumbnile_imageview,
                "field 'previewImageView'", SimpleDraweeView.class);
        target.themeTitleTextView = Utils.findRequiredViewAsType(source, R.id.theme_title_textview,
                "field 'themeTitleTextView'", TextView.class);

        view = Utils.findRequiredView(source, R.id.theme_author_textview, "field 'themeAuthorTextView' and method 'onButtonsClick'");
        target.themeAuthorTextView = Utils.castView(view, R.id.theme_author_textview, "field 'themeAuthorTextView'", TextView.class);
        this.authorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonsClick(v);
            }
        });

        target.themeVersionTextView = Utils.findRequiredViewAsType(source, R.id.theme_version_textview,
                "field 'themeVersionTextView'", TextView.class);
        target.themeDownloadsView = Utils.findRequiredViewAsType(source, R.id.theme_downloads_textview,
                "field 'themeDownloadsView'", TextView.class);
        target.emuiVersionTextView = Utils.findRequiredViewAsType(source, R.id.emui_version_textview,
                "field 'emuiVersionTextView'", TextView.class);

        view = Utils.findRequiredView(source, R.id.download_theme_button, "field 'downloadThemeButton' and method 'onButtonsClick'");
        target.downloadThemeButton = Utils.castView(view, R.id.download_theme_button, "field 'downloadThemeButton'", Button.class);
        this.downloadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonsClick(v);
            }
        });

        target.tagsLinearLayout = Utils.findRequiredViewAsType(source, R.id.tagsLinearLayout, "field 'tagsLinearLayout'", LinearLayout.class);
        // Optional lookup: the field is null if the layout lacks this id, which bindTheme checks
        // before adding bubbles.
        target.bubblesRelativeLayout = Utils.findOptionalViewAsType(source, R.id.bubblesRelativeLayout, "field 'bubblesRelativeLayout'", RelativeLayout.class);
        // The field is a plain View, so no cast is needed.
        target.screenshotsHscrollview = Utils.findRequiredView(source, R.id.screenshots_constraintlayout,
                "field 'screenshotsHscrollview'");
        target.screenshotsLinearLayout = Utils.findRequiredViewAsType(source, R.id.screenshots_linearlayout,
                "field 'screenshotsLinearLayout'", LinearLayout.class);
        // The more and back buttons have no field on the target; they are looked up only to attach
        // the listener.
        view = Utils.findRequiredView(source, R.id.alert_more_button, "method 'onButtonsClick'");
        this.moreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonsClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.backFloatingActionButton, "method 'onButtonsClick'");
        this.backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonsClick(v);
            }
        });

    }

    /**
     * Each view reference is nulled after its listener is removed, so a second call would
     * dereference null; run this once per binding.
     */
    @Override
    public void unbind() {
        mainClickView.setOnClickListener(null);
        mainClickView = null;
        authorClickView.setOnClickListener(null);
        authorClickView = null;
        downloadClickView.setOnClickListener(null);
        downloadClickView = null;
        moreClickView.setOnClickListener(null);
        moreClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }

}
