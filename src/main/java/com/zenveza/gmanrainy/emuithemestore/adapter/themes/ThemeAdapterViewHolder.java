/*
 * Shows one theme as a RecyclerView card and handles its buttons. The adapter calls bind() to fill
 * the card from a ThemeItem. After that, bind() does nothing until recycle() or the closing of the
 * info dialog clears the bound flag. Tapping the card body swaps the details for a screenshots
 * panel that is inflated on demand and added to mainLinearLayout. The back button removes that
 * panel with an animation, and recycle() removes it without one. setReadOnly() takes effect for
 * tag chips only at bind() time, and setFullInfo() only when the dialog is opened, so both must be
 * set before then.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.themes;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.zenveza.gmanrainy.emuithemestore.dialogs.ThemeInfoDialog;
import com.zenveza.gmanrainy.emuithemestore.utils.UiUtils;
import com.zenveza.gmanrainy.emuithemestore.download.DownloadListener;
import com.zenveza.gmanrainy.emuithemestore.download.ThemeDownloader;
import com.zenveza.gmanrainy.emuithemestore.models.ThemeItem;
import com.zenveza.gmanrainy.themestore.R;

/**
 * Card for one theme. bind() runs only once until the bound flag is cleared; recycle() clears it
 * so a recycled holder can show another theme.
 */
