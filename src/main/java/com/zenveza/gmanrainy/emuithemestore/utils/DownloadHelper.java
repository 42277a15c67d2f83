/*
 * Queues one file with the system DownloadManager, reports progress and completion through a
 * DownloadListener, and post-processes the finished file. Builder collects the settings, and
 * build() hands them to the private constructor. start() picks the destination, enqueues the
 * request, starts a DownloadProgressCounter thread and registers a completion receiver. The
 * volatile downloadIsComplete flag, shared between that receiver and the polling thread, stops
 * progress from being forwarded once completion is seen. When its own download succeeds, the
 * receiver may copy the file to shared storage, rename a temporary name to the final one, rescan
 * the themes folder and call both downloadComplete callbacks.
 */
package com.zenveza.gmanrainy.emuithemestore.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.io.File;

public class DownloadHelper {

    private final Context context;
    private final String title;
    private final String downloadUrl;
    private final String downloadToFolder;
    private final String filename;
    private final DownloadListener downloadListener;
    private final boolean useFullPath;
    private final boolean useTempFilename;
    private final boolean moveFileAfterDownload;
    /**
     * Written by the completion receiver and read by the polling thread, hence volatile.
     */
    private volatile boolean downloadIsComplete = false;
    /**
     * Stays -1 if enqueue fails; start() uses that to skip registering the receiver.
     */
    private long downloadId = -1L;
    /**
     * The name actually written to disk. start() switches it to the temporary name when
     * useTempFilename is set, while filename keeps the final name.
     */
    private String downloadFileName;
    private final DownloadHelper downloadHelper;

    private DownloadHelper(Context context, String title, String downloadUrl, String downloadToFolder, String filename, DownloadListener downloadListener, boolean useFullPath, boolean useTempFilename, boolean moveFileAfterDownload) {
        this.context = context;
        this.title = title;
        this.downloadUrl = downloadUrl;
        this.downloadToFolder = downloadToFolder;
        this.filename = filename;
        this.downloadFileName = filename;
        this.downloadListener = downloadListener;
        this.useFullPath = useFullPath;
        this.useTempFilename = useTempFilename;
        this.moveFileAfterDownload = moveFileAfterDownload;
        this.downloadHelper = this;
    }

    private String getTempFilename(String filename) {
        // Example: "theme.zip" becomes "theme.zip_temp_dl".
        return filename + "_temp_dl";
    }

