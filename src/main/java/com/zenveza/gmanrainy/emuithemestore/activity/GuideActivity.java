/*
 * Runs a full-screen picture guide that steps through a fixed array of drawables with next and
 * previous buttons. currentImageId indexes images and is shared by both click listeners and
 * updateGuideImage, which shows that picture, tints the window behind it with the picture's
 * average color and reapplies the button alpha. A seek bar tracks progress on forward steps, and
 * on the last picture next and previous are hidden and the finish button is shown.
 */
package com.zenveza.gmanrainy.emuithemestore.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.cardview.widget.CardView;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;

public class GuideActivity extends BaseAppCompatActivity {

    final String TAG = "GuideActivity";

    private ImageView guideImageView;

    private View nextButton;
    private View prevButton;
    private View finishButton;
    private CardView guideCardView;

    private SeekBar progressSeekBar;

    /**
     * Filled by initImages; currentImageId must stay within 0 to countImages - 1 for
     * updateGuideImage to index it.
     */
    private int[] images;
    private int countImages = 0;
    private int currentImageId = 0;

    /**
     * Alpha is 0 to 255, so 200 leaves the button backgrounds about 78% opaque.
     */
    private final int BUTTONS_ALPHA = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // initImages must run first: initViews reads countImages for the seek bar and calls
        // updateGuideImage, which indexes images.
        initImages();
        initViews();
    }

    private void initImages() {
        images = new int[]{
                R.drawable.ic_pexels_loading,
                R.drawable.ic_login_background,
        };
        countImages = images.length;
    }

    private void initViews() {
        guideImageView = findViewById(R.id.guide_imageview);
        nextButton = findViewById(R.id.guide_next_button);
        prevButton = findViewById(R.id.guide_previous_button);
        finishButton = findViewById(R.id.guide_finish_button);
        progressSeekBar = findViewById(R.id.progress_seekbar);
        guideCardView = findViewById(R.id.guide_cardview);

        progressSeekBar.setMax(countImages);
        nextButton.setOnClickListener(clickNextButton());
        prevButton.setOnClickListener(clickPrevButton());

        updateGuideImage();
    }

    private View.OnClickListener clickNextButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With two images, a press at index 0 gives 1, which is not 2, so picture 1 is
                // shown, and since 1 equals count - 1 the buttons swap to finish.
                currentImageId++;
                if (currentImageId != countImages) {
                    progressSeekBar.setProgress(currentImageId);
                    updateGuideImage();
                    if (currentImageId == countImages - 1) {
                        nextButton.setVisibility(View.GONE);
                        prevButton.setVisibility(View.GONE);
                        finishButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }

    private View.OnClickListener clickPrevButton() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first picture instead of going below index 0.
                if (currentImageId != 0) {
                    currentImageId--;
                    updateGuideImage();
                }
            }
        };
    }

    private void updateGuideImage() {
        Log.i(TAG, "current=" + currentImageId + "; count=" + countImages);
        // Decodes the drawable to a Bitmap so its pixels can be averaged below.
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), images[currentImageId]);
        guideImageView.setImageBitmap(bitmap);
        // Average color from Utils.calculateAverageColor with argument 2, applied to the whole
        // content view so the background matches the picture.
        int bg_color = Utils.calculateAverageColor(bitmap, 2);
        findViewById(android.R.id.content).setBackgroundColor(bg_color);
        nextButton.getBackground().setAlpha(BUTTONS_ALPHA);
        prevButton.getBackground().setAlpha(BUTTONS_ALPHA);
        finishButton.getBackground().setAlpha(BUTTONS_ALPHA);
    }
}
