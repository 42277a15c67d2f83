/*
 * Full-screen AlertDialog that captures the host Activity's window, blurs the capture, and fades
 * it in as its own window background. The capture starts in the constructor when
 * getScreenAfterCreate is true, otherwise on each onStart. On O and later it runs through
 * PixelCopy with a background HandlerThread and darkens the image before blurring. Earlier
 * versions screenshot the decor view synchronously. On O and later the fade posts to rootView, so
 * setView must have been called by then. onStart also sets the platform panel's gravity, and a
 * cancelable dialog dismisses on a release outside rootView.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.utils.ImageHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;

public class BlurredAlertDialog extends AlertDialog {
    private View rootView;
    private BitmapDrawable blurredDrawable;
    private Bitmap backgroundBitmap;
    /**
     * Fade duration in milliseconds for the background ValueAnimator.
     */
    private int blurSpeed = 300;
    private int width;
    private int height;
    private Activity activity;
    private boolean cancelable = true;
    private int gravity = Gravity.CENTER;
    private final String TAG = "BlurredAlertDialog";
    /**
     * When true the capture starts in the constructor; when false, every onStart takes a fresh
     * capture.
     */
    private boolean getScreenAfterCreate = false;

    public BlurredAlertDialog(Activity activity, Context context) {
        super(context, R.style.BlurredAlertDialogStyle);
        this.activity = activity;
        fullScreenAlert();
    }

    public BlurredAlertDialog(Activity activity, Context context, boolean getScreenAfterCreate) {
        super(context, R.style.BlurredAlertDialogStyle);
        this.activity = activity;
        this.getScreenAfterCreate = getScreenAfterCreate;
        if (getScreenAfterCreate) {
            // Snapshots the Activity as it looks when the dialog is built, before the dialog is
            // shown.
            getScreen(activity.getWindow(), activity.getWindow().getDecorView());
        }
        fullScreenAlert();
    }

    @Override
    public void onStart() {
        if (!getScreenAfterCreate) {
            // Capturing here means each re-show of the same dialog blurs the current state of the
            // Activity.
            getScreen(activity.getWindow(), activity.getWindow().getDecorView());
        }
        moveToCenter();
    }

    private void getScreen(Window window, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Posting defers the capture to the decor view's message queue. createBitmap throws if
            // the view's width or height is still zero at that point.
            view.post(() -> {
                backgroundBitmap = Bitmap.createBitmap(view.getWidth(),
                        view.getHeight(), Bitmap.Config.ARGB_8888);
                if (backgroundBitmap != null) {
                    // PixelCopy delivers its result on this thread's looper, so the tint and blur
                    // run off the main thread. quitSafely at the end of the callback stops the
                    // thread.
                    HandlerThread handlerThread = new HandlerThread("PixelCopier");
                    handlerThread.start();
                    PixelCopy.request(window, backgroundBitmap, (copyResult) -> {
                        if (copyResult == PixelCopy.SUCCESS) {
                            // Darkens the capture with dimColor, then blurs it with radius 10.
                            // Alpha starts at 0 so the fade can raise it to 255.
                            blurredDrawable = new BitmapDrawable(getContext().getResources(),
                                    ImageHelper.BlurBuilder.blur(getContext(), ImageHelper.tintImage(backgroundBitmap,
                                            getContext().getColor(R.color.dimColor), PorterDuff.Mode.DARKEN), 10f));
                            blurredDrawable.setAlpha(0);
                            setBlurredBackground();
                        } else {
                            Log.e(TAG, "copy error");
                        }
                        handlerThread.quitSafely();
                    }, new Handler(handlerThread.getLooper()));
                } else {
                    Log.e(TAG, "backgroundBitmap == null");
                }
            });

        } else {
            // Before O the screenshot and blur run synchronously on the calling thread, with no
            // dimColor tint.
            backgroundBitmap = Utils.getViewScreenshotBitmap(activity.getWindow().getDecorView());
            blurredDrawable = new BitmapDrawable(getContext().getResources(), ImageHelper.BlurBuilder.blur(getContext(), backgroundBitmap, 10f));
            blurredDrawable.setAlpha(0);
            setBlurredBackground();
        }
    }

    /**
     * Fades the background alpha from 0 to 255 over blurSpeed (300 ms). Posting runs the animator
     * on the main thread. On O and later rootView must already be set through setView.
     */
    private void setBlurredBackground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new Thread(() ->
                    rootView.post(() -> {
                        ValueAnimator anim = ValueAnimator.ofInt(0, 255);
                        anim.setDuration(blurSpeed);
                        anim.addUpdateListener((it) -> {
                            // Each animation frame sets the new alpha and reassigns the drawable
                            // as the window background.
                            blurredDrawable.setAlpha((int) it.getAnimatedValue());
                            getWindow().setBackgroundDrawable(blurredDrawable);
                        });
                        anim.start();
                    })).start();
        } else {
            // Before O the post goes through the Activity decor view, so this path does not need
            // rootView.
            activity.getWindow().getDecorView().post(() -> {
                ValueAnimator anim = ValueAnimator.ofInt(0, 255);
                anim.setDuration(blurSpeed);
                anim.addUpdateListener((it) -> {
                    blurredDrawable.setAlpha((int) it.getAnimatedValue());
                    getWindow().setBackgroundDrawable(blurredDrawable);
                });
                anim.start();
            });
        }
    }

    public void onShow() {
        Log.d("BlurredAlertDialog", "onShow");
    }

    private void fullScreenAlert() {
        // MATCH_PARENT in both directions lets the blurred background cover the whole screen. On O
        // and later the change is posted to the dialog's decor view rather than applied at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().post(() ->
                    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void moveToCenter() {
        // Finds the platform dialog panel by the framework id "parentPanel" and sets its gravity.
        // The cast requires the panel to carry FrameLayout params, and the panel must exist when
        // onStart runs.
        View container = findViewById(getContext().getResources().getIdentifier("parentPanel", "id", "android"));
        ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity = gravity;
    }

    /**
     * Only moveToCenter reads this value, so it takes effect on the next onStart.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void setView(View view) {
        super.setView(view);
        // Keeps the content view for the outside-touch test, the focus relayout and the post in
        // the O and later fade.
        rootView = view;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Requests a relayout of the content each time window focus changes. rootView must already
        // be set by then.
        rootView.requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cancelable) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int[] coordinates = new int[2];
                // Compares screen coordinates with the touch's raw screen coordinates. For
                // example, rootView at (0,1200) sized 1080x720 gives Rect(0,1200,1080,1920), so a
                // release at y=800 falls outside and dismisses.
                rootView.getLocationOnScreen(coordinates);
                Rect dialogRect = new Rect(
                        coordinates[0],
                        coordinates[1],
                        coordinates[0] + rootView.getWidth(),
                        coordinates[1] + rootView.getHeight());

                Log.d("onTouchEvent", dialogRect.top + " " + dialogRect.bottom + " " + dialogRect.left + " " + dialogRect.right);

                if (!dialogRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    dismiss();
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Mirrors the flag locally because onTouchEvent reads it for outside-touch dismissal.
        this.cancelable = cancelable;
    }
}
