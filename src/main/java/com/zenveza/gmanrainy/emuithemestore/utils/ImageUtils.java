/*
 * Turns bitmaps, drawables and views into derived bitmaps, colours and JPEG files. Most helpers
 * draw into a new ARGB_8888 bitmap through a Canvas and leave their input bitmaps unchanged.
 * drawableToBitmap may instead return the drawable's own bitmap. Screenshots may lay the view out
 * first. For blurring, BlurBuilder.blur starts a new thread that calls fastblur, which scales the
 * image down and runs boxBlur once along rows and once along columns. The colour helpers average
 * the red, green and blue channels and drop alpha, and isColorDark judges a colour by its weighted
 * luminance.
 */
package com.zenveza.gmanrainy.emuithemestore.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

/**
 * Bitmap helpers: blur, colours, compression and screenshots of views.
 */
public class ImageUtils {

    /**
     * Longest side in pixels used by the two shorter compressBitmap overloads.
     */
    private static final int DEFAULT_COMPRESS_SIZE = 300;
    private static final int DEFAULT_COMPRESS_QUALITY = 80;

    /**
     * Blurs off the main thread; the listener is called on the worker thread.
     */
    public static class BlurBuilder {
        /**
         * Blurring runs on an image a fifth of the source size, so the radius counts scaled
         * pixels. Radius 5 averages 11 scaled pixels per pass, about 55 pixels of the source.
         */
        private static final float BITMAP_SCALE = 0.2f;

        public abstract static class Listener {
            public abstract void onComplete(Bitmap bitmap);
        }

        /**
         * A new thread is started per call. The float radius is rounded, so any radius below 0.5
         * becomes 0 and the listener gets only the scaled copy.
         */
        public static void blur(Context context, Bitmap image, float radius, Listener listener) {
            new Thread(() -> listener.onComplete(fastblur(image, BITMAP_SCALE, Math.round(radius)))).start();
        }
    }

    /**
     * Scales the bitmap by scale and smooths it with a box blur of the given radius (two passes,
     * horizontal then vertical). The source bitmap is left unchanged.
     */
    public static Bitmap fastblur(Bitmap source, float scale, int radius) {
        // Each side is at least 1 so createScaledBitmap never gets a zero size; e.g. 1000x3 at
        // scale 0.2 becomes 200x1.
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        // The copy gives a mutable ARGB_8888 bitmap, which setPixels below needs, whatever config
        // the source has.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) return bitmap;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        // The horizontal pass reads pixels into temp and the vertical pass reads temp back into
        // pixels, so neither pass reads the buffer it is writing.
        boxBlur(pixels, temp, width, height, radius, true);
        boxBlur(temp, pixels, width, height, radius, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel with up to radius neighbours on each side, along rows or columns. The
     * window is clipped at the edges, so fewer pixels count there: radius 2 at i = 0 averages
     * positions 0 to 2 (count 3). Sums are ints and division truncates.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    // In vertical mode line is the column and k the row.
                    int color = horizontal ? in[line * width + k] : in[k * width + line];
                    a += Color.alpha(color);
                    r += Color.red(color);
                    g += Color.green(color);
                    b += Color.blue(color);
                    count++;
                }
                int index = horizontal ? line * width + i : i * width + line;
                out[index] = Color.argb(a / count, r / count, g / count, b / count);
            }
        }
    }

    /**
     * Average of every pixelSpacing-th pixel in both directions.
     */
    public static int calculateAverageColor(Bitmap bitmap, int pixelSpacing) {
        // A spacing of 0 or less falls back to reading every pixel.
        int step = Math.max(1, pixelSpacing);
        long r = 0, g = 0, b = 0, count = 0;
        // Samples sit at multiples of step, e.g. a 10x10 bitmap with spacing 3 reads x and y in 0,
        // 3, 6, 9, which is 16 pixels.
        for (int x = 0; x < bitmap.getWidth(); x += step) {
            for (int y = 0; y < bitmap.getHeight(); y += step) {
                int color = bitmap.getPixel(x, y);
                r += Color.red(color);
                g += Color.green(color);
                b += Color.blue(color);
                count++;
            }
        }
        // count stays 0 only when the loops never run; black avoids dividing by zero.
        if (count == 0) return Color.BLACK;
        // Alpha is not read, so the result is always opaque.
        return Color.rgb((int) (r / count), (int) (g / count), (int) (b / count));
    }

    public static int calculateAverageColor(List<Integer> colors) {
        long r = 0, g = 0, b = 0;
        for (int color : colors) {
            r += Color.red(color);
            g += Color.green(color);
            b += Color.blue(color);
        }
        // An empty list divides zero sums by 1 and gives opaque black.
        int count = Math.max(1, colors.size());
        return Color.rgb((int) (r / count), (int) (g / count), (int) (b / count));
    }

    /**
     * True when the colour's luminance is below one half, so light text reads on it.
     */
    public static boolean isColorDark(int color) {
        // Pure red gives 0.299 and counts as dark; white gives 1.0 and does not.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance < 0.5;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable that holds a bitmap is not drawn again; its getBitmap result is
        // returned directly.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables reporting an intrinsic size of zero or less, and a null drawable, get a 1x1
        // bitmap; for null it stays transparent.
        int width = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
        int height = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            // setBounds changes the drawable's own bounds, which stay set after this call.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public static void compressBitmap(String sourcePath, String destinationPath) throws IOException {
        compressBitmap(sourcePath, destinationPath, DEFAULT_COMPRESS_SIZE);
    }

    public static void compressBitmap(String sourcePath, String destinationPath, int maxSize) throws IOException {
        compressBitmap(sourcePath, destinationPath, maxSize, DEFAULT_COMPRESS_QUALITY);
    }

    /**
     * Writes a JPEG whose longer side is at most maxSize; smaller images keep their size.
     */
    public static void compressBitmap(String sourcePath, String destinationPath, int maxSize, int quality) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath);
        // decodeFile gives null for a missing or undecodable file, and that is reported as an
        // IOException like a write failure.
        if (bitmap == null) throw new IOException("Cannot decode " + sourcePath);
        // The factor is capped at 1 so images only shrink: 1200x800 with maxSize 300 gives 0.25
        // and 300x200, while 200x100 keeps factor 1.
        float factor = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * factor)),
                Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
        try (FileOutputStream outputStream = new FileOutputStream(destinationPath)) {
            // JPEG has no alpha, so transparent areas are not kept; try-with-resources closes the
            // stream even if compress throws.
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The rounded rectangle is drawn first as an opaque mask, then SRC_IN keeps bitmap pixels
        // only where the mask is, leaving the corners transparent; drawing the bitmap first would
        // leave nothing to clip against.
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Draws the view as it is laid out; a view never laid out is measured with its wrap size.
     */
    public static Bitmap getViewScreenshotBitmap(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // A view with no size yet is measured without constraints and laid out at the origin,
            // which changes its bounds.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Sizes below 1 are raised to 1 because createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A copy of background with overlay drawn in its centre.
     */
    public static Bitmap overlayBitmapToCenter(Bitmap background, Bitmap overlay) {
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0f, 0f, null);
        // Offsets centre the overlay: a background 100 wide and an overlay 40 wide give x = 30. A
        // larger overlay gets a negative offset and is cut equally on both sides.
        canvas.drawBitmap(overlay, (background.getWidth() - overlay.getWidth()) / 2f,
                (background.getHeight() - overlay.getHeight()) / 2f, null);
        return result;
    }

    public static int getRandomColor() {
        Random random = new Random();
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }
}
