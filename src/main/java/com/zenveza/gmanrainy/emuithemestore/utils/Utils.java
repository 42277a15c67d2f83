/*
 * Collects stateless helpers around Android services: moving work to the main thread, device and
 * app queries, unit conversion, starting or stopping other apps, a blocking image download, and
 * shortcuts for preferences and dialogs. The only shared state is a Handler bound to the main
 * looper, created when the class loads and used by runOnUi.
 */
package com.zenveza.gmanrainy.emuithemestore.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Small static helpers shared by activities, dialogs and list items.
 */
public class Utils {

    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the block on the main thread: at once when already there, otherwise posted.
     */
    public static void runOnUi(Runnable runnable) {
        // Running inline keeps the call synchronous for main-thread callers; from other threads
        // the block runs later, after work already queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    /**
     * Runs the block on the activity's UI thread. Nothing runs when the activity is gone (null).
     */
    public static void runOnUi(Activity activity, Runnable runnable) {
        if (activity != null) {
            // runOnUiThread also runs at once when called on the UI thread and posts otherwise.
            activity.runOnUiThread(runnable);
        }
    }

    public static boolean isDebug(Context context) {
        // Reads the debuggable flag the app was built with, not a runtime setting.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean gyroscopeIsAvailable(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
    }

    public static boolean isLowMemoryDevice(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null && activityManager.isLowRamDevice();
    }

    public static int dpToPx(Context context, int dp) {
        // E.g. 16 dp at density 2.0 gives 32 px; the result is rounded to the nearest pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static float pxToDp(Context context, int px) {
        // Not rounded: 50 px at density 3.0 gives about 16.67 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static boolean isRTL(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static void openPageInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets contexts that are not activities start the browser; if no app handles the
        // link, startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks only for basic package info; NameNotFoundException is the not-installed
            // answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the app's launcher activity. Returns false when the app is not installed.
     */
    public static boolean executeAppByPackage(Context context, String packageName, boolean newTask) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) return false;
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void killAppByPackage(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            // Only background processes of the package are ended; an app in the foreground keeps
            // running.
            activityManager.killBackgroundProcesses(packageName);
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Makes a link with spaces usable as a URL, e.g. ".../Default EMUI Font.hwt".
     */
    public static String fixUrl(String url) {
        // Only spaces are encoded and other characters pass unchanged, so the example becomes
        // .../Default%20EMUI%20Font.hwt.
        return url.replace(" ", "%20");
    }

    public static Uri getRawUri(Context context, int rawId) {
        // The URI names the resource by its numeric id under this app's package.
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + rawId);
    }

    /**
     * Blocking download; call it off the main thread. Null on any failure.
     */
    public static Bitmap getBitmapFromURL(String src) {
        if (src == null) return null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                // decodeStream gives null for data that is not an image, so a completed download
                // can still return null.
                return BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int calculateAverageColor(Bitmap bitmap, int pixelSpacing) {
        return ImageUtils.calculateAverageColor(bitmap, pixelSpacing);
    }

    /**
     * A value of the default preferences as text; "false" when the key was never written.
     */
    public static String prefRead(Context context, String key) {
        Object value = PreferenceManager.getDefaultSharedPreferences(context).getAll().get(key);
        // Any stored type becomes text, e.g. true gives "true" and 5 gives "5"; a missing key
        // cannot be told apart from a stored false.
        return value == null ? "false" : String.valueOf(value);
    }

    /**
     * Shows an error alert on the UI thread; a null title shows the generic error title.
     */
    public static void showErrorDialog(String title, String message, Activity activity) {
        // With a null activity runOnUi does nothing, so no dialog appears.
        runOnUi(activity, () -> new CustomAlertDialog(activity, activity,
                title != null ? title : activity.getString(R.string.error), message)
                .addAccentButton(R.string.ok)
                .show());
    }
}
