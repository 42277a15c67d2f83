package com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.databinding.SplashAlertBinding;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;

import java.util.Map;
import java.util.Random;

/**
 * The start-up splash: LoadingDialog's timing (minimal showing time, close counter, slow message)
 * over the splash_alert layout. It has its own broadcast action, so the pages can close the splash
 * without touching a loading dialog; the extras are LoadingDialog's.
 */
public class SplashDialog extends LoadingDialog {

    public static final String INTENT_FILTER = "splash_dialog_intent";

    private final SplashAlertBinding splashBinding;
    private final int splashMessageIndex;

    public SplashDialog(Activity activity, Context context) {
        super(activity, context);
        String[] loadingMessages = context.getResources().getStringArray(R.array.loading_message);
        splashMessageIndex = new Random().nextInt(loadingMessages.length);
        splashBinding = SplashAlertBinding.inflate(getLayoutInflater());
        setView(splashBinding.getRoot());
    }

    @Override
    public void setLoadingMessage(boolean isSlow) {
        String message = LoadingMessage.getMessage(getContext(), splashMessageIndex, isSlow);
        for (Map.Entry<String, String> entry : Emoji.smilesMap.entrySet()) {
            message = message.replace(entry.getKey(), entry.getValue());
        }
        splashBinding.loadingMessageTextview.setText(message);
    }

    @Override
    public void show() {
        super.show();
        if (Utils.isLowMemoryDevice(getContext())) {
            splashBinding.splashImageview.setImageResource(R.mipmap.ic_launcher_round);
            splashBinding.splashImageview.setVisibility(View.VISIBLE);
            splashBinding.splashLottieanimationview.setVisibility(View.GONE);
        } else {
            splashBinding.splashLottieanimationview.setAnimation(R.raw.icon_anim_lottie);
            splashBinding.splashLottieanimationview.setImageAssetsFolder("icon_anim_lottie/");
        }
    }

    public static void sendShowIntent(Context context) {
        Intent intent = new Intent(INTENT_FILTER);
        intent.putExtra(EXTRA_TAG, SHOW_COMMAND);
        intent.putExtra(CLOSE_TIMES, 1);
        context.sendBroadcast(intent);
    }

    public static void sendCloseIntent(Context context) {
        // With a null context no broadcast is sent.
        if (context != null) {
            Intent intent = new Intent(INTENT_FILTER);
            intent.putExtra(EXTRA_TAG, CLOSE_COMMAND);
            context.sendBroadcast(intent);
        }
    }
}
