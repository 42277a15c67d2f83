/*
 * Keeps app-wide state in static fields grouped into nested classes, so any screen can read or
 * change it without passing objects around. The groups cover the user profile and purchased
 * themes, donation status, the device EMUI version, the current theme search, shared views, reload
 * flags, a billing helper, and installed themes with designer data. Nothing here is persisted.
 * Values last only as long as the process and start at Java defaults unless a field has an
 * initializer.
 */
package com.zenveza.gmanrainy.emuithemestore;

import android.content.Context;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zenveza.gmanrainy.emuithemestore.dialogs.SplashDialog;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserData {
    public static class Profile {
        private static int id;
        private static String email;
        private static boolean loggedIn;
        private static List<String> purchasedThemesList = new ArrayList<>();

        public static int getId() {
            return id;
        }

        public static void setId(int id) {
            Profile.id = id;
        }

        public static String getEmail() {
            return email;
        }

        public static void setEmail(String email) {
            Profile.email = email;
        }

        public static boolean isLoggedIn() {
            // True only when the flag is set and an email has been stored; setting the flag alone
            // is not enough.
            return loggedIn && getEmail() != null;
        }

        public static void setLoggedIn(boolean loggedIn) {
            Profile.loggedIn = loggedIn;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made by the caller alter the
         * shared state.
         */
        public static List<String> getPurchasedThemesList() {
            return purchasedThemesList;
        }

        /**
         * Stores the given list reference as is, replacing the initial empty list.
         */
        public static void setPurchasedThemesList(List<String> purchasedThemesList) {
            Profile.purchasedThemesList = purchasedThemesList;
        }
    }

    public static class ADInfo {
        private static boolean donate;
        private static boolean donateStateIsChanged;
        private static int countShownThemes;

        public static int getCountShownThemes() {
            return countShownThemes;
        }

        public static void setCountShownThemes(int countShownThemes) {
            ADInfo.countShownThemes = countShownThemes;
        }

        public static boolean isDonate() {
            return donate;
        }

        /**
         * Marks the state as changed on every call, even when the value is the same; nothing in
         * this class resets that mark.
         */
        public static void setDonate(boolean donate) {
            donateStateIsChanged = true;
            ADInfo.donate = donate;
        }

        public static boolean isDonateStateIsChanged() {
            return donateStateIsChanged;
        }
    }

    public static class PhoneInfo {
        private static double emuiVersionCode;

        public static double getEmuiVersionCode() {
            return emuiVersionCode;
        }

        public static void setEmuiVersionCode(double emuiVersionCode) {
            PhoneInfo.emuiVersionCode = emuiVersionCode;
        }
    }

    public static class ThemesQuery {
        private static List<String> tags;
        private static String query;

        public static String getQuery() {
            return query;
        }

        public static void setQuery(String query) {
            ThemesQuery.query = query;
        }

        public static List<String> getTags() {
            return tags;
        }

        public static void setTags(List<String> tags) {
            ThemesQuery.tags = tags;
        }

        /**
         * Creates the list on the first add, so getTags returns null until a tag is added or a
         * list is set.
         */
        public static void addTag(String tag) {
            if (tags == null) tags = new ArrayList<>();
            tags.add(tag);
        }

        /**
         * Empties the list before dropping it, so a caller still holding the list from getTags
         * also sees it empty. Afterwards both tags and query are null.
         */
        public static void clear() {
            if (tags != null) {
                tags.clear();
                tags = null;
            }
            query = null;
        }

        /**
         * Turns the emui_version preference into a version filter, where an empty string means no
         * filter. A value of "false" (any case) or "0" gives an empty string. Any other value is
         * parsed as an index into the emui_versions array, so "2" selects its third entry, and an
         * entry reading "all" also becomes empty. A non-numeric value throws
         * NumberFormatException, and an index past the end of the array throws
         * ArrayIndexOutOfBoundsException.
         */
        public static String getEmuiFromPrefs(Context context) {
            String emuiQueryVersion = "";

            String emuiTypeString = Utils.prefRead(context, "emui_version");
            if (!emuiTypeString.equalsIgnoreCase("false")) {
                if (emuiTypeString.equals("0")) {
                    // all (auto)
                    emuiQueryVersion = "";
                } else {
                    // concrete emui version
                    emuiQueryVersion = context.getResources().getStringArray(R.array.emui_versions)[Integer.parseInt(emuiTypeString)];
                    if (emuiQueryVersion.equalsIgnoreCase("all")) emuiQueryVersion = "";
                }
            }

            return emuiQueryVersion;
        }
    }

    public static class StaticViews {
        private static ExtendedFloatingActionButton refreshEFAB;
        private static SplashDialog themesSplashDialog;

        public static void setRefreshEFAB(ExtendedFloatingActionButton refreshEFAB) {
            StaticViews.refreshEFAB = refreshEFAB;
        }

        public static ExtendedFloatingActionButton getRefreshEFAB() {
            return refreshEFAB;
        }

        /**
         * Builds a new dialog with the given context on each call, replacing any earlier one.
         */
        public static void initThemesSplashDialog(Context context) {
            themesSplashDialog = new SplashDialog(context);
        }

        public static SplashDialog getThemesSplashDialog() {
            return themesSplashDialog;
        }
    }

    public static class Triggers {
        private static boolean needReloadUI;
        private static boolean themesUpdateIsChecked;

        public static boolean isNeedReloadUI() {
            return needReloadUI;
        }

        public static void setNeedReloadUI(boolean needReloadUI) {
            Triggers.needReloadUI = needReloadUI;
        }

        public static boolean isThemesUpdateIsChecked() {
            return themesUpdateIsChecked;
        }

        public static void setThemesUpdateIsChecked(boolean themesUpdateIsChecked) {
            Triggers.themesUpdateIsChecked = themesUpdateIsChecked;
        }
    }

    /**
     * Holds one BillingHelper for reuse across screens; it is null until set.
     */
    public static class Billing {
        private static BillingHelper fastBillingHelper;

        public static BillingHelper getFastBillingHelper() {
            return fastBillingHelper;
        }

        public static void setFastBillingHelper(BillingHelper fastBillingHelper) {
            Billing.fastBillingHelper = fastBillingHelper;
        }
    }

    public static class ThemesInfo {
        /**
         * Null until setInstalledThemesList runs; addToInstalledThemesList and
         * checkThemeIsInstalled dereference it and throw NullPointerException before then.
         */
        private static List<String> installedThemesList;
        /**
         * Designer JSON keyed by designer id; adding the same id again overwrites the earlier
         * object.
         */
        private static Map<Integer, JSONObject> designersMap = new HashMap<>();

        public static void setInstalledThemesList(List<String> list) {
            installedThemesList = list;
        }

        public static void addToInstalledThemesList(String theme) {
            installedThemesList.add(theme);
        }

        public static boolean checkThemeIsInstalled(String theme) {
            return installedThemesList.contains(theme);
        }

        public static JSONObject getDesignerJSONObject(int designerId) {
            return designersMap.get(designerId);
        }

        public static void addDesignerJSONObject(int designerId, JSONObject jsonObject) {
            designersMap.put(designerId, jsonObject);
        }
    }
}
