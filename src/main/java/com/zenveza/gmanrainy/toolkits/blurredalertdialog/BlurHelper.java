package com.zenveza.gmanrainy.toolkits.blurredalertdialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

import androidx.core.util.Consumer;

/**
 * Captures an activity's screen and blurs it, for the background of the blurred dialogs.
 */
public final class BlurHelper {
    /**
     * The blur runs on a copy this many times smaller; stretching it back over the screen smooths
     * it further.
     */
    private static final int DOWNSCALE = 4;
    private static final int DARKEN_COLOR = 0x66000000;

    static ConfigKt config = new ConfigKt();

    private BlurHelper() {
    }

    /**
     * Passes a blurred copy of the activity's screen to onBlurred, on the main thread. Nothing is
     * passed while the window has no size yet.
     */
    public static void blurScreen(Activity activity, Consumer<Bitmap> onBlurred) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        if (decorView.getWidth() == 0 || decorView.getHeight() == 0) return;
        Bitmap screen = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        if (config.getBlurMethod() == BlurMethod.PIXEL_COPY
                && Build.VERSION.SDK_INT >= Math.max(config.getPixelCopyMinSdk(), Build.VERSION_CODES.O)) {
            try {
                PixelCopy.request(window, screen, result -> {
                    if (result != PixelCopy.SUCCESS) decorView.draw(new Canvas(screen));
                    onBlurred.accept(blur(screen));
                }, new Handler(Looper.getMainLooper()));
                return;
            } catch (IllegalArgumentException noSurface) {
                // The window has no surface to copy from; its views are drawn below instead.
            }
        }
        decorView.draw(new Canvas(screen));
        onBlurred.accept(blur(screen));
    }

    /**
     * A blurred, smaller copy of the screen, darkened when the config asks for it. The screen
     * bitmap is recycled.
     */
    static Bitmap blur(Bitmap screen) {
        int width = Math.max(1, screen.getWidth() / DOWNSCALE);
        int height = Math.max(1, screen.getHeight() / DOWNSCALE);
        Bitmap small = Bitmap.createScaledBitmap(screen, width, height, true);
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        if (small != screen) small.recycle();
        screen.recycle();
        int radius = Math.max(1, Math.round(config.getBlurRadius() / DOWNSCALE));
        // Two rounds of box blur over rows and columns come close to a gaussian blur.
        for (int round = 0; round < 2; round++) {
            boxBlur(pixels, buffer, height, width, width, 1, radius);
            boxBlur(buffer, pixels, width, height, 1, width, radius);
        }
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        if (config.getDarkenBackground()) new Canvas(blurred).drawColor(DARKEN_COLOR);
        return blurred;
    }

    /**
     * Averages each pixel with its neighbours up to radius away along one direction: lines of
     * length pixels start lineStride apart, and neighbours lie step apart.
     */
    private static void boxBlur(int[] src, int[] dst, int lines, int length, int lineStride, int step, int radius) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStride;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int color = src[start + k * step];
                    a += color >>> 24;
                    r += (color >> 16) & 0xFF;
                    g += (color >> 8) & 0xFF;
                    b += color & 0xFF;
                    count++;
                }
                dst[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
