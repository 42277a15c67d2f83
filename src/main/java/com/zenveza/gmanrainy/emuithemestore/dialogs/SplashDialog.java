/*
 * Shows a full-screen splash dialog with an animated logo and a loading message, and closes it no
 * sooner than a minimum time after the object was built. The dialog cannot be cancelled by the
 * user, so the caller must end it with one of the close methods. The constructor fills the
 * placeholder-to-emoji map and records the start time. Each time the dialog is shown, the show
 * listener starts the logo, picks a random message and styles the window. The close methods
 * measure elapsed time against minLoadingTime and cancel either at once or from a one-shot Timer.
 * They share isClosing, which keeps overlapping closes from acting twice, and the context must be
 * an Activity because UI work is posted through it.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.utils.StringUtils;
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class SplashDialog {
    private final String TAG = "SplashDialog";
    AlertDialog alertDialog;
    private Context context;
    private View rootView;
    private TextView textView;
    private SimpleDraweeView splashImageView;
    private LottieAnimationView lottieAnimationView;

    /**
     * Set only in the constructor, so the minimum time counts from construction, not from show();
     * calling show() again does not restart it.
     */
    private Calendar startTime;
    /**
     * Maps placeholder tokens that may appear in loading messages to emoji strings;
     * setLoadingMessage() replaces each token it finds.
     */
    private Map<String, String> smilesMap = new HashMap<>();
    /**
     * Set by setLoadingMessage(String) so that onShow keeps the caller's text instead of
     * overwriting it with a random one.
     */
    private boolean isCustomLoadingMessage = false;

    private OnCloseListener onCloseListener = null;
    /**
     * Compared against elapsed whole seconds, so the effective wait is rounded by the truncation
     * in close().
     */
    private int minLoadingTime = 2; // seconds
    private int lottieAnimationResId = -1;

    /**
     * True while a close is pending; forceClose() clears it so a pending timer callback becomes a
     * no-op.
     */
    boolean isClosing = false;
    /**
     * Counter used by close(int); show() resets it to zero.
     */
    private int quantityCalls = 0;
    /**
     * Holds only the timer started by close(), so forceClose() can cancel it; the timer from
     * closeWithoutListener() is not stored here.
     */
    private Timer closeTimer = null;

    public SplashDialog(final Context context) {
        smilesMap.put("%fox-smile%", StringUtils.getEmojiByUnicode(0x1F98A));
        smilesMap.put("%space-car%", StringUtils.getEmojiByUnicode(0x1F315) + StringUtils.getEmojiByUnicode(0x1F3CE));
        smilesMap.put("%cake%", StringUtils.getEmojiByUnicode(0x1F967));
        smilesMap.put("%music%", StringUtils.getEmojiByUnicode(0x1F3B6));
        smilesMap.put("%ad%", StringUtils.getEmojiByUnicode(0x1F61D));
        smilesMap.put("%generate-bugs%", StringUtils.getEmojiByUnicode(0x1F468));
        smilesMap.put("%jack%", StringUtils.getEmojiByUnicode(0x1F383));
        smilesMap.put("%bags%", StringUtils.getEmojiByUnicode(0x1F6CD));
        smilesMap.put("%frankenstain%", StringUtils.getEmojiByUnicode(0x1F9DF));
        smilesMap.put("%vampire%", StringUtils.getEmojiByUnicode(0x1F9DB));
        smilesMap.put("%candy%", StringUtils.getEmojiByUnicode(0x1F36C));
        smilesMap.put("%party%", StringUtils.getEmojiByUnicode(0x1F389));
        smilesMap.put("%confetti%", StringUtils.getEmojiByUnicode(0x1F38A));
        smilesMap.put("%bells%", StringUtils.getEmojiByUnicode(0x1F514));
        smilesMap.put("%socks%", StringUtils.getEmojiByUnicode(0x1F9E6));
        smilesMap.put("%christmastree%", StringUtils.getEmojiByUnicode(0x1F384));

        this.context = context;

        rootView = LayoutInflater.from(context).inflate(R.layout.splash_alert, null, true);
        splashImageView = rootView.findViewById(R.id.splash_imageview);
        lottieAnimationView = rootView.findViewById(R.id.splash_lottieanimationview);
        textView = rootView.findViewById(R.id.loading_message_textview);
        startTime = Calendar.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.FullscreenSplashAlert);
        builder.setView(rootView);
        // The back button cannot dismiss the dialog, so it stays up until close(), close(int),
        // closeWithoutListener() or forceClose() is called.
        builder.setCancelable(false);
        alertDialog = builder.create();
        // Runs on every show: starts the logo animation, picks a random message unless a custom
        // one was set, then applies the window animation and background.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                loadGifImage();
                if (!isCustomLoadingMessage)
                    setLoadingMessage();
                Window window = alertDialog.getWindow();
                if (window != null) {
                    window.getAttributes().windowAnimations = R.style.SplashScreenAnimation;
                    GradientDrawable bg = new GradientDrawable();
                    bg.setColor(AppThemesHelper.getThemeColor(context, 2));
                    window.setBackgroundDrawable(bg);
                    // Sizes the root view to the decor view's size at show time so the content
                    // fills the whole window.
                    ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                    layoutParams.height = window.getDecorView().getHeight();
                    layoutParams.width = window.getDecorView().getWidth();
                }
            }
        });
    }

    public void setLottieAnimation(int rawResId) { lottieAnimationResId = rawResId; }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void addOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * Builds a Fresco controller for the raw logo resource with autoplay on, so an animated image
     * starts playing as soon as it is attached.
     */
    private void loadGifImage() {
        splashImageView.setVisibility(View.VISIBLE);
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithResourceId(R.raw.ets_logo_animation)
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(imageRequest.getSourceUri())
                .setAutoPlayAnimations(true)
                .build();
        splashImageView.setController(controller);
    }

    /**
     * Random message that will appear on splash
     */
    private void setLoadingMessage() {
        String[] messages = context.getResources().getStringArray(R.array.loading_message);
        // Picks an index from 0 to length-1 with equal chance; the string array must not be empty,
        // because nextInt(0) throws.
        String text = messages[new Random().nextInt(messages.length - 0) + 0];
        try {
            // String.replace swaps every occurrence of a token. For example, "Baking %cake%"
            // becomes "Baking " followed by the emoji mapped to %cake%.
            for (Map.Entry<String, String> entry : smilesMap.entrySet()) {
                String key = entry.getKey();
                if (text.contains(key)) {
                    text = text.replace(key, entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setText(text);
    }

    /**
     * Sets the text at once and raises the flag so the next onShow does not replace it.
     */
    public void setLoadingMessage(String text) {
        textView.setText(text);
        isCustomLoadingMessage = true;
    }

    /**
     * Resets the close(int) counter and posts show() to the UI thread, so it can be called from
     * any thread. If the dialog is already showing, nothing happens. Any exception while posting
     * is ignored.
     */
    public void show() {
        quantityCalls = 0;
        try {
            if (!alertDialog.isShowing())
                getActivity().runOnUiThread(() -> alertDialog.show());
        } catch (Exception e) {
        }
    }


    /**
     * Closes at once, with no minimum wait: it cancels a pending close() timer, clears isClosing
     * and calls the listener. The listener is called even if the dialog was not showing. cancel()
     * runs on the caller's thread.
     */
    public void forceClose() {
        if (alertDialog != null) {
            if (closeTimer != null)
                closeTimer.cancel();
            isClosing = false;
            alertDialog.cancel();
            callOnClose();
        }
    }

    /**
     * Closes the splash screen, waiting until the minimum loading time has passed.
     * Can only be used for one request per resource
     */
    public void close() {
        if (alertDialog != null) {
            // Acts only while the dialog is showing and no close is pending, so repeated calls
            // during the wait do nothing.
            if (alertDialog.isShowing() && !isClosing) {
                isClosing = true;
                Calendar newEndTime = Calendar.getInstance();
                // Integer division truncates. For example, 1700 ms elapsed gives 1 second, so
                // freeSeconds = 2 - 1 = 1 and the dialog closes after a further 1000 ms, about 2.7
                // s after construction.
                long seconds = (newEndTime.getTimeInMillis() - startTime.getTimeInMillis()) / 1000; // in seconds
                long freeSeconds = minLoadingTime - seconds;

                if (freeSeconds > 0) {
                    // run() executes on the Timer thread and posts cancel() and callOnClose() to
                    // the UI thread. On the immediate path below callOnClose() runs on the caller's
                    // thread instead.
                    final Timer timer = closeTimer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (alertDialog != null) {
                                getActivity().runOnUiThread(() -> {
                                    // Checked again on the UI thread: if forceClose() ran during
                                    // the wait, isClosing is already false, so the dialog is not
                                    // cancelled and the listener is not called a second time.
                                    if (isClosing) {
                                        isClosing = false;
                                        alertDialog.cancel();
                                        callOnClose();
                                    }
                                });
                            }
                            // The task runs once, so cancelling the Timer afterwards ends its
                            // background thread.
                            timer.cancel();
                        }
                    }, freeSeconds * 1000);
                } else if (alertDialog != null) {
                    isClosing = false;
                    getActivity().runOnUiThread(() -> alertDialog.cancel());
                    callOnClose();
                }
            }
        }
    }

    /**
     * For the use of the close method in several requests.
     * If you use one request, use close()
     */
    public void close(int quantityCalls) {
        // Counts calls and closes only when the count equals the argument. For example, three
        // requests each calling close(3) close the dialog on the third call. Later calls overshoot
        // the count and never match again until show() resets it.
        this.quantityCalls++;
        if (this.quantityCalls == quantityCalls) {
            close();
        }
    }

    /**
     * Same minimum-wait logic as close(), but it never calls the listener and does not check
     * isShowing(). Its timer is not kept in closeTimer, so forceClose() cannot cancel it. In the
     * timer path, isClosing is cleared on the timer thread before the cancel is posted.
     */
    public void closeWithoutListener() {
        if (!isClosing) {
            isClosing = true;
            Calendar newEndTime = Calendar.getInstance();
            long seconds = (newEndTime.getTimeInMillis() - startTime.getTimeInMillis()) / 1000; // in seconds
            long freeSeconds = minLoadingTime - seconds;

            if (freeSeconds > 0) {
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (alertDialog != null) {
                            isClosing = false;
                            getActivity().runOnUiThread(() -> alertDialog.cancel());
                        }
                        timer.cancel();
                    }
                }, freeSeconds * 1000);
            } else if (alertDialog != null) {
                isClosing = false;
                getActivity().runOnUiThread(() -> alertDialog.cancel());
            }
        }
    }

    /**
     * The context given to the constructor must be an Activity, or this cast throws
     * ClassCastException.
     */
    final Activity getActivity() {
        return (Activity) this.context;
    }

    final void callOnClose() {
        if (onCloseListener != null) {
            onCloseListener.OnClose();
        }
    }

    /**
     * The single callback fired by callOnClose() after a close that notifies listeners.
     */
    public abstract static class OnCloseListener {
        public abstract void OnClose();
    }
}
