/*
 * Connects ThemeAdapterViewHolder's fields to the card's views and routes their clicks.
 * ButterKnife.bind(this, view) in the holder finds this class by its name and calls this
 * constructor. Each required lookup throws with a message naming the field or method when its id
 * is missing, while bubblesRelativeLayout is optional and may be null. Seven views get
 * DebouncingOnClickListener instances, and all of them forward to holder.onClick, which switches
 * on the view id. unbind() detaches those listeners and drops the stored views but leaves the
 * holder's fields set.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.themes;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.themestore.R;

public class ThemeAdapterViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind() can clear their listeners; there is one per clickable view.
     */
    private View mainView;
    private View authorView;
    private View downloadView;
    private View moreView;
    private View alertThemeView;
    private View shareView;
    private View followView;

    public ThemeAdapterViewHolder_ViewBinding(ThemeAdapterViewHolder holder, View view) {
        // Found once and used for both the field and the click listener; castView checks the type
        // before assignment.
        View view2 = Utils.findRequiredView(view, R.id.cardview_main_constraintlayout, "field 'mainConstraintLayout' and method 'onClick'");
        holder.mainConstraintLayout = Utils.castView(view2, R.id.cardview_main_constraintlayout, "field 'mainConstraintLayout'", ConstraintLayout.class);
        this.mainView = view2;
        // DebouncingOnClickListener ignores a click that follows another debounced click until its
        // posted re-enable runs. The flag it uses is shared by all instances, so rapid taps across
        // different buttons are also dropped.
        this.mainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                holder.onClick(clickedView);
            }
        });
        // Fields without a click handler only need a type-checked lookup.
        holder.previewImageView = Utils.findRequiredViewAsType(view, R.id.cardview_tumbnile_imageview, "field 'previewImageView'", SimpleDraweeView.class);
        holder.mainLinearLayout = Utils.findRequiredViewAsType(view, R.id.cardview_main_linearlayout, "field 'mainLinearLayout'", LinearLayout.class);
        holder.themeTitleTextView = Utils.findRequiredViewAsType(view, R.id.theme_title_textview, "field 'themeTitleTextView'", TextView.class);
        View view4 = Utils.findRequiredView(view, R.id.theme_author_textview, "field 'themeAuthorTextView' and method 'onClick'");
        holder.themeAuthorTextView = Utils.castView(view4, R.id.theme_author_textview, "field 'themeAuthorTextView'", TextView.class);
        this.authorView = view4;
        this.authorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                holder.onClick(clickedView);
            }
        });
        holder.themeVersionTextView = Utils.findRequiredViewAsType(view, R.id.theme_version_textview, "field 'themeVersionTextView'", TextView.class);
        holder.themeDownloadsView = Utils.findRequiredViewAsType(view, R.id.theme_downloads_textview, "field 'themeDownloadsView'", TextView.class);
        holder.tagsLinearLayout = Utils.findRequiredViewAsType(view, R.id.tagsLinearLayout, "field 'tagsLinearLayout'", LinearLayout.class);
        View view5 = Utils.findRequiredView(view, R.id.download_theme_button, "field 'downloadThemeButton' and method 'onClick'");
        holder.downloadThemeButton = Utils.castView(view5, R.id.download_theme_button, "field 'downloadThemeButton'", Button.class);
        this.downloadView = view5;
        this.downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                holder.onClick(clickedView);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.alert_more_button, "field 'moreButton' and method 'onClick'");
        holder.moreButton = Utils.castView(view6, R.id.alert_more_button, "field 'moreButton'", ImageButton.class);
        this.moreView = view6;
        this.moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                holder.onClick(clickedView);
            }
        });
        // Returns null instead of throwing when the layout lacks this id, which is why bind()
        // null-checks the field.
        holder.bubblesRelativeLayout = Utils.findOptionalViewAsType(view, R.id.bubblesRelativeLayout, "field 'bubblesRelativeLayout'", RelativeLayout.class);
        // These three views have no holder field, only the onClick hookup, so their description
        // names just the method.
        this.alertThemeView = Utils.findRequiredView(view, R.id.alert_theme_button, "method 'onClick'");
        this.alertThemeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                holder.onClick(clickedView);
            }
        });
        this.shareView = Utils.findRequiredView(view, R.id.share_theme_button, "method 'onClick'");
        this.shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                holder.onClick(clickedView);
            }
        });
        this.followView = Utils.findRequiredView(view, R.id.follow_theme_button, "method 'onClick'");
        this.followView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                holder.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        this.mainView.setOnClickListener(null);
        this.mainView = null;
        this.authorView.setOnClickListener(null);
        this.authorView = null;
        this.downloadView.setOnClickListener(null);
        this.downloadView = null;
        this.moreView.setOnClickListener(null);
        this.moreView = null;
        this.alertThemeView.setOnClickListener(null);
        this.alertThemeView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.followView.setOnClickListener(null);
        this.followView = null;
    }
}
