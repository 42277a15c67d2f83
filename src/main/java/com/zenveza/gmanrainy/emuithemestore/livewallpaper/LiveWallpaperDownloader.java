/*
 * Downloads a live wallpaper archive as package.zip into a folder for that wallpaper and reports
 * events through a DownloadHelper.DownloadListener. The caller sets the listener with
 * setDownloadListener and then calls start. start first removes any earlier package.zip from the
 * external-storage wallpaper folder. It then picks DownloadHelper or PartialDownloader according
 * to Config.USE_LEGACY_DOWNLOADER. In the PartialDownloader path, the start, progress and
 * completion events are forwarded to the same listener.
 */
package com.zenveza.gmanrainy.emuithemestore.livewallpaper;

import android.content.Context;

import com.zenveza.gmanrainy.emuithemestore.Config;
import com.zenveza.gmanrainy.emuithemestore.partialdownloader.DownloadListener;
import com.zenveza.gmanrainy.emuithemestore.partialdownloader.PartialDownloader;
import com.zenveza.gmanrainy.emuithemestore.utils.DownloadHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils;

import de.jupf.staticlog.Log;

import java.io.File;

public class LiveWallpaperDownloader {

    private final String DOWNLOAD_KEY = "live_wallpaper_download";
    private final Context context;
    private final String liveWallpaperId;
    private final String downloadUrl;

    private DownloadHelper.DownloadListener downloadListener;

    public LiveWallpaperDownloader(Context context, String liveWallpaperId, String downloadUrl) {
        this.context = context;
        this.liveWallpaperId = liveWallpaperId;
        this.downloadUrl = downloadUrl;
    }

    public void start() {
        // Any existing package.zip at the external-storage path is removed first; the return value
        // of delete is not checked.
        File oldFile = new File(LiveWallpaperUtils.getLiveWallpaperFolder(liveWallpaperId) + "package.zip");
        if (oldFile.exists()) oldFile.delete();
        // The legacy path passes the relative folder /livewallpapers/<id>/ to DownloadHelper,
        // hands it the listener directly and turns off moving the file after download.
        if (Config.USE_LEGACY_DOWNLOADER) {
            new DownloadHelper.Builder(context)
                    .setDownloadUrl(downloadUrl)
                    .setDownloadTo("/livewallpapers/" + liveWallpaperId + "/", "package.zip", true)
                    .setDownloadListener(downloadListener)
                    .setMoveFileAfterDownload(false)
                    .build()
                    .start();
        } else {
            // The partial path downloads a single file, keeps temporary data in
            // FileUtils.getTempDownloadDirectory and writes to the live-wallpapers full path plus
            // the wallpaper id and package.zip.
            new PartialDownloader()
                    .setDownloadMethod(PartialDownloader.DownloadMethod.SINGLE_FILE)
                    .setUrl(downloadUrl)
                    .setTempPath(FileUtils.getTempDownloadDirectory(context))
                    .setOutputFilename(FileUtils.getLiveWallpapersFullPath(context) + File.separator + liveWallpaperId + "/package.zip")
                    .setDownloadListener(new DownloadListener() {
                        @Override
                        public void startDownload() {
                            downloadListener.downloadStart();
                        }

                        @Override
                        public void downloadProgress(long downloadedBytes, long totalBytes, float percents) {
                            Log.debug(String.format("downloadedBytes = %s, totalBytes = %s, percents = %s", downloadedBytes, totalBytes, percents));
                            // The percentage is cast to int, which truncates it, so 99.9 is
                            // reported as 99.
                            downloadListener.progressUpdated((int) percents);
                        }

                        @Override
                        public void downloadComplete() {
                            downloadListener.downloadComplete();
                        }

                        // Cancel, download-error and wait-error events are not forwarded, so the
                        // listener receives nothing in those cases.
                        @Override
                        public void downloadCanceled() {

                        }

                        @Override
                        public void downloadError() {

                        }

                        @Override
                        public void waitError() {

                        }
                    })
                    .start();
        }
    }

    /**
     * Returns this so the call can be chained before start. It must run before start, because the
     * partial path calls the listener without a null check.
     */
    public LiveWallpaperDownloader setDownloadListener(DownloadHelper.DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }
}
