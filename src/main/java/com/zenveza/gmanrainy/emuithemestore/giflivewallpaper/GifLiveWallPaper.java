/*
 * Live wallpaper service that plays a GIF, read from the file path stored in AppPrefs and scaled
 * to the wallpaper surface. Each engine decodes the GIF with Movie, and calculateScale works out
 * the scale and offset. The draw loop runs through the shared static Handler: runEngine advances
 * the playback time in tick, draws one frame, and reposts itself every frameDuration ms while
 * visible. A REFRESH_ACTION broadcast makes the engine re-read the file and frame rate, then
 * rescale.
 */
package com.zenveza.gmanrainy.emuithemestore.giflivewallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifLiveWallPaper extends WallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener {

    static final String TAG = "GifLiveWallPaper";
    public static final String REFRESH_ACTION = "com.zenveza.gmanrainy.themestore.REFRESH_LIVE_WALLPAPER";
    /**
     * One Handler shared by all engines, bound to the looper of the thread that loads the class.
     * Each engine removes only its own runnable, so engines don't cancel each other's frames.
     */
    static Handler handler = new Handler();
    /**
     * Static slot for the most recent engine's receiver; each new engine overwrites it.
     */
    static BroadcastReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public Engine onCreateEngine() {
        Engine engine = null;
        try {
            engine = new LiveWallpaperEngine();
        } catch (IOException e) {
            Log.w(TAG, "Error creating LiveWallpaperEngine", e);
            // If the GIF can't be read, the service stops and a plain engine that draws nothing
            // is returned, as the framework needs one.
            stopSelf();
            engine = new Engine();
        }
        return engine;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        Log.i(TAG, "onSharedPreferenceChanged");
        onCreateEngine();
    }

    /**
     * Live Wallpaper Engine
     */
    class LiveWallpaperEngine extends Engine {
        private Movie movieGif;
        /**
         * Uptime in ms when playback started; mWhen is measured from here.
         */
        private long mStart;
        /**
         * Playback position in ms within the GIF. The value -1 means not started, so the first
         * tick records mStart.
         */
        private int mWhen=-1;
        /**
         * Delay between frames in ms. It is 16 until initMovie sets it to 1000/fps; for example 30
         * fps gives 33 ms by integer division.
         */
        private int frameDuration = 16;
        private int movieDuration;
        /**
         * Surface size from onSurfaceChanged; zero until then.
         */
        private int width;
        private int height;
        private float mScaleX;
        private float mScaleY;
        /**
         * Offset in GIF pixels, applied after the canvas has been scaled.
         */
        private float drawPositionX = 0;
        private float drawPositionY = 0;
        /**
         * True when a wider-than-tall GIF is scaled to the height, which shifts it left.
         */
        private boolean isLandscape = false;
        private BroadcastReceiver refreshReceiver;

        LiveWallpaperEngine() throws IOException {
            super();
            IntentFilter filter = new IntentFilter(REFRESH_ACTION);
            // Stored both in the static field and in the engine's own field; onDestroy unregisters
            // the engine's own.
            receiver = refreshReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        // Re-reads the file and frame rate, then rescales with the current surface
                        // size; the next runEngine draws the result.
                        initMovie();
                        calculateScale();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };
            // Registered only once the GIF has loaded, so a failed engine leaves no receiver.
            initMovie();
            registerReceiver(receiver, filter);
        }

        private void initMovie() throws IOException {
            // The path is read from AppPrefs on every call, so a refresh picks up a newly chosen
            // file. try-with-resources closes the stream.
            File gif = new File(AppPrefs.Companion.get(GifLiveWallPaper.this.getApplicationContext())
                    .getGifWallpaperLocation());
            try (InputStream is = new FileInputStream(gif)) {
                this.movieGif = Movie.decodeStream(is);
                movieDuration = movieGif.duration();
                // getLiveWallpapersFps must be positive, since 0 makes this integer division
                // throw.
                frameDuration = 1000/AppPrefs.Companion.get(GifLiveWallPaper.this.getApplicationContext())
                        .getLiveWallpapersFps();
            }
        }

        private void calculateScale() {
            // Portrait GIF: one uniform scale fits the width. Example: a 480x800 GIF on a
            // 1080x2340 surface scales by 2.25, giving height 1800 < 2340, so the check below
            // stretches it to 2.25 x 2.925.
            if (movieGif.height() > movieGif.width()) {
                isLandscape = false;

                mScaleX = mScaleY = (float) width / (float) movieGif.width();
            } else if (movieGif.width() > movieGif.height()) {
                isLandscape = true;
                mScaleX = mScaleY = (float) height / (float) movieGif.height();
            } else {
                isLandscape = false;
                mScaleX = (float) width / (float) movieGif.width();
                mScaleY = (float) height / (float) movieGif.height();
            }
            // If uniform scaling leaves a gap on either axis, each axis is stretched to fill
            // exactly and the landscape shift is dropped.
            if (movieGif.width() * mScaleX < width || movieGif.height() * mScaleY < height) {
                isLandscape = false;
                mScaleX = (float) width / (float) movieGif.width();
                mScaleY = (float) height / (float) movieGif.height();
            }
            // The shift is in GIF pixels because drawFrame draws after canvas.scale, which moves a
            // third of the GIF width off the left edge.
            if (isLandscape)
                drawPositionX = -movieGif.width() / 3f;
            else
                drawPositionX = 0;
        }

        /**
         * Kept in a field so removeCallbacks matches the same instance that postDelayed queued.
         */
        private final Runnable runnable = this::runEngine;

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Stops the pending frame before the receiver is removed.
            handler.removeCallbacks(runnable);
            unregisterReceiver(refreshReceiver);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Becoming visible starts the loop at once; becoming hidden removes the pending frame,
            // so drawing stops.
            if (visible) {
                runEngine();
            } else {
                handler.removeCallbacks(runnable);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int _width, int _height) {
            super.onSurfaceChanged(holder, format, _width, _height);
            width = _width;
            height = _height;
            // The scale depends on the surface size, so it is recomputed before the next frame.
            calculateScale();
            runEngine();
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
                                     float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
                    xPixelOffset, yPixelOffset);
            // Redraws on scroll, although the offsets are not used in drawing.
            runEngine();
        }

        void runEngine() {
            tick();
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                // lockCanvas can return null when the surface isn't ready. The frame is then
                // skipped, but the loop still reschedules, and finally makes sure a locked canvas
                // is always posted.
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    drawFrame(canvas);
                }

            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Removing first keeps only one frame pending, even when several callbacks call
            // runEngine.
            handler.removeCallbacks(runnable);
            if (isVisible()) {
                handler.postDelayed(runnable, frameDuration);
            }
        }

        void tick() {
            if (mWhen == -1) {
                mWhen = 0;
                mStart = SystemClock.uptimeMillis();
            } else {
                // Example: 2500 ms elapsed with a 1000 ms GIF gives mWhen 500, so playback loops.
                long dur = movieDuration;
                // Single-frame GIFs report a duration of 0
                mWhen = dur > 0 ? (int) ((SystemClock.uptimeMillis() - mStart) % dur) : 0;
            }
        }

        void drawFrame(Canvas canvas) {
            // save and restore keep the scale from piling up across frames.
            canvas.save();
            canvas.scale(mScaleX, mScaleY);
            movieGif.setTime(mWhen);
            movieGif.draw(canvas, drawPositionX, drawPositionY);
            canvas.restore();

        }
    }
}
