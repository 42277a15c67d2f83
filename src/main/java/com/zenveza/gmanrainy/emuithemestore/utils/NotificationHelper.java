/*
 * Wraps one notification that is shown once and then changed in place. The Builder collects
 * settings. The constructor copies them with the application context and takes an id unique within
 * the process, and the setters only change fields. Each show or update rebuilds the whole
 * notification from the current fields in notifyWith and posts it under the same id, so it
 * replaces the one shown before. On Android 8.0 and later the channel is created before each post
 * if it is missing.
 */
package com.zenveza.gmanrainy.emuithemestore.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One notification that can be shown and then updated: title, message, progress and click action.
 * Build it with {@link Builder}.
 */
public class NotificationHelper {

    /**
     * Shared by all instances; the atomic increment gives each helper a distinct id even when
     * helpers are built on several threads.
     */
    private static final AtomicInteger nextId = new AtomicInteger(1000);

    private final Context context;
    /**
     * Used both as the notification id and as the PendingIntent request code, so two helpers
     * neither replace each other's notification nor share a click intent.
     */
    private final int notificationId = nextId.getAndIncrement();
    private final String channelId;
    private final int smallIcon;
    private final boolean useBigText;
    private final String group;
    private String title;
    private String message;
    private int progress = 0;
    private boolean indeterminate;
    private boolean showProgressBar;
    private PendingIntent clickIntent;

    private NotificationHelper(Builder builder) {
        // Only the application context is kept, so the helper does not hold on to an activity.
        context = builder.context.getApplicationContext();
        channelId = builder.channelId;
        smallIcon = builder.smallIcon;
        useBigText = builder.useBigText;
        group = builder.group;
        title = builder.title;
        message = builder.message;
        indeterminate = builder.indeterminate;
        // The bar shows from the start only when an indeterminate bar was asked for; otherwise it
        // first appears after setProgress.
        showProgressBar = builder.indeterminate;
        if (builder.clickActivity != null) setClickAction(builder.clickActivity, builder.clickAction);
    }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public int getProgress() { return progress; }

    /**
     * Percent 0..100; switches the bar from indeterminate to determinate.
     */
    public void setProgress(int progress) {
        // Drawn against a maximum of 100 in notifyWith, e.g. 45 fills 45% of the bar; it shows on
        // the next show or update.
        this.progress = progress;
        indeterminate = false;
        showProgressBar = true;
    }

    /**
     * A tap opens the activity with the given intent action.
     */
    public void setClickAction(Class<?> activityClass, String action) {
        Intent intent = new Intent(context, activityClass);
        intent.setAction(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT with this helper's request code makes a later call replace the
        // earlier intent's action; SINGLE_TOP reuses the activity when it is already on top.
        clickIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void stopShowingProgressBar() {
        // The stored progress value is kept; only the bar is left out from the next update on.
        showProgressBar = false;
        indeterminate = false;
    }

    public void show() {
        // Same call as updateNotification: both post under notificationId, so the first call shows
        // and later ones replace.
        notifyWith(false);
    }

    public void updateNotification() {
        notifyWith(false);
    }

    /**
     * Updates without sound or vibration, for frequent progress changes.
     */
    public void updateNotificationSilent() {
        notifyWith(true);
    }

    private void notifyWith(boolean silent) {
        // Runs before every post, so a missing channel is created again; an existing channel keeps
        // its settings.
        createChannel();
        // With silent true, setOnlyAlertOnce keeps updates of an already shown notification from
        // sounding again; auto cancel removes it when tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setOnlyAlertOnce(silent);
        if (useBigText) builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        if (group != null) builder.setGroup(group);
        if (showProgressBar) builder.setProgress(100, progress, indeterminate);
        if (clickIntent != null) builder.setContentIntent(clickIntent);
        NotificationManagerCompat.from(context).notify(notificationId, builder.build());
    }

    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // The channel is named after its id and uses default importance.
            if (manager != null && manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(
                        new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Used when setNotificationChannel is never called.
         */
        private String channelId = "default";
        private int smallIcon;
        private String title;
        private String message;
        private boolean useBigText;
        private boolean indeterminate;
        private String group;
        private Class<?> clickActivity;
        private String clickAction;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationChannel(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder setContentTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String message) {
            this.message = message;
            return this;
        }

        public Builder setUseBigText(boolean useBigText) {
            this.useBigText = useBigText;
            return this;
        }

        public Builder showIndeterminateProgressBar(boolean indeterminate) {
            this.indeterminate = indeterminate;
            return this;
        }

        public Builder setGroup(String group) {
            this.group = group;
            return this;
        }

        public Builder setClickAction(Class<?> activityClass, String action) {
            this.clickActivity = activityClass;
            this.clickAction = action;
            return this;
        }

        public NotificationHelper build() {
            return new NotificationHelper(this);
        }
    }
}
