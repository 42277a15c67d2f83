/*
 * Base class whose callbacks all have empty bodies, so a subclass overrides only the events it
 * needs: loaded icon, border, mask or background bitmaps with their sizes, completion, or a
 * loading error.
 */
package com.zenveza.gmanrainy.emuithemestore.iconrepacker;

import android.graphics.Bitmap;

public class BitmapCallback {

    public void iconIsLoaded(String path, String iconName, Bitmap icon, int width, int height) {
    }

    public void borderIsLoaded(String path, Bitmap border, int width, int height) {
    }

    public void maskIsLoaded(String path, Bitmap mask, int width, int height) {
    }

    public void backgroundIsLoaded(String requestId, Bitmap back, int width, int height) {
    }


    public void onComplete() {
    }

    public void loadingError(String themePath) {
    }
}
