/*
 * Counts app launches in preferences and offers a rating dialog once enough launches have been
 * counted, unless the user has opted out. The constructor bumps the stored counter and reads the
 * opt-out flag. show() depends on both values, and it casts context to Activity to post the dialog
 * to the UI thread. One button opens the store and sets the opt-out flag, one writes zero to the
 * counter, and one sets the opt-out flag alone.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;

public class AppRating {
    private Context context;
    private String TAG = "AppRating";
    private String PREF_RUN_COUNTER = "pref_run_counter";
    private String PREF_DONT_SHOW_APP_RATE = "pref_dont_show_app_rate";
    private boolean dontShowAppRate = false;
    /**
     * Launch count from which show() displays the dialog. With 3, the first two constructions
     * leave runCounter at 1 and 2, so show() returns early; the third leaves 3, so it shows.
     */
    private static int countLaunchesLimit = 3;
    private int runCounter = 0;
    private CustomAlertDialog customAlertDialog;

    public AppRating(Context context) {
        this.context = context;
        updateCounter();
        dontShowAppRate = Utils.prefReadBoolean(context, PREF_DONT_SHOW_APP_RATE, false);
    }

    private void updateCounter() {
        // Parses the stored count as an int, with "0" as the default. A non-numeric stored value
        // makes parseInt throw. The pre-increment leaves runCounter holding the new value, so a
        // stored 2 becomes 3 both in the field and in preferences.
        runCounter = Integer.parseInt(Utils.prefRead(context, PREF_RUN_COUNTER, "0"));
        Utils.prefWrite(context, PREF_RUN_COUNTER, ++runCounter);
    }

    public void show() {
        // Returns early when the user has opted out or when fewer than countLaunchesLimit launches
        // are counted.
        if (dontShowAppRate || !(runCounter >= countLaunchesLimit)) return;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The field is assigned before any button can be clicked, so each listener can
                // dismiss the dialog through it.
                customAlertDialog = new CustomAlertDialog(context, context.getString(R.string.feedback),
                        context.getString(R.string.feedback_message), false)
                        .addLottieAnimation(R.raw.star_lottie)
                        .addAccentButton(R.string.give_feedback, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.prefWrite(context, PREF_DONT_SHOW_APP_RATE, true);
                                openGooglePlay();
                                customAlertDialog.dismiss();
                            }
                        })
                        .addButton(R.string.remind_me_later, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Restarts the launch count at zero; the opt-out flag is left
                                // unset.
                                Utils.prefWrite(context, PREF_RUN_COUNTER, 0L);
                                customAlertDialog.dismiss();
                            }
                        })
                        .addButton(R.string.dont_show_again, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.prefWrite(context, PREF_DONT_SHOW_APP_RATE, true);
                                customAlertDialog.dismiss();
                            }
                        });
                customAlertDialog.show();
            }
        });

    }


    private void openGooglePlay() {
        // The market: scheme targets an installed store app. If no activity handles it, the catch
        // opens the web page for the same package name.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store activity off the back stack once the user leaves it.
        // NEW_DOCUMENT together with MULTIPLE_TASK opens it in a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}
