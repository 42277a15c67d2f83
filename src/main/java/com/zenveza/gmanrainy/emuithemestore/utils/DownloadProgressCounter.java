/*
 * Polls DownloadManager for one download on a background thread and passes percentage progress to
 * progressCallback, which callers override. Each pass queries the row, sleeps 300 ms, then reads
 * the total size and the bytes received so far. The loop ends when the status is successful or
 * failed, when the row is missing, or when any exception is thrown.
 */
package com.zenveza.gmanrainy.emuithemestore.utils;

import android.app.DownloadManager;
import android.database.Cursor;

import de.jupf.staticlog.Log;

class DownloadProgressCounter extends Thread {

    private final DownloadManager.Query query;
    private int totalBytes;
    private final long downloadId;
    private final DownloadManager downloadManager;

    public DownloadProgressCounter(long downloadId, DownloadManager downloadManager) {
        this.downloadId = downloadId;
        this.downloadManager = downloadManager;
        query = new DownloadManager.Query();
        query.setFilterById(downloadId);
    }

    @Override
    public void run() {
        // An id of zero or less means nothing is polled.
        while (downloadId > 0) {
            try (Cursor cursor = downloadManager.query(query)) {
                Thread.sleep(300);
                if (cursor.moveToFirst()) {
                    // The total size is kept once it is positive; until then no percentage is
                    // computed.
                    if (totalBytes <= 0) {
                        totalBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    }
                    int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    // Example: 1,500,000 of 6,000,000 bytes gives 25.0, which is sent as 25; equal
                    // counts send 100.
                    if (bytes_downloaded == totalBytes && totalBytes > 0) {
                        Log.debug("Final Progress: 100");
                        progressCallback(100);
                        interrupt();
                    } else if (bytes_downloaded > 0 && totalBytes > 0) {
                        float dl_progress = (bytes_downloaded * 100.0f / totalBytes);
                        Log.debug("Progress: " + dl_progress);
                        progressCallback((int) dl_progress);
                    }
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        break;
                    }
                } else {
                    break;
                }
            } catch (Exception e) {
                break;
            }
        }
    }

    /**
     * Invoked on this polling thread, not on the main thread.
     */
    public void progressCallback(int progress) {

    }

}
