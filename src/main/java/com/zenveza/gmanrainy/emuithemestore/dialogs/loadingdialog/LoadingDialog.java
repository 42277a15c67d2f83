/*
 * Shows a blurred splash dialog with a randomly picked loading message and an animation, and keeps
 * it on screen for a minimum time. show() records the start time, sets the normal message, loads
 * the animation and starts a one-shot timer that switches to the slow message after ten seconds.
 * dismiss() is counted: show(int) sets how many dismiss calls must arrive before the dialog
 * closes, and a close that comes too early is deferred by a timer. Static helpers broadcast show
 * and close commands under INTENT_FILTER, with EXTRA_TAG and CLOSE_TIMES extras.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.SecLog;
import com.zenveza.gmanrainy.emuithemestore.databinding.BlurredSplashDialogBinding;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog;

import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialog extends BlurredAlertDialog implements ISplashDialog {

    private static final String TAG = "LoadingDialog";
    public static final String SHOW_COMMAND = "show_loading_dialog";
    public static final String CLOSE_COMMAND = "close_loading_dialog";
    public static final String INTENT_FILTER = "loading_dialog_intent";
    public static final String EXTRA_TAG = "loading_dialog_command";
    public static final String CLOSE_TIMES = "loading_dialog_close_times";

    /**
     * Set by both show overloads; dismiss measures elapsed time from it.
     */
    private long startShowingTime = 0L;
    private Timer slowTimer;
    private BlurredSplashDialogBinding binding;
    /**
     * Minimum number of ms the dialog stays visible after show, enforced in dismiss.
     */
    private final int minimalShowingTime = 3000;
    /**
     * Picked once in the constructor. The same index is used for both the normal and the slow
     * arrays, so slow_loading_message needs at least as many entries as loading_message, or the
     * lookup goes out of bounds.
     */
    private final int messageIndex;
    /**
     * Dismiss calls still needed before a real close. It is reset to 1 after each close, so a
     * later plain show() needs one dismiss.
     */
    private int closeTimes = 1;
    /**
     * Stops a second close being scheduled while one is pending; cleared in closeDialog.
     */
    private boolean dismissInProcess = false;
    /**
     * Delay in ms after show before the slow message replaces the normal one.
     */
    private final int slowDelay = 10000;


    public LoadingDialog(Activity activity, Context context) {
        super(activity, context);
        Random rand = new Random();
        String[] loadingMessages = context.getResources().getStringArray(R.array.loading_message);
        // nextInt returns 0 up to length-1; an empty array makes nextInt throw.
        messageIndex = rand.nextInt(loadingMessages.length);
        initViews();

    }


    @Override
    public void configure() {
        setScaleSize(1f);
        setApplyBlurAfterShowing(true);
        super.configure();
    }

    private void initViews() {
        binding = BlurredSplashDialogBinding.inflate(getLayoutInflater());
        setView(binding.getRoot());
    }

    @Override
    public void setLoadingMessage(boolean isSlow) {
        // Reads from the slow or normal array according to isSlow, then replaces every placeholder
        // found, e.g. %cake% in a message becomes its mapped emoji string.
        String message = LoadingMessage.getMessage(getContext(), messageIndex, isSlow);
        try {
            for (Map.Entry<String, String> entry : Emoji.smilesMap.entrySet()) {
                String key = entry.getKey();
                if (message.contains(key)) {
                    message = message.replace(key, entry.getValue());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.loadingMessageTextview.setText(message);
    }

    private void loadAnimation() {
        // Low-memory devices get the static round launcher icon with the Lottie view hidden;
        // others load the Lottie animation and its image assets folder.
        if (Utils.isLowMemoryDevice(getContext())) {
            binding.splashImageview.setImageResource(R.mipmap.ic_launcher_round);
            binding.splashImageview.setVisibility(View.VISIBLE);
            binding.splashLottieanimationview.setVisibility(View.GONE);

        } else {
            binding.splashLottieanimationview.setAnimation(R.raw.icon_anim_lottie);
            binding.splashLottieanimationview.setImageAssetsFolder("icon_anim_lottie/");
        }

    }

    private void closeDialog() {
        // Cancels the pending slow-message switch so it can't fire after closing.
        if (slowTimer != null) {
            slowTimer.cancel();
        }
        // Cleared before dismissing so the next show/dismiss cycle can close again.
        dismissInProcess = false;
        super.dismiss();
    }

    @Override
    public void show() {
        // The start time is taken before showing, so the minimum display time counts from here.
        startShowingTime = System.currentTimeMillis();
        super.show();
        // This overload leaves closeTimes as it is, which is 1 by default and after any completed
        // close.
        setLoadingMessage(false);
        loadAnimation();
        createSlowTimer();

    }

    /**
     * Like show(), but first sets how many dismiss calls close the dialog. For example, after
     * show(3) the first two dismiss() calls only decrement the count and the third closes it. A
     * value of 0 or less acts like 1.
     */
    public void show(int _closeTimes) {
        closeTimes = _closeTimes;
        startShowingTime = System.currentTimeMillis();
        super.show();
        loadAnimation();
        createSlowTimer();
        setLoadingMessage(false);

    }

    private void createSlowTimer(){
        slowTimer = new Timer();
        // A TimerTask runs on the Timer's background thread, so the view update is handed to
        // Utils.runOnUi.
        slowTimer.schedule(new TimerTask() {
                               @Override
                               public void run() {
                                   Utils.runOnUi(() -> {
                                       setLoadingMessage(true);
                                   });
                               }
                           },
                slowDelay
        );
    }

    @Override
    public void dismiss() {
        SecLog.d(TAG, "dismiss: " + closeTimes);
        // Each call uses up one count. The real close starts only when the count drops below 1,
        // after which it is put back to 1.
        closeTimes--;
        if (closeTimes < 1) {
            closeTimes = 1;
            if (!dismissInProcess) {
                dismissInProcess = true;
                // Keep the dialog visible for at least minimalShowingTime ms
                long diffTime = System.currentTimeMillis() - startShowingTime;
                SecLog.d(TAG, "diffTime: " + diffTime);
                // Example: a dismiss 1200 ms after show gives diffTime 1200 < 3000, so closeDialog
                // runs from a timer 1800 ms later; at 3500 ms it closes at once.
                if (diffTime >= minimalShowingTime) {
                    closeDialog();
                } else {
                    final Timer closeTimer = new Timer();
                    closeTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            closeDialog();
                            // The one-shot timer cancels itself after closing so its thread ends.
                            closeTimer.cancel();
                        }
                    }, minimalShowingTime - diffTime);
                }
            }
        }
    }


    /**
     * Broadcasts a show command that needs a single close.
     */
    public static void sendShowIntent(Context context) {
        sendShowIntent(context, 1);
    }

    /**
     * The action is INTENT_FILTER, the command goes in EXTRA_TAG and the close count in
     * CLOSE_TIMES.
     */
    public static void sendShowIntent(Context context, int _closeTimes) {
        Intent intent = new Intent();
        intent.setAction(LoadingDialog.INTENT_FILTER);
        intent.putExtra(LoadingDialog.EXTRA_TAG, SHOW_COMMAND);
        intent.putExtra(LoadingDialog.CLOSE_TIMES, _closeTimes);
        context.sendBroadcast(intent);
    }

    /**
     * A null context sends nothing.
     */
    public static void sendCloseIntent(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(LoadingDialog.INTENT_FILTER);
            intent.putExtra(LoadingDialog.EXTRA_TAG, CLOSE_COMMAND);
            context.sendBroadcast(intent);
        }
    }

}
