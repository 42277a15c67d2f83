/*
 * Abstract set of PartialDownloader events: start, progress with byte counts and percent,
 * completion, cancel, error and wait error. Every method must be implemented.
 */
package com.zenveza.gmanrainy.emuithemestore.partialdownloader;

public abstract class DownloadListener {
    public abstract void startDownload();
    public abstract void downloadProgress(long downloadedBytes, long totalBytes, float percents);
    public abstract void downloadComplete();
    public abstract void downloadCanceled();
    public abstract void downloadError();
    public abstract void waitError();
}
