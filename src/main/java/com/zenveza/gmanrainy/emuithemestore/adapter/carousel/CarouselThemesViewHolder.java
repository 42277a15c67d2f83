/*
 * Fills a discrete scroll view with theme items and tints the card's background with a blurred
 * copy of the current item's bitmap. The constructor does all of the wiring, and only when the
 * list is non-empty. The adapter's load callback caches each bitmap by position and blurs the one
 * at position 0. The item callback blurs the cached bitmap for whichever index it receives. Each
 * blur crossfades the background and then fades the title to white or black so it stays readable.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.carousel;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenveza.gmanrainy.emuithemestore.Logger;
import com.zenveza.gmanrainy.emuithemestore.utils.BitmapUtils;
import com.zenveza.gmanrainy.emuithemestore.utils.EmojiUtils;
import com.zenveza.gmanrainy.emuithemestore.utils.UiUtils;
import com.zenveza.gmanrainy.emuithemestore.model.ThemeItem;
import com.zenveza.gmanrainy.themestore.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.List;

public class CarouselThemesViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.discretescrollview)
    DiscreteScrollView discreteScrollView;
    @BindView(R.id.top_themes_textview)
    TextView titleTextView;
    @BindView(R.id.backgroundLinearLayout)
    View backgroundLinearLayout;

    private final String logTag = CarouselThemesViewHolder.class.getSimpleName();
    /**
     * Keyed by adapter position and filled only as bitmaps finish loading. If an index has no
     * cached bitmap yet, the background stays as it is.
     */
    private SparseArray<Bitmap> bitmapCache = new SparseArray<>();
    /**
     * Written inside the posted blur task and read right after by animateTitleColor, so it always
     * holds the most recent blur.
     */
    private Bitmap blurredBitmap;
    private CarouselAdapter adapter;


    @SuppressLint("SetTextI18n")
    public CarouselThemesViewHolder(View itemView
            , List<ThemeItem> list, int category, int kind) {

        super(itemView);
        ButterKnife.bind(this, this.itemView);
        // With an empty list no adapter is created, no title is set, and the views keep whatever
        // visibility the layout gives them.
        if (list.size() > 0) {
            showViews();
            updateTitle(kind, category);

            adapter = new CarouselAdapter() {
                @Override
                public void onBitmapLoaded(int pos, Bitmap bitmap) {
                    super.onBitmapLoaded(pos, bitmap);

                    bitmapCache.put(pos, bitmap);

                    // Position 0 is blurred as soon as its bitmap arrives, so the card gets a
                    // background before any item change is reported.
                    if (pos == 0){
                        applyBlurredBackground(bitmap);
                    }
                }
            };

            // For kind 1 (icons) the adapter uses the square item layout; every other kind keeps
            // the adapter's default layout.
            if (kind == 1){
                adapter.setItemLayout(R.layout.feed_theme_item_square);
            }

            discreteScrollView.setAdapter(adapter);

            discreteScrollView.setItemTransformer(new ScaleTransformer.Builder()
                    .c(1f)
                    .d(0.8f)
                    .setPivotX(Pivot.X.CENTER)
                    .setPivotY(Pivot.Y.TOP)
                    .build());

            // The lambda logs the index it receives and, if a bitmap for that index is cached,
            // blurs it into the background.
            discreteScrollView.t((viewHolder, i) -> {
                Logger.log(logTag, "OnItemChanged: " + i);

                // indexOfKey returns a negative value when the key is absent, so uncached
                // positions are skipped rather than passing null to the blur.
                if (bitmapCache.indexOfKey(i) > -1){
                    applyBlurredBackground(bitmapCache.get(i));
                }

            });

            adapter.setItems(list);
        }
    }

    private void applyBlurredBackground(Bitmap bitmap){
        // The work is posted to the item view's queue, so the blur and the drawable swap run later
        // on that view's thread, not inside the caller. The blur uses radius 20.
        itemView.post(() -> {
            blurredBitmap = BitmapUtils.blurer.blur(itemView.getContext(), bitmap, 20);

            Drawable[] arrayDrawable = new Drawable[2];
            // The current background becomes the first layer, so the 1000 ms transition fades from
            // it to the blur. On later calls, the previous TransitionDrawable itself becomes that
            // first layer.
            arrayDrawable[0]= backgroundLinearLayout.getBackground();
            arrayDrawable[1]=new BitmapDrawable(itemView.getContext().getResources(), blurredBitmap);

            TransitionDrawable transitionDrawable = new TransitionDrawable(arrayDrawable);

            backgroundLinearLayout.setBackground(transitionDrawable);
            transitionDrawable.startTransition(1000);

            // Called only after blurredBitmap is assigned above, because the colour choice reads
            // it.
            animateTitleColor();
        });

    }

    // kind: 0 = themes, 1 = icons; category: -1 = all, 0 = free, 1 = paid
    private void updateTitle(int kind, int category){
        // If kind is 0 with a category outside -1, 0 and 1, or kind is anything other than 0 or 1,
        // the title is left unchanged. Each title is the emoji for code point 0x1F525, a space,
        // and a string resource.
        if (kind == 0){
            switch (category){
                case -1:
                    titleTextView.setText(new StringBuilder()
                            .append(EmojiUtils.fromCodePoint(0x1F525))
                            .append(" ")
                            .append(itemView.getContext().getString(R.string.top_themes)).toString());
                    break;
                case 0:
                    titleTextView.setText(new StringBuilder()
                            .append(EmojiUtils.fromCodePoint(0x1F525))
                            .append(" ")
                            .append(itemView.getContext().getString(R.string.top_free_themes)).toString());
                    break;
                case 1:
                    titleTextView.setText(new StringBuilder()
                            .append(EmojiUtils.fromCodePoint(0x1F525))
                            .append(" ")
                            .append(itemView.getContext().getString(R.string.top_paid_themes)).toString());
                    break;
            }
        } else if (kind == 1){
            titleTextView.setText(new StringBuilder()
                    .append(EmojiUtils.fromCodePoint(0x1F525))
                    .append(" ")
                    .append(itemView.getContext().getString(R.string.top_icons)).toString());
        }
    }


    private void showViews(){
        // The visibility changes go through runOnUiThread so they are applied on the UI thread.
        UiUtils.runOnUiThread(() -> {
            itemView.setVisibility(View.VISIBLE);
            backgroundLinearLayout.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.VISIBLE);
        });
    }

    // Fades the title to white or black depending on how dark the blurred background is
    private void animateTitleColor(){
        // A recycled bitmap can no longer be read, so the title keeps its current colour.
        if (blurredBitmap.isRecycled()){
            return;
        }


        int color = BitmapUtils.getAverageColor(blurredBitmap, 10);

        int currentColor = titleTextView.getCurrentTextColor();
        // Dark backgrounds get white text; anything isDark rejects gets black.
        int newColor = BitmapUtils.isDark(color) ? Color.WHITE : Color.BLACK;

        Integer colorFrom = currentColor;
        Integer colorTo = newColor;

        // Animates from the colour the title has right now, so repeated calls continue from
        // wherever an earlier fade left it. Each frame writes the interpolated ARGB value back to
        // the text over 500 ms.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);

        colorAnimation.addUpdateListener(animator -> titleTextView.setTextColor((Integer) animator.getAnimatedValue()));

        colorAnimation.setDuration(500);
        colorAnimation.start();

    }
}
