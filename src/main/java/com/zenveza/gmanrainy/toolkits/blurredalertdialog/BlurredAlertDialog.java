package com.zenveza.gmanrainy.toolkits.blurredalertdialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Dialog whose window fills the screen and shows a blurred capture of the activity behind the
 * content view given to {@link #setView(View)}. Subclasses set their options in
 * {@link #configure()}, which runs before the first show.
 */
public class BlurredAlertDialog extends Dialog {
    private static final float DIM_AMOUNT = 0.6f;

    private final Activity activity;
    private final FrameLayout container;
    private View view;
    private boolean viewLaidOut = false;
    private boolean configured = false;
    private int viewGravity = Gravity.CENTER;
    private float widthScale = 0.9f;
    private float heightScale = 0f;
    private boolean applyBlurAfterShowing = false;
    private boolean dismissable = true;

    /**
     * Sets the blur settings for every dialog shown afterwards.
     */
    public static void init(ConfigKt config) {
        BlurHelper.config = config;
    }

    public BlurredAlertDialog(Activity activity, Context context) {
        super(context);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new FrameLayout(getContext());
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * For a context that wraps an activity, such as another dialog's; the screen of that activity
     * is blurred.
     */
    public BlurredAlertDialog(Context context) {
        this(findActivity(context), context);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Sets the window up: full screen, transparent until the blur arrives, and dimmed instead when
     * blur is off. Overrides set their options and then call this.
     */
    public void configure() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (BlurHelper.config.getBlurEnabled()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(DIM_AMOUNT);
        }
    }

    /**
     * The content view, placed by {@link #setViewGravity(int)} and sized by setScaleSize. It may be
     * replaced at any time, also while showing.
     */
    public void setView(View view) {
        container.removeAllViews();
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, viewGravity));
        this.view = view;
        viewLaidOut = false;
    }

    public void setViewGravity(int gravity) {
        viewGravity = gravity;
        viewLaidOut = false;
    }

    /**
     * Content width and height as parts of the screen's; 0 wraps the content. The default is 90 %
     * of the width and the content's height.
     */
    public void setScaleSize(float widthScale, float heightScale) {
        this.widthScale = widthScale;
        this.heightScale = heightScale;
        viewLaidOut = false;
    }

    public void setScaleSize(float widthScale) {
        setScaleSize(widthScale, heightScale);
    }

    /**
     * True shows the dialog first and captures the screen afterwards; false captures it just
     * before showing.
     */
    public void setApplyBlurAfterShowing(boolean applyBlurAfterShowing) {
        this.applyBlurAfterShowing = applyBlurAfterShowing;
    }

    /**
     * Whether back and a tap outside the content view close the dialog.
     */
    public void setDismissable(boolean dismissable) {
        setCancelable(dismissable);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        dismissable = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        dismissable = cancel;
    }

    @Override
    public void show() {
        if (!configured) {
            configured = true;
            configure();
        }
        layOutView();
        boolean blur = BlurHelper.config.getBlurEnabled() && activity != null;
        if (blur && !applyBlurAfterShowing) applyBlur();
        super.show();
        if (blur && applyBlurAfterShowing) getWindow().getDecorView().post(this::applyBlur);
    }

    private void layOutView() {
        if (view == null || viewLaidOut) return;
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = viewGravity;
        params.width = widthScale > 0 ? (int) (metrics.widthPixels * widthScale) : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = heightScale > 0 ? (int) (metrics.heightPixels * heightScale) : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
        viewLaidOut = true;
    }

    private void applyBlur() {
        BlurHelper.blurScreen(activity, bitmap -> {
            BitmapDrawable background = new BitmapDrawable(getContext().getResources(), bitmap);
            getWindow().setBackgroundDrawable(background);
            if (BlurHelper.config.getFadeIn()) {
                background.setAlpha(0);
                ValueAnimator animator = ValueAnimator.ofInt(0, 255);
                animator.setDuration(BlurHelper.config.getAnimationDuration());
                animator.addUpdateListener(it -> background.setAlpha((int) it.getAnimatedValue()));
                animator.start();
            }
        });
    }

    /**
     * The blur of this showing is dropped, so the next show starts from a fresh capture.
     */
    @Override
    protected void onStop() {
        super.onStop();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The window covers the whole screen, so taps beside the content view arrive here; when
     * dismissable, lifting the finger outside the content view cancels the dialog.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissable && view != null && event.getAction() == MotionEvent.ACTION_UP) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            float x = event.getX() - location[0];
            float y = event.getY() - location[1];
            if (x < 0 || y < 0 || x > view.getWidth() || y > view.getHeight()) {
                cancel();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