public class ThemeAdapterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Filled by ButterKnife.bind() in the constructor. bubblesRelativeLayout is bound as optional
     * and may stay null; every other field here is required.
     */
    @BindView(R.id.cardview_main_constraintlayout)
    ConstraintLayout mainConstraintLayout;
    @BindView(R.id.cardview_tumbnile_imageview)
    SimpleDraweeView previewImageView;
    @BindView(R.id.cardview_main_linearlayout)
    LinearLayout mainLinearLayout;
    @BindView(R.id.theme_title_textview)
    TextView themeTitleTextView;
    @BindView(R.id.theme_author_textview)
    TextView themeAuthorTextView;
    @BindView(R.id.theme_version_textview)
    TextView themeVersionTextView;
    @BindView(R.id.theme_downloads_textview)
    TextView themeDownloadsView;
    @BindView(R.id.tagsLinearLayout)
    LinearLayout tagsLinearLayout;
    @BindView(R.id.download_theme_button)
    Button downloadThemeButton;
    @BindView(R.id.alert_more_button)
    ImageButton moreButton;
    @BindView(R.id.bubblesRelativeLayout)
    RelativeLayout bubblesRelativeLayout;

    /**
     * Card root; its context feeds the inflaters, the info dialog, the downloader and the
     * searches.
     */
    private View rootView;
    private ThemeItem theme;
    /**
     * When true, tag chips created by later bind() calls and the author name do not open searches.
     */
    private boolean readOnly = false;
    /**
     * Screenshots panel. It is null until first shown and is set back to null by hide and reset,
     * which forces a fresh inflate on the next show.
     */
    private ConstraintLayout screenshotsContainer = null;
    /**
     * Never cleared once inflateScreenshots() runs, so isScreenshotsReady() also requires a
     * non-null container.
     */
    private boolean screenshotsInflated = false;
    /**
     * Set at the end of bind(). It is cleared when the info dialog closes, which forces a
     * rebind, and when the holder is recycled.
     */
    private boolean bound = false;
    /**
     * True from the start of showScreenshots() until hide or reset. It makes a second show or hide
     * return early.
     */
    private boolean screenshotsVisible = false;
    /**
     * Set when the download listener reports start and cleared at finish. Download clicks are
     * ignored while it is true.
     */
    private boolean downloading = false;
    /**
     * Passed to ThemeInfoDialog each time the dialog is created.
     */
    private boolean fullInfo = false;
    /**
     * These three views live inside screenshotsContainer and are looked up again on every
     * inflateScreenshots() call.
     */
    private View screenshotsLayout;
    private LinearLayout screenshotsLinearLayout;
    private View backButton;

    public ThemeAdapterViewHolder(View view) {
        super(view);

        // Must run before any bound field is used; it also wires onClick through the generated
        // binding class.
        ButterKnife.bind(this, view);

        rootView = view;
    }

    private void addTag(String tag) {
        addTagView(tag, false);
    }

    /**
     * Inflates a tag chip with no parent, sizes it to its text at full row height with 5 px
     * margins, and appends it to tagsLinearLayout. A click handler is added only when the chip is
     * clickable and readOnly is false at this moment, so a later setReadOnly() does not change
     * existing chips.
     */
    private void addTagView(String s, boolean isClickable) {
        LayoutInflater layoutInflater = LayoutInflater.from(rootView.getContext());
        TextView textView = (TextView) layoutInflater.inflate(R.layout.tag_item, null, false);
        textView.setText(s);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.setMarginStart(5);
        layoutParams.setMarginEnd(5);
        textView.setLayoutParams(layoutParams);
        tagsLinearLayout.addView(textView);
        if (isClickable && !readOnly) {
            textView.setOnClickListener(v -> ThemeCardUtils.openThemeSearch(rootView.getContext(), "tag", s));
        }
    }

    /**
     * Animates the panel out and hands ThemeCardUtils.animate a second callback that detaches,
     * empties and nulls the panel, then animates the details layout back in. The flag is cleared
     * first so a repeated back tap returns early. The null check skips the teardown if a reset
     * already removed the panel.
     */
    private void hideScreenshots() {
        if (!screenshotsVisible) {
            return;
        }
        screenshotsVisible = false;
        ThemeCardUtils.animate(screenshotsContainer, R.anim.cardview_translate_swipe_right_preview, () -> null, () -> {
            if (screenshotsContainer != null) {
                mainLinearLayout.removeView(screenshotsContainer);
                screenshotsContainer.removeAllViews();
                screenshotsContainer = null;
                ThemeCardUtils.animate(mainConstraintLayout, R.anim.cardview_translate_swipe_right_to_left, () -> {
                    mainConstraintLayout.setVisibility(View.VISIBLE);
                    return null;
                }, null);
            }
            return null;
        });
    }

    private boolean isBound() {
        return bound;
    }

    /**
     * Instant variant used by recycle(). It detaches the panel, shows the details again and
     * removes every screenshot view except the first child; with 5 children, removeViews(1, 4)
     * leaves one. Exceptions are swallowed, and nothing happens when screenshots are not showing.
     */
    private void resetScreenshots() {
        if (!screenshotsVisible) {
            return;
        }
        try {
            mainLinearLayout.removeView(screenshotsContainer);
            screenshotsContainer = null;
            screenshotsLayout.setVisibility(View.GONE);
            mainConstraintLayout.setVisibility(View.VISIBLE);
            screenshotsLinearLayout.removeViews(1, screenshotsLinearLayout.getChildCount() - 1);
            screenshotsVisible = false;
        } catch (Exception ignore) {
        }
    }

    private boolean isScreenshotsReady() {
        return screenshotsInflated && screenshotsContainer != null;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Clears old chips first so a rebind does not stack duplicates. Labels split on "/" become
     * plain chips, and tags split on "," become clickable ones. For example, labels "dark/blue"
     * plus tags "clock,icons" give four chips, and the last two open a tag search. String.split
     * keeps inner empty parts, so "a,,b" adds an empty chip.
     */
    private void bindTags() {
        tagsLinearLayout.removeAllViews();
        if (theme.getLabels().length() > 0) {
            String[] tags = theme.getLabels().split("/");
            for (String string : tags) {
                addTag(string);
            }
        }
        if (theme.getTags().length() > 0) {
            String[] fileTags = theme.getTags().split(",");
            for (String string : fileTags) {
                addTagView(string, true);
            }
        }
    }

    /**
     * The root context is cast to Activity, so the card must be hosted in one. On close, bound is
     * cleared so bind(theme) runs again and redraws the card from the same ThemeItem.
     */
    private void showInfoDialog() {
        new ThemeInfoDialog((Activity) rootView.getContext(), rootView.getContext(), theme, fullInfo) {
            @Override
            public void onClosed() {
                super.onClosed();
                bound = false;
                bind(theme);
            }
        }.show();
    }

    /**
     * Inflates again when the container was nulled by a hide or reset, and adds the panel beside
     * the details. The animate callbacks hide the details, then show the panel and slide it in.
     * Screenshots are loaded into screenshotsLinearLayout after animate() is called.
     */
    private void showScreenshots() {
        if (screenshotsVisible) {
            return;
        }
        screenshotsVisible = true;
        if (!isScreenshotsReady()) {
            inflateScreenshots();
        }
        mainLinearLayout.addView(screenshotsContainer);
        ThemeCardUtils.prepareScreenshots();
        ThemeCardUtils.animate(mainConstraintLayout, R.anim.cardview_translate_swipe_right_preview, () -> {
                    mainConstraintLayout.setVisibility(View.GONE);
                    return null;
                }, () -> {
                    screenshotsContainer.setVisibility(View.VISIBLE);
                    ThemeCardUtils.animate(screenshotsContainer, R.anim.cardview_translate_swipe_right_to_left, null, null);
                    return null;
                }
        );

        ThemeCardUtils.loadScreenshots(screenshotsLinearLayout, theme);
    }

    /**
     * Returns at once while bound, so a call with a different theme is ignored until recycle() or
     * a dialog close clears the flag. Otherwise it loads the preview through Fresco's request and
     * controller builders, fills the texts, the download button, the tags, the rating and, if the
     * layout has it, the bubbles area. bound is set last.
     */
    public void bind(ThemeItem theme) {
        if (isBound()) {
            return;
        }

        this.theme = theme;

        ImageRequest requestPreview = ImageRequestBuilder.newBuilderWithSource(theme.getPreviewUri()).z(true).build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().C(requestPreview).E(previewImageView.getController()).build();
        previewImageView.setController(controller);

        themeTitleTextView.setText(theme.getTitle());
        themeAuthorTextView.setText(theme.getAuthor());
        themeVersionTextView.setText(theme.getVersion());
        themeDownloadsView.setText(theme.getDownloads());

        ThemeCardUtils.setupDownloadButton(theme, downloadThemeButton);

        bindTags();

        // The rating view has no bound field and is looked up by id on each bind.
        ThemeCardUtils.setRating(theme.getRating(), rootView.findViewById(R.id.rating_imageview));

        // bubblesRelativeLayout is bound as optional, so layouts without it skip this step.
        if (bubblesRelativeLayout != null) {
            ThemeCardUtils.addBubbles(theme, bubblesRelativeLayout);
        }

        bound = true;
    }

    /**
     * Inflates with rootView only as the source of layout params (attachToRoot false);
     * showScreenshots() attaches the panel to mainLinearLayout. The child lookups and back-button
     * listener run on every call, even when the container already exists.
     */
    public void inflateScreenshots() {
        if (screenshotsContainer == null) {
            LayoutInflater layoutInflater =
                    LayoutInflater.from(rootView.getContext());
            screenshotsContainer = (ConstraintLayout) layoutInflater.inflate(
                    R.layout.screenshots_horizontalscrollview_layout,
                    (ViewGroup) rootView,
                    false
            );
        }
        screenshotsLayout = screenshotsContainer.findViewById(R.id.screenshots_constraintlayout);
        screenshotsLinearLayout = (LinearLayout) screenshotsContainer.
                findViewById(R.id.screenshots_linearlayout);
        backButton = screenshotsContainer.findViewById(
                R.id.backFloatingActionButton
        );
        backButton.setOnClickListener(v -> hideScreenshots());
        screenshotsInflated = true;
    }

    /**
     * Call this when the adapter recycles the holder. It drops any open screenshots panel without
     * animation and clears bound, so the next bind() shows the new theme.
     */
    public void recycle() {
        resetScreenshots();
        bound = false;
    }

    public void setFullInfo(boolean fullInfo) {
        this.fullInfo = fullInfo;
    }

    /**
     * Every id listed here gets a debounced listener from the binding class, and each listener
     * forwards to this method.
     */
    @OnClick({
            R.id.alert_theme_button,
            R.id.download_theme_button,
            R.id.theme_author_textview,
            R.id.follow_theme_button,
            R.id.share_theme_button,
            R.id.alert_more_button,
            R.id.cardview_main_constraintlayout,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alert_more_button:
                showInfoDialog();
                break;
            case R.id.download_theme_button:
                // The button text switches to downloading when the listener reports start and to
                // apply when it reports finish.
                if (!downloading) {
                    ThemeDownloader downloader = new ThemeDownloader(rootView.getContext(), theme);
                    downloader.setListener(new DownloadListener() {
                        @Override
                        public void onFinished() {
                            super.onFinished();
                            downloading = false;
                            UiUtils.runOnUiThread(() -> {
                                downloadThemeButton.setText(R.string.apply_theme);
                            });
                        }

                        @Override
                        public void onStarted() {
                            super.onStarted();
                            downloading = true;
                            UiUtils.runOnUiThread(() -> {
                                downloadThemeButton.setText(R.string.downloading_theme);
                            });
                        }
                    });
                    downloader.start();
                }
                break;
            case R.id.follow_theme_button:
                ThemeCardUtils.followTheme(rootView.getContext(), theme);
                break;
            case R.id.share_theme_button:
                ThemeCardUtils.shareTheme(rootView.getContext(), theme);
                break;
            case R.id.cardview_main_constraintlayout:
                showScreenshots();
                break;
            case R.id.theme_author_textview:
                // Checked at click time, unlike tag chips, which check readOnly when they are
                // created.
                if (!readOnly) {
                    ThemeCardUtils.openThemeSearch(rootView.getContext(), "designer", theme.getDesignerId());
                }
                break;
            default:
                break;
        }
    }
}
