/*
 * A panel listing wallpaper layers as image buttons, with an add button and two offset seek bars
 * inflated through view binding. Taps, long presses and the add button are forwarded to a
 * Listener, and a long press also removes that layer's button. The listener may be set at any
 * time, since each handler checks for null when it fires.
 */
package com.zenveza.gmanrainy.emuithemestore.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.databinding.LiveWallpaperLayersBinding;
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.LayersConfig;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

public class LiveWallpaperLayers extends LinearLayout {
    private final LiveWallpaperLayersBinding binding;
    private LinearLayout layersLinearLayout;
    private final LayersConfig layersConfig = new LayersConfig();
    private Listener listener;

    /**
     * Every method is empty, so a subclass overrides only the events it needs.
     */
    public static class Listener {
        public void onClickItem(int layer) {
        }

        public void onRemove(int layer) {
        }

        public void onClickAdd() {
        }

    }

    public LiveWallpaperLayers(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attach true adds the layout as children of this view, which is why
        // initViews can look up views by id afterwards.
        binding = LiveWallpaperLayersBinding.inflate(LayoutInflater.from(context), this, true);

        initViews();
        initLayerSettings();

    }

    public void addLayer(final int position, Bitmap bitmap) {
        // Inflated with this as parent but not attached, so the button gets layout params from its
        // layout file before going into the inner list.
        ImageButton imageButton = (ImageButton) LayoutInflater.from(getContext()).inflate(R.layout.layer_button, this, false);
        imageButton.setTag(position);
        imageButton.setImageDrawable(new BitmapDrawable(getResources(), bitmap));

        // Handlers report the position given to addLayer, not the button's current index, so it
        // stays the same after other buttons are removed.
        imageButton.setOnClickListener(v -> {
            if (listener != null)
                listener.onClickItem(position);
        });

        imageButton.setOnLongClickListener(v -> {
            layersLinearLayout.removeView(v);
            if (listener != null)
                listener.onRemove(position);
            return true;
        });

        // position must lie between 0 and the list's child count; with two buttons, 1 inserts
        // between them.
        layersLinearLayout.addView(imageButton, position);

    }

    private void initViews() {
        layersLinearLayout = findViewById(R.id.layersLinearLayout);
        findViewById(R.id.addLayerButton).setOnClickListener((v) -> {
            if (listener != null)
                listener.onClickAdd();
        });

    }

    private void initLayerSettings() {
        binding.offsetXTickSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
            }
        });


        binding.offsetYTickSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