    private boolean isDownloadSuccessful(Context context, long id) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null)
            return false;
        try {
            // False when there is no row for the id or its status is anything other than
            // STATUS_SUCCESSFUL; after a non-null query the cursor is closed on every path.
            return cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            cursor.close();
        }
    }

    public void start() {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(Utils.fixUrl(downloadUrl)));
        request.setTitle(title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);

        if (useTempFilename)
            downloadFileName = getTempFilename(filename);

        // The app-specific external files directory is used when a full path is requested or on
        // Android Q and later. Older releases write to the public directory and let the media
        // scanner index the file.
        if (useFullPath) {
            request.setDestinationInExternalFilesDir(context, downloadToFolder, downloadFileName);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                request.setDestinationInExternalFilesDir(context, downloadToFolder, downloadFileName);
            } else {
                request.setDestinationInExternalPublicDir(downloadToFolder, downloadFileName).allowScanningByMediaScanner();
            }
        }


        try {
            // Progress polling starts only after enqueue returns an id; an exception here leaves
            // downloadId at -1.
            downloadId = downloadManager.enqueue(request);

            DownloadProgressCounter downloadProgressCounter = new DownloadProgressCounter(downloadId, downloadManager) {
                @Override
                public void progressCallback(int progress) {
                    // Drops late progress values from the polling thread once the receiver has
                    // taken over.
                    if (!downloadIsComplete) {
                        downloadListener.progressUpdated(progress);
                    }
                }
            };
            downloadProgressCounter.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called even when enqueue failed, so a listener must be set before start(), and this call
        // does not mean the download was queued.
        downloadListener.downloadStart();

        if (downloadId == -1L)
            return;

        // The receiver gets every DownloadManager completion broadcast and ignores those with a
        // different id, staying registered until its own id arrives.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = intent.getExtras();
                DownloadManager.Query q = new DownloadManager.Query();
                long downloadId = extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
                if (DownloadHelper.this.downloadId == downloadId) {
                    // Any exception during post-processing skips the remaining steps and both
                    // callbacks, but the receiver is still unregistered afterwards.
                    try {
                        downloadIsComplete = true;
                        // A failed download unregisters the receiver and returns without sending
                        // 100 or calling downloadComplete.
                        if (!isDownloadSuccessful(context, downloadId)) {
                            context.unregisterReceiver(this);
                            return;
                        }
                        downloadListener.progressUpdated(100);
                        // On Q and later the file landed in the app-specific directory. It is
                        // copied to the same relative folder under FileUtils.getExternalStorage
                        // before the rename step, which looks there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && moveFileAfterDownload) {
                            File srcFile = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/" + downloadToFolder + "/" + downloadFileName);
                            File desFile = new File(FileUtils.getExternalStorage(context) + "/" + downloadToFolder + "/" + downloadFileName);
                            FileUtils.copyFile(srcFile, desFile, true);
                        }
                        // Example: with folder "Themes" and filename "a.zip",
                        // "Themes/a.zip_temp_dl" under external storage is renamed to
                        // "Themes/a.zip" if it exists.
                        if (useTempFilename) {
                            File dir = new File(FileUtils.getExternalStorage(context) + "/" + downloadToFolder + "/");
                            if (dir.exists()) {
                                File temp_dl_file = new File(dir, downloadFileName);
                                File real_file = new File(dir, filename);
                                if (temp_dl_file.exists())
                                    temp_dl_file.renameTo(real_file);
                            }
                        }
                        FileUtils.scanDirectory(context, FileUtils.getThemesFolderFullPath());
                        // Both overloads are called, so a listener may override either one.
                        downloadListener.downloadComplete(downloadHelper);
                        downloadListener.downloadComplete();
                    } catch (Exception ignored) {
                    }
                    context.unregisterReceiver(this);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public static class DownloadListener {
        public void downloadStart() {
        }

        public void progressUpdated(int progress) {
        }

        public void downloadComplete(DownloadHelper downloadHelper) {
        }

        public void downloadComplete() {
        }
    }

    /**
     * Unset fields are passed to DownloadHelper as null without any checks. moveFileAfterDownload
     * defaults to true, and the other two flags default to false.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String downloadUrl;
        private String downloadToFolder;
        private String filename;
        private DownloadListener downloadListener;
        private boolean useFullPath = false;
        private boolean useTempFilename = false;
        private boolean moveFileAfterDownload = true;

        public Builder(Context context) {
            this.context = context;
        }

        public DownloadHelper build() {
            return new DownloadHelper(context, title, downloadUrl, downloadToFolder, filename, downloadListener, useFullPath, useTempFilename, moveFileAfterDownload);
        }

        public Builder setMoveFileAfterDownload(boolean moveFileAfterDownload) {
            this.moveFileAfterDownload = moveFileAfterDownload;
            return this;
        }

        public Builder setUseTempFilename(boolean useTempFilename) {
            this.useTempFilename = useTempFilename;
            return this;
        }

        /**
         * Leaves useFullPath at its current value, which is false unless set by the three-argument
         * overload.
         */
        public Builder setDownloadTo(String downloadToFolder, String filename) {
            this.downloadToFolder = downloadToFolder;
            this.filename = filename;
            return this;
        }

        public Builder setDownloadTo(String downloadToFolder, String filename, boolean useFullPath) {
            this.downloadToFolder = downloadToFolder;
            this.filename = filename;
            this.useFullPath = useFullPath;
            return this;
        }

        public Builder setDownloadListener(DownloadListener downloadListener) {
            this.downloadListener = downloadListener;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

    }
}
