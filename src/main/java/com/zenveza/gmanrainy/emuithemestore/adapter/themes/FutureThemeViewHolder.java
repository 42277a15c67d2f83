/*
 * Binds a ThemeItem to a card that can flip between a details panel and a screenshot strip.
 * bindTheme fills the preview image, texts, button label, compatibility line, tags, rating and
 * bubbles, then sets bound so repeat calls do nothing until unbindTheme or a theme update clears
 * it. Clicks wired by the binding class all reach onButtonsClick, which opens the info dialog,
 * swaps panels with chained animations, opens a designer list, or applies, downloads or warns
 * about the theme. Download callbacks compare against the theme captured when the download began,
 * so a holder recycled onto another theme ignores them.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.themes;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenveza.gmanrainy.emuithemestore.DesignersRepository;
import com.zenveza.gmanrainy.emuithemestore.billing.play.BillingManager;
import com.zenveza.gmanrainy.emuithemestore.dialogs.MessageDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.ThemeInfoDialog;
import com.zenveza.gmanrainy.emuithemestore.download.DownloadListener;
import com.zenveza.gmanrainy.emuithemestore.download.ThemeDownloader;
import com.zenveza.gmanrainy.emuithemestore.model.ThemeItem;
import com.zenveza.gmanrainy.emuithemestore.utils.ThemeCompatibility;
import com.zenveza.gmanrainy.emuithemestore.utils.UiUtils;
import com.zenveza.gmanrainy.themestore.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FutureThemeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.theme_title_textview)
    TextView themeTitleTextView;
    @BindView(R.id.theme_downloads_textview)
    TextView themeDownloadsView;
    @BindView(R.id.theme_author_textview)
    TextView themeAuthorTextView;
    @BindView(R.id.theme_version_textview)
    TextView themeVersionTextView;
    @BindView(R.id.cardview_main_constraintlayout)
    ConstraintLayout mainConstraintLayout;
    @BindView(R.id.cardview_tumbnile_imageview)
    SimpleDraweeView previewImageView;
    @BindView(R.id.emui_version_textview)
    TextView emuiVersionTextView;
    @BindView(R.id.download_theme_button)
    Button downloadThemeButton;
    @BindView(R.id.screenshots_constraintlayout)
    View screenshotsHscrollview;
    @BindView(R.id.screenshots_linearlayout)
    LinearLayout screenshotsLinearLayout;
    @BindView(R.id.tagsLinearLayout)
    LinearLayout tagsLinearLayout;
    @BindView(R.id.bubblesRelativeLayout)
    RelativeLayout bubblesRelativeLayout;
    /**
     * Same view that is passed to the superclass; it is used here for the Context and for
     * findViewById.
     */
    private View itemView;
    private ThemeItem theme;
    private boolean linksDisabled = false;
    /**
     * bound gates bindTheme, screenshotsShown records which panel is visible, and downloading is
     * set by download callbacks and reset when a different theme object is bound.
     */
    private boolean bound = false, screenshotsShown = false, downloading = false;
    private boolean compactMode = false;

    public FutureThemeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }

    private void addTagView(String tag) {
        // The tag view is inflated without a parent, so its layout params are set explicitly
        // below: wrap width, match height, and 5 raw pixels of margin on each side.
        TextView txv = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.future_tag_item, null, false);
        txv.setText(tag);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMarginStart(5);
        lp.setMarginEnd(5);
        txv.setLayoutParams(lp);
        tagsLinearLayout.addView(txv);
    }

    void setLinksDisabled(boolean linksDisabled) {
        this.linksDisabled = linksDisabled;
    }


    /**
     * Clears screenshotsShown before animating, so repeated back taps during the animation do
     * nothing. The chain slides the screenshot panel out, then hides it, trims the strip and
     * animates the main card back in.
     */
    private void hideScreenshots() {
        if (screenshotsShown) {
            screenshotsShown = false;
            ThemeViewUtils.animateView(screenshotsHscrollview, R.anim.cardview_translate_swipe_right_preview, () -> null, () -> {
                screenshotsHscrollview.setVisibility(View.GONE);
                // Keeps only the child at index 0; for example, with 5 children it removes the 4
                // starting at index 1, and with a single child it removes none.
                screenshotsLinearLayout.removeViews(1, screenshotsLinearLayout.getChildCount() - 1);
                ThemeViewUtils.animateView(mainConstraintLayout, R.anim.cardview_translate_swipe_right_to_left, () -> {
                    mainConstraintLayout.setVisibility(View.VISIBLE);
                    return null;
                }, null);
                return null;
            });
        }
    }

    /**
     * The current theme is captured as downloadTheme so that each callback can tell whether this
     * holder has since been rebound to another theme.
     */
    private void startDownload() {
        if (!downloading) {
            final ThemeItem downloadTheme = theme;
            ThemeDownloader downloader = new ThemeDownloader(itemView.getContext(), theme);
            downloader.setDownloadListener(new DownloadListener() {
                @Override
                public void onFinished() {
                    super.onFinished();
                    // Callbacks may arrive off the UI thread, so the theme is checked before the
                    // flag changes and again inside the posted runnable, because a rebind can
                    // happen in between.
                    if (theme != downloadTheme) return;
                    downloading = false;
                    UiUtils.runOnUiThread(() -> {
                        if (theme == downloadTheme)
                            downloadThemeButton.setText(R.string.apply_theme);
                    });
                }

                @Override
                public void onStarted() {
                    super.onStarted();
                    if (theme != downloadTheme) return;
                    downloading = true;
                    UiUtils.runOnUiThread(() -> {
                        if (theme == downloadTheme)
                            downloadThemeButton.setText(R.string.downloading_theme);
                    });
                }
            });
            downloader.start();
        }
    }

    /**
     * Non-animated version of hideScreenshots used on unbind; if any step throws, the trace is
     * printed and screenshotsShown stays true.
     */
    private void resetScreenshots() {
        if (screenshotsShown) {
            try {
                screenshotsHscrollview.setVisibility(View.GONE);
                mainConstraintLayout.setVisibility(View.VISIBLE);
                screenshotsLinearLayout.removeViews(1, screenshotsLinearLayout.getChildCount() - 1);
                screenshotsShown = false;
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    private boolean isBound() {
        return bound;
    }

    @OnClick({R.id.alert_more_button, R.id.cardview_main_constraintlayout
            , R.id.backFloatingActionButton
            , R.id.theme_author_textview
            , R.id.download_theme_button
    })
    void onButtonsClick(View v) {
        // Dispatches by view id; the five ids match the views that the binding class gives click
        // listeners.
        switch (v.getId()) {
            case R.id.alert_more_button:
                showThemeInfoDialog();
                break;
            case R.id.cardview_main_constraintlayout:
                showScreenshots();
                break;
            case R.id.backFloatingActionButton:
                hideScreenshots();
                break;
            case R.id.theme_author_textview:
                if (!linksDisabled)
                    ThemeViewUtils.openThemeList(itemView.getContext(), "designer", theme.getDesignerId());
                break;
            case R.id.download_theme_button:
                // An installed package opens the theme manager app by its package name. A
                // compatible theme downloads directly, and any other theme gets a dialog whose
                // positive button downloads anyway and then dismisses the dialog.
                if (DesignersRepository.isDownloaded(theme.getPackageName())) {
                    UiUtils.openApp(itemView.getContext(), "com.huawei.android.thememanager", true);
                } else if (ThemeCompatibility.isCompatible(theme.getEmuiVersions()))
                    startDownload();
                else {
                    MessageDialog messageDialog = new MessageDialog(itemView.getContext());
                    messageDialog.setLottieRes(R.raw.emoji_shock_lottie);
                    messageDialog.setMessage(R.string.theme_is_not_compitable);
                    messageDialog.setPositiveButton(R.string.download_anyway, vw -> {
                        startDownload();
                        messageDialog.dismiss();
                    });
                    messageDialog.setNegativeButton(R.string.cancel);
                    messageDialog.show();
                }
                break;
        }
    }

    /**
     * Does nothing if already bound. Button text precedence is: downloaded, then paid, then Google
     * Play, then free with a known size. A free theme with size 0 shows the plain download text.
     */
    public void bindTheme(ThemeItem theme) {
        if (isBound()) return;
        // Reference comparison: rebinding the same object, as after a theme update, keeps an
        // ongoing download's state.
        if (this.theme != theme) downloading = false;
        this.theme = theme;
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(theme.getPreviewUri())
                .setProgressiveRenderingEnabled(true)
                .build();
        // setOldController lets Fresco reuse the view's existing controller instead of building a
        // new one for each bind.
        AbstractDraweeController pipelineDraweeController =
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setOldController(previewImageView.getController())
                        .build();
        previewImageView.setController(pipelineDraweeController);

        themeTitleTextView.setText(theme.getTitle());
        themeAuthorTextView.setText(theme.getAuthor());
        themeVersionTextView.setText(theme.getVersion());
        themeDownloadsView.setText(theme.getDownloads());
        if (DesignersRepository.isDownloaded(theme.getPackageName()))
            downloadThemeButton.setText(itemView.getContext().getString(R.string.apply_theme));
        else if (theme.isPaid()) {
            downloadThemeButton.setText(itemView.getContext().getString(R.string.buy));
            // Either product id counts as a purchase. A purchased theme with a known size shows
            // its size in whole MB by integer division; for example, 25,600,000 bytes shows as
            // 25MB. The text is set via post, so it replaces the plain buy label set just above.
            if (BillingManager.isPurchased(Arrays.asList(theme.getProductId(), theme.getAltProductId()))) {
                if (theme.getSize() > 0)
                    downloadThemeButton.post(() -> downloadThemeButton.setText(String.format("%s %s", itemView.getContext().getString(R.string.download), theme.getSize() / 1000000L + "MB")));
            } else {
                // With no price available the label stays as the plain buy text.
                String price = BillingManager.getPrice(theme.getSku());
                if (price != null)
                    downloadThemeButton.post(() -> downloadThemeButton.setText(itemView.getContext().getString(R.string.buy) + " (" + price + ")"));
            }
        } else if (theme.isOnGooglePlay()) {
            downloadThemeButton.setText(itemView.getContext().getString(R.string.get_on_google_play));
        } else
            if (theme.getSize() > 0)
                downloadThemeButton.setText(String.format("%s %s", itemView.getContext().getString(R.string.download), ThemeViewUtils.formatSize(theme.getSize())));
            else
                downloadThemeButton.setText(itemView.getContext().getString(R.string.download));

        //parse emui version
        bindCompatibilityText();

        //tags
        bindTags();

        //rated
        ThemeViewUtils.setRatingImage(theme.getRating(), itemView.findViewById(R.id.rating_imageview));

        // This view is bound as optional, so it is null when the layout has no such id.
        if (bubblesRelativeLayout != null)
            ThemeViewUtils.addBubbles(theme, bubblesRelativeLayout);

        // Set last, so if an exception is thrown earlier in the method, the next call binds again.
        bound = true;
    }

    private void bindCompatibilityText() {
        // Slash-separated versions are deduplicated in order. For example, "9/10/9/11" becomes [9,
        // 10, 11], giving "9,10" and "11" for theme_for_and; two entries fill theme_for_and
        // directly, and one entry, such as "10/10", uses theme_for.
        if (theme.getEmuiVersions().contains("/")) {
            String[] emuis = theme.getEmuiVersions().split("/");
            List<String> temp = new ArrayList<>();
            for (String a : emuis) {
                if (!temp.contains(a))
                    temp.add(a);
            }

            String[] resultEmui = temp.toArray(new String[0]);
            if (resultEmui.length > 2) {
                StringBuilder str = new StringBuilder();
                for (int i = 0; i < resultEmui.length - 1; i++)
                    str.append(resultEmui[i]).append(",");

                // The substring drops the trailing comma that the loop leaves after the last
                // joined entry.
                emuiVersionTextView.setText(String.format(itemView.getContext().getString(R.string.theme_for_and),
                        str.toString().substring(0, str.toString().length() - 1), resultEmui[resultEmui.length - 1]));
            } else if (resultEmui.length > 1) emuiVersionTextView.setText(String.format(itemView.getContext().getString(R.string.theme_for_and),
                    resultEmui[0], resultEmui[1]));
            else emuiVersionTextView.setText(String.format(itemView.getContext().getString(R.string.theme_for), resultEmui[0]));
        } else
            emuiVersionTextView.setText(String.format(itemView.getContext().getString(R.string.theme_for), theme.getEmuiVersions()));
    }

    private void bindTags() {
        // Clears earlier chips, so a recycled holder does not keep the tags of its previous theme;
        // an empty tags string adds none, and split parts are not trimmed.
        tagsLinearLayout.removeAllViews();
        if (theme.getTags().length() > 0) {
            String[] tags = theme.getTags().split(",");
            for (String tag : tags)
                addTagView(tag);
        }
    }

    private void showThemeInfoDialog() {
        // The cast requires the item view's Context to be an Activity. After an update, the dialog
        // clears bound and rebinds the current theme to refresh every field.
        new ThemeInfoDialog((Activity) itemView.getContext(), itemView.getContext(), theme, compactMode) {
            @Override
            public void onThemeUpdated() {
                super.onThemeUpdated();
                bound = false;
                bindTheme(theme);
            }
        }.show();
    }

    private void showScreenshots() {
        if (!screenshotsShown) {
            screenshotsShown = true;
            // Sets the flag first, so further taps are ignored. The screenshots start loading on a
            // new thread at the same time as the panel swap animation, filling the strip that
            // hideScreenshots later trims.
            ThemeViewUtils.prepareForPreview();
            ThemeViewUtils.animateView(mainConstraintLayout, R.anim.cardview_translate_swipe_right_preview, () -> {
                mainConstraintLayout.setVisibility(View.GONE);
                return null;
            }, () -> {
                screenshotsHscrollview.setVisibility(View.VISIBLE);
                ThemeViewUtils.animateView(screenshotsHscrollview, R.anim.cardview_translate_swipe_right_to_left, null, null);
                return null;
            });
            new Thread(() -> ThemeViewUtils.loadScreenshots(screenshotsLinearLayout, theme)).start();
        }
    }

    public void onPositionChanged(int holderCurrentPosition) {
    }

    /**
     * Collapses any open screenshot panel without animation and clears bound, so the next
     * bindTheme runs in full.
     */
    public void unbindTheme() {
        resetScreenshots();
        bound = false;
    }

    /**
     * Read only when the info dialog is created.
     */
    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

}
