/*
 * Blurred full-screen dialog that captures the host Activity window when show() is called, or
 * earlier through makeBlurWhileShow(false), rather than in onStart. The constructor keeps the
 * Activity window and decor view for later captures. On O and later makeBlur copies that window
 * with PixelCopy, but only while the window is active. Before O it screenshots the decor view. In
 * both cases it blurs the capture, and setBlurredBackground fades the result in as this dialog's
 * window background. Both fade paths post to rootView, so setView must have been called by then.
 * Outside touches are tested in window coordinates.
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

public class FastBlurredAlertDialog extends AlertDialog {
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
    /**
     * True by default, so every show() starts a new capture; makeBlurWhileShow changes this.
     */
    private boolean makeBlurWhileShow = true;
    private int gravity = Gravity.CENTER;
    private final String TAG = "BlurredAlertDialog";
    /**
     * The Activity's window and decor view, cached at construction as the source for makeBlur.
     */
    private Window window;
    private View parentRootView;

    public FastBlurredAlertDialog(Activity activity, Context context) {
        super(context, R.style.BlurredAlertDialogStyle);
        this.activity = activity;
        window = activity.getWindow();
        parentRootView = activity.getWindow().getDecorView();
        fullScreenAlert();
    }

    @Override
    public void onStart() {
        // Only the panel gravity is applied here; capturing is tied to show() or
        // makeBlurWhileShow.
        moveToCenter();
    }

    private void setBlurredBackground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The extra thread only posts to rootView, so the animator itself runs on the UI
            // thread.
            new Thread(() ->
                    rootView.post(() -> {
                        ValueAnimator anim = ValueAnimator.ofInt(0, 255);
                        anim.setDuration(blurSpeed);
                        anim.addUpdateListener((it) -> {
                            blurredDrawable.setAlpha((int) it.getAnimatedValue());
                            getWindow().setBackgroundDrawable(blurredDrawable);
                        });
                        anim.start();
                    })).start();
        } else {
            // Before O, makeBlur calls this synchronously. rootView must therefore already be set
            // when show() or makeBlurWhileShow(false) runs.
            rootView.post(() -> {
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


    private void fullScreenAlert() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // MATCH_PARENT in both directions lets the blurred background cover the whole screen.
            // On O and later the change is posted to the dialog's decor view first.
            getWindow().getDecorView().post(() ->
                    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private void moveToCenter() {
        // Finds the framework "parentPanel" view and sets its gravity from the gravity field. The
        // cast requires FrameLayout params on that panel.
        View container = findViewById(getContext().getResources().getIdentifier("parentPanel", "id", "android"));
        ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity = gravity;
    }

    public void setGravity(int gravity) {
        // Only moveToCenter reads this value, so it takes effect on the next onStart.
        this.gravity = gravity;
    }

    @Override
    public void setView(View view) {
        super.setView(view);
        // Keeps the content view for the fades, the focus relayout and the outside-touch test.
        rootView = view;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Requests a relayout of the content each time window focus changes.
        rootView.requestLayout();
    }

    /**
     * With cancelable set, a touch released outside rootView's in-window bounds dismisses the
     * dialog.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cancelable) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int[] coordinates = new int[2];
                // getX and getY are relative to this dialog's window, which matches
                // getLocationInWindow. For example, rootView at (0,1200) sized 1080x720 spans y
                // 1200 to 1920, so a release at y=500 dismisses.
                rootView.getLocationInWindow(coordinates);
                Rect dialogRect = new Rect(
                        coordinates[0],
                        coordinates[1],
                        coordinates[0] + rootView.getWidth(),
                        coordinates[1] + rootView.getHeight());

                Log.d("onTouchEvent", dialogRect.top + " " + dialogRect.bottom + " " + dialogRect.left + " " + dialogRect.right);

                if (!dialogRect.contains((int) event.getX(), (int) event.getY())) {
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

    @Override
    public void show() {
        // The capture starts before super.show(). On O and later it is only posted, so the copy
        // and blur complete after show() has returned.
        if (makeBlurWhileShow)
            makeBlur();
        super.show();
    }

    /**
     * Passing false starts a capture immediately and show() no longer captures; passing true
     * leaves the capture to show().
     */
    public void makeBlurWhileShow(boolean makeBlur) {
        this.makeBlurWhileShow = makeBlur;
        if (!makeBlur)
            makeBlur();
    }

    private void makeBlur() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Posting defers the capture to the decor view's message queue. createBitmap throws if
            // its width or height is still zero.
            parentRootView.post(() -> {
                backgroundBitmap = Bitmap.createBitmap(parentRootView.getWidth(),
                        parentRootView.getHeight(), Bitmap.Config.ARGB_8888);
                if (backgroundBitmap != null) {
                    // PixelCopy is requested only while the Activity window is active. Otherwise
                    // nothing is captured and no background fades in.
                    if (window.isActive()) {
                        // The copy result arrives on this thread's looper, so the tint and blur
                        // run off the main thread. quitSafely stops the thread after the callback.
                        HandlerThread handlerThread = new HandlerThread("PixelCopier");
                        handlerThread.start();
                        PixelCopy.request(window, backgroundBitmap, (copyResult) -> {
                            Log.d(TAG, "copyResult " + copyResult);
                            if (copyResult == PixelCopy.SUCCESS) {
                                // Darkens the capture with dimColor, then blurs it with radius 10.
                                // Alpha starts at 0 for the fade.
                                blurredDrawable = new BitmapDrawable(getContext().getResources(),
                                        ImageHelper.BlurBuilder.blur(getContext(), ImageHelper.tintImage(backgroundBitmap,
                                                getContext().getColor(R.color.dimColor), PorterDuff.Mode.DARKEN), 10f));
                                blurredDrawable.setAlpha(0);
                                setBlurredBackground();
                            } else {
                                // possible to handle other result codes ...
                                Log.e(TAG, "copy error");
                            }
                            handlerThread.quitSafely();
                        }, new Handler(handlerThread.getLooper()));
                    }

                } else {
                    Log.e(TAG, "backgroundBitmap == null");
                }
            });

        } else {
            // Before O the screenshot and blur run synchronously. Any exception is printed and the
            // dialog stays without the blurred background.
            try {
                backgroundBitmap = Utils.getViewScreenshotBitmap(activity.getWindow().getDecorView());
                blurredDrawable = new BitmapDrawable(getContext().getResources(), ImageHelper.BlurBuilder.blur(getContext(), backgroundBitmap, 10f));
                blurredDrawable.setAlpha(0);
                setBlurredBackground();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
