/*
 * Binds eleven SharedThemeActivity views by id into the activity's fields and clears them on
 * unbind. Nine are cast to concrete widget types; the two card views stay as plain View. No
 * listeners are attached. A missing id or a mismatched type throws at construction with the field
 * named in the message.
 */
package com.zenveza.gmanrainy.emuithemestore.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zenveza.gmanrainy.themestore.R;

public class SharedThemeActivity_ViewBinding implements Unbinder {

    private SharedThemeActivity target;

    public SharedThemeActivity_ViewBinding(SharedThemeActivity target, View source) {
        this.target = target;

        target.ratingImageview = Utils.findRequiredViewAsType(source, R.id.rating_imageview, "field 'ratingImageview'", ImageView.class);
        target.themeTitleTextview = Utils.findRequiredViewAsType(source, R.id.theme_title_textview, "field 'themeTitleTextview'", TextView.class);
        target.themeAuthorTextview = Utils.findRequiredViewAsType(source, R.id.theme_author_textview, "field 'themeAuthorTextview'", TextView.class);
        target.themeVersionTextview = Utils.findRequiredViewAsType(source, R.id.theme_version_textview, "field 'themeVersionTextview'", TextView.class);
        target.tagsLinearLayout = Utils.findRequiredViewAsType(source, R.id.tagsLinearLayout, "field 'tagsLinearLayout'", LinearLayout.class);
        target.screenshotsLinearLayout = Utils.findRequiredViewAsType(source, R.id.screenshots_linearlayout, "field 'screenshotsLinearLayout'", LinearLayout.class);
        target.downloadThemeButton = Utils.findRequiredViewAsType(source, R.id.download_theme_button, "field 'downloadThemeButton'", Button.class);
        // The follow button is an ImageButton, not a Button like the download button.
        target.followThemeButton = Utils.findRequiredViewAsType(source, R.id.follow_theme_button, "field 'followThemeButton'", ImageButton.class);
        // The animation view comes from the Lottie library, so the layout must declare that class
        // at this id.
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
        // The field is infoCardView, but the id is materialCardView.
        target.infoCardView = Utils.findRequiredView(source, R.id.materialCardView, "field 'infoCardView'");
        target.screenshotsCardView = Utils.findRequiredView(source, R.id.screenshotsCardView, "field 'screenshotsCardView'");
    }

    @Override
    public void unbind() {
        SharedThemeActivity target = this.target;
        // A second unbind throws, which guards the field clearing below from running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ratingImageview = null;
        target.themeTitleTextview = null;
        target.themeAuthorTextview = null;
        target.themeVersionTextview = null;
        target.tagsLinearLayout = null;
        target.screenshotsLinearLayout = null;
        target.downloadThemeButton = null;
        target.followThemeButton = null;
        target.lottieAnimationView = null;
        target.infoCardView = null;
        target.screenshotsCardView = null;
    }
}
