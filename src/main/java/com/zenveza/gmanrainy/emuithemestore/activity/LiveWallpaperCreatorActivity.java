/*
 * Builds a stack of wallpaper layers from picked images and keeps a LayerInfo list whose positions
 * match the layer IDs given to the layers view. A picked image (request code 0) is decoded, shrunk
 * and added to the view under the next index, and then a LayerInfo is appended. When the view
 * reports a removal, the entry at that index is dropped and the list is compacted. The listener
 * set in onCreate keeps the list in step with the view.
 */
package com.zenveza.gmanrainy.emuithemestore.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenveza.gmanrainy.emuithemestore.databinding.LiveWallpaperCreatorBinding;
import com.zenveza.gmanrainy.emuithemestore.livewallpaper.LayerInfo;
import com.zenveza.gmanrainy.emuithemestore.utils.BitmapUtils;
import com.zenveza.gmanrainy.emuithemestore.views.LiveWallpaperLayers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LiveWallpaperCreatorActivity extends AppCompatActivity {

    private LiveWallpaperCreatorBinding binding;

    /**
     * A layer's index in this list is the ID passed to the layers view; a removal shifts every
     * later entry down by one.
     */
    private List<LayerInfo> layers;

    public LiveWallpaperCreatorActivity() {
        layers = new ArrayList<>();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LiveWallpaperCreatorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.layersView.setListener(new LiveWallpaperLayers.LayersListener() {
            @Override
            public void onLayersChanged() {
                super.onLayersChanged();
                refreshLayers();
            }

            @Override
            public void onLayerSelected(int layer) {
                super.onLayerSelected(layer);
            }

            @Override
            public void onLayerRemoved(int layer) {
                super.onLayerRemoved(layer);
                // With an int argument, List.remove deletes by position, so removing layer 1 from
                // [A, B, C] leaves [A, C].
                layers.remove(layer);
                removeNullLayers();
            }
        });
    }

    private void refreshLayers() {
    }

    /**
     * Builds a new list without null entries and replaces the field with it, so the old list
     * object keeps its contents.
     */
    private void removeNullLayers() {
        List<LayerInfo> temp = new ArrayList<>();
        for (LayerInfo info : layers) {
            if (info != null) {
                temp.add(info);
            }
        }
        layers = temp;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            final String res = data.getData().getPath();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap emptyData;
            // An IOException while opening or reading makes the method return before the view or
            // the list is touched, so no layer is added; the stream is closed either way.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                emptyData = BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                return;
            }

            // The new ID is the current count: with two layers, the image becomes layer 2 and is
            // scaled to a fifth of its size.
            int layerID = layers.size();
            binding.layersView.addLayer(layerID, BitmapUtils.scale(emptyData, 0.2f, true));

            // Both branches append, because layerID equals the list size; with two layers, add(2,
            // ...) puts the entry at the end.
            if (layers.size() == 0) {
                layers.add(new LayerInfo());
            } else {
                layers.add(layerID, new LayerInfo());
            }
        }
    }
}
