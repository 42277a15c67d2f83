/*
 * Sets up a free-drawing screen. It configures the DrawableView from the layout with fixed canvas,
 * zoom and stroke settings.
 */
package com.zenveza.gmanrainy.emuithemestore.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.zenveza.gmanrainy.emuithemestore.R;

import me.panavtec.drawableview.DrawableView;
import me.panavtec.drawableview.DrawableViewConfig;

public class CustomLiveWallpaperActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_live_wallpaper);

        DrawableView drawableView = findViewById(R.id.drawableView);
        // The canvas is a fixed 2000 by 2000 area whatever the screen size. Zoom runs from half to
        // ten times, and its bounds are drawn so its edges stay visible.
        DrawableViewConfig config = new DrawableViewConfig();
        config.setMaxZoom(10f);
        config.setMinZoom(0.5f);
        config.setStrokeColor(Color.BLACK);
        config.setCanvasHeight(2000);
        config.setCanvasWidth(2000);
        config.setShowCanvasBounds(true);
        config.setStrokeWidth(20.0f);
        drawableView.setConfig(config);

    }
}
