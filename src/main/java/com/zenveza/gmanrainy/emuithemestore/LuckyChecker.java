/*
 * Reports whether certain package, label or class-name patterns appear among installed apps,
 * returning true at the first hit. checkLuckyPatcher first replaces the static name list with a
 * remote list from AppConfig when one is available. It then checks whether any listed package is
 * installed. Failing that, it scans launcher activities and then installed packages. The name list
 * is shared static state, so a remote list also replaces the defaults for later calls.
 */
package com.zenveza.gmanrainy.emuithemestore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.zenveza.gmanrainy.emuithemestore.remoteconfig2.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LuckyChecker {
    private static final String TAG = "LuckyChecker";

    public static boolean checkLuckyPatcher(Context context) {

        JSONObject object = AppConfig.Companion.getInstance().getLuckyPackagesJson();
        if (object != null) {
            try {
                // A missing or non-array packages key throws JSONException, which is printed and
                // leaves the current list unchanged.
                JSONArray packagesArray = object.getJSONArray("packages");
                List<String> packList = new ArrayList<>();
                for (int i = 0; i < packagesArray.length(); i++) {
                    try {
                        packList.add(packagesArray.getString(i));
                    } catch (Exception e) {
                        // entries that cannot be read as strings are skipped
                    }
                }

                // An array whose entries are all unreadable yields an empty list, so the package
                // check then finds nothing.
                packageNames = packList.toArray(new String[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        for (String packageName : packageNames) {
            Log.d(TAG, "check: " + packageName);
            if (packageExists(context, packageName)) {
                Log.e(TAG, "Found Lucky Package: " + packageName);
                return true;
            }
        }

        // Queries the activities that have the MAIN action and the LAUNCHER category.
        Intent localProperties = new Intent("android.intent.action.MAIN", null);
        localProperties.addCategory("android.intent.category.LAUNCHER");
        final List<ResolveInfo> appList = context.getPackageManager().queryIntentActivities(localProperties, 0);
        if (appList != null) {
            for (ResolveInfo ri : appList) {
                if (ri != null && ri.activityInfo.nonLocalizedLabel != null) {
                    String name = ri.activityInfo.nonLocalizedLabel.toString().toLowerCase();
                    if (name.length() > 0) {
                        // A lowercased label must contain both the escaped substring and patch to
                        // count as a match.
                        if (name.contains("lu\u0441\u043ay") && name.contains("patch")) {
                            return true;
                        }
                    }
                }
            }

            for (ResolveInfo ri : appList) {
                if (ri != null && ri.activityInfo.name.startsWith("ru.")) {
                    String[] isRuRa = ri.activityInfo.name.split("\\.");
                    // Matches names shaped like ru.X.Y.MainActivityOriginal, where X has 8
                    // characters, Y has 9, and each has an uppercase letter.
                    if (isRuRa.length == 4 && isRuRa[3].equals("MainActivityOriginal") && isRuRa[0].equals("ru") && isRuRa[1].length() == 8 && isRuRa[2].length() == 9 && hasBigLitters(isRuRa[1]) && hasBigLitters(isRuRa[2])) {
                        return true;
                    }
                }
            }

            // Installed apps are checked only when the launcher query returned a list.
            final List<ApplicationInfo> packageList = context.getPackageManager().getInstalledApplications(128);

            for (ApplicationInfo ai : packageList) {
                if (ai != null && ai.packageName != null && ai.packageName.contains("com.android.vending.billing.InAppBillingService.")) {
                    // The last four characters of the package name must all be uppercase; for a
                    // name ending in .LACK, isOk stays true.
                    char[] isMyApp = ai.packageName.substring(ai.packageName.length() - 4).toCharArray();
                    boolean isOk = true;
                    for (char c : isMyApp) {
                        if (!Character.isUpperCase(c)) {
                            isOk = false;
                        }
                    }
                    if (isOk) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private static String[] packageNames = {"com.dimonvideo.luckypatcher", "com.chelpus.lackypatch", "com.android.vending.billing.InAppBillingService.LACK", "com.android.vending.billing.InAppBillingService.COIN", "ru.wLvHHyRD.SfRAOnIfa", "com.android.vending.billing.InAppBillingService.BINN"};

    /**
     * Any exception from getApplicationInfo, including a missing package, is treated as not
     * installed.
     */
    private static boolean packageExists(Context context, final String name) {
        try {
            context.getPackageManager().getApplicationInfo(name, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Checks every character except the last, so Abc counts but abcD does not.
     */
    private static boolean hasBigLitters(String string) {
        if (string != null) {
            for (int i = 0; i < string.length() - 1; i++) {
                if (Character.isUpperCase(string.charAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
