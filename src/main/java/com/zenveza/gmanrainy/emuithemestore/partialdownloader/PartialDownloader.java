/*
 * Downloads a file from a URL over HTTP, either in one request or as fixed-size byte ranges saved
 * as temp part files and then joined into the output file. start() measures the remote size on a
 * background thread, then picks a path: small or unknown sizes and SINGLE_FILE go straight to the
 * output, while larger files are split by getDownloadParts and fetched one after another or by up
 * to five worker threads. Every fetch retries after a one-second pause until it succeeds or
 * cancel() is called, and it reports start, progress, errors and completion to the listener. The
 * chained setters fill fields that the background threads read, so they are called before start().
 */
package com.zenveza.gmanrainy.emuithemestore.partialdownloader;

import com.zenveza.gmanrainy.emuithemestore.network.OkHttpProvider;

import de.jupf.staticlog.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PartialDownloader {
    private final String TAG = "PartialDownloader";
    /**
     * Random UUID prefix for this instance's part files, so parts of separate downloads that share
     * a temp directory get distinct names such as "<uuid>.0.part".
     */
    private final String tempFilename;
    /**
     * Measured in seconds and compared against getTime(), which also counts whole seconds.
     */
    private final int SEND_PROGRESS_THRESHOLD = 2;
    /**
     * Cap on concurrent worker threads in PARALLEL_DOWNLOAD mode; the dispatcher waits while this
     * many are running.
     */
    private final int MAX_PARALLEL_DOWNLOADS_COUNT = 5;

    private boolean isDebug;
    private String tempPath;
    private String url;
    private String outputFilename;
    private boolean isCancelled;

    private DownloadMethod downloadMethod;
    private DownloadListener downloadListener;

    /**
     * Set to the start time, then overwritten by publishProgress with the time of each sent
     * update, so it ends up tracking the last send.
     */
    private long startTime;
    /**
     * Stays -1 until getFileSize runs on the background thread, and stays -1 when the server gives
     * no length or the request fails.
     */
    private long fileSize;
    /**
     * Running total over all parts and attempts; parallel workers add to this same counter, and
     * failed attempts subtract what they had counted.
     */
    private long downloadedBytes;
    /**
     * volatile so the dispatcher's wait loop sees decrements made by worker threads; every change
     * happens inside a synchronized block.
     */
    private volatile int parallelDownloadsCount;
    private List<DownloadPart> downloadParts;

    /**
     * Byte length of each range request; files larger than this are split, and smaller ones are
     * downloaded in one request.
     */
    private final int PART_SIZE = 4194304;

    public enum DownloadMethod {
        SINGLE_FILE,
        PARTIAL_DOWNLOAD,
        PARALLEL_DOWNLOAD
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public PartialDownloader(String url, String tempPath, String outputFilename) {
        this.fileSize = -1L;
        this.startTime = 0L;
        this.downloadedBytes = 0L;
        this.isDebug = false;
        this.tempFilename = UUID.randomUUID().toString();
        // PARTIAL_DOWNLOAD is the default, so without setDownloadMethod large files are fetched
        // one part at a time.
        this.downloadMethod = DownloadMethod.PARTIAL_DOWNLOAD;
        this.isCancelled = false;
        this.parallelDownloadsCount = 0;

        this.url = url;
        this.tempPath = tempPath;
        this.outputFilename = outputFilename;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public PartialDownloader() {
        this.fileSize = -1L;
        this.startTime = 0L;
        this.downloadedBytes = 0L;
        this.isDebug = false;
        this.tempFilename = UUID.randomUUID().toString();
        this.downloadMethod = DownloadMethod.PARTIAL_DOWNLOAD;
        this.isCancelled = false;
        this.parallelDownloadsCount = 0;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void start() {
        Log.debug("Url: " + url);
        Log.debug("Path: " + tempPath);

        this.startTime = getTime();
        // The listener is called here without a null check, so setDownloadListener must be called
        // before start.
        downloadListener.startDownload();
        // Creates the temp directory for part files; the result is ignored, so a directory that
        // already exists causes no problem.
        new File(tempPath).mkdirs();

        Thread thread = new Thread(() -> {

            // Measured on the new thread because it makes a network request; start() itself
            // returns at once.
            this.fileSize = getFileSize();

            // Example: a size of 3,000,000 is not above PART_SIZE, and neither is an unknown size
            // of -1, so both take the single-request branch even in the other modes.
            if(fileSize > PART_SIZE && downloadMethod != DownloadMethod.SINGLE_FILE) {

                if(downloadMethod == DownloadMethod.PARTIAL_DOWNLOAD) {
                    partialDownload();
                } else if(downloadMethod == DownloadMethod.PARALLEL_DOWNLOAD) {
                    parallelDownload();
                }

            } else {
                downloadFile();
                // No completion event after cancel, because downloadFile returns early in that
                // case.
                if(!isCancelled()) { downloadListener.downloadComplete(); }
            }

        });

        thread.start();
    }

    /**
     * Fetches parts in list order on the background thread, each one retrying until done, and
     * stops without merging if cancelled, leaving earlier part files in the temp directory.
     */
    private void partialDownload() {
        int index = 0; downloadParts = getDownloadParts();
        for(DownloadPart part : downloadParts) {

            if(isDebug) Log.debug(TAG, part.toString());
            downloadPart(index, part);
            if(isCancelled()) { return; }

            index++;
        }

        try {
            mergeFilesBytes();
            downloadListener.downloadComplete();
        } catch (IOException thr) {
            Log.error("mergeError", thr);
        }
    }

    /**
     * Runs the parts on separate worker threads, at most MAX_PARALLEL_DOWNLOADS_COUNT at a time,
     * while the calling thread waits for them below.
     */
    private void parallelDownload() {
        downloadParts = getDownloadParts();

        // Dispatcher thread: starts one worker per part, polling once a second while all allowed
        // workers are busy.
        new Thread(() -> {
            int index = 0;
            for (DownloadPart part : downloadParts) {
                while(parallelDownloadsCount >= MAX_PARALLEL_DOWNLOADS_COUNT) {
                    sleep();
                }

                // Inside the lambda, this refers to the PartialDownloader, so the increment here
                // and each worker's decrement lock the same monitor.
                synchronized (this) { parallelDownloadsCount++; }
                // A copy is needed because a lambda can capture only an effectively final local,
                // and index changes on each loop.
                int newIndex = index;

                new Thread(() -> {
                    downloadPart(newIndex, part);
                    synchronized (this) { parallelDownloadsCount--; }
                }).start();

                index++;
            }
        }).start();

        int count;
        // The calling thread polls here until every part reports downloaded or the download is
        // cancelled. It then merges, unless the download was cancelled.
        do {
            count = 0;
            for (DownloadPart part : downloadParts) {
                if(part.isDownloaded()) {
                    count++;
                }
            }

        } while(!isCancelled() && count != downloadParts.size());

        if(isCancelled()) { return; }

        try {
            mergeFilesBytes();
            downloadListener.downloadComplete();
        } catch (IOException thr) {
            Log.error("mergeError", thr);
        }
    }

    /**
     * Fetches one byte range into its part file under tempPath, retrying after each failure with a
     * one-second pause until the copy is complete or the download is cancelled; only on success is
     * the part marked downloaded, which is what parallelDownload's poll loop counts.
     */
    private void downloadPart(int index, DownloadPart downloadPart) {
        Log.debug("start download " + index + ": " + downloadPart.toString());

        boolean isFailed;
        OkHttpClient client = getClient();

        Request request = new Request.Builder()
                .url(url)
                .header("Range", String.format("bytes=%s-%s", downloadPart.getStart(), downloadPart.getEnd()))
                .post(RequestBody.create("", MediaType.parse("text/plain; charset=utf-8")))
                .build();

        do {
            isFailed = true; long bytesCopied = 0L;
            int bytesRead = 0;

            Call call = client.newCall(request);
            try (Response response = call.execute()) {

                // 206 is the partial-content reply to a range request; 200 and 201 are accepted
                // too, and their body is written as it arrives.
                if (response.code() == 200
                        || response.code() == 201
                        || response.code() == 206) {

                    File outputFile = new File(tempPath, downloadPart.getFilename());
                    // A new FileOutputStream truncates the part file, so a retry writes it again
                    // from the beginning instead of appending.
                    try (OutputStream out = new FileOutputStream(outputFile)) {
                        InputStream in = response.body().byteStream();
                        byte[] buffer = new byte[1024];
                        long part_size = response.body().contentLength();

                        // Sent without the threshold, so the listener gets an update at the start
                        // of every attempt.
                        publishProgress(downloadedBytes, fileSize, false);

                        while ((bytesRead = in.read(buffer)) != -1) {
                            out.write(buffer, 0, bytesRead);
                            downloadedBytes += bytesRead;
                            publishProgress(downloadedBytes, fileSize, true);

                            out.flush();
                            bytesCopied += bytesRead;
                        }
                        out.close();
                        in.close();
                        call.cancel();
                        response.body().close();

                        // The attempt passes only when the bytes copied equal the response's
                        // declared content length; otherwise the loop requests the same range
                        // again.
                        isFailed = (bytesCopied != part_size);
                        publishProgress(downloadedBytes, fileSize, false);
                    }
                    catch (Exception thr) {
                        // roll back the bytes counted by this attempt before the failure
                        downloadedBytes -= bytesCopied;

                        Log.error("downloadingError", thr);
                        handleError();
                        sleep();
                    }
                } else {
                    downloadedBytes -= bytesRead;
                    handleError();
                    sleep();
                }
            }

            catch (IOException thr) {
                downloadedBytes -= bytesRead;

                Log.error("downloadingError", thr);
                handleError();
                sleep();
            }
            // Returning here on cancel leaves the part unmarked, so it is not counted as
            // downloaded.
            if(isCancelled()) { return; }

        } while(isFailed);

        // The index is the part's own position in the shared list as passed by both callers, so
        // this marks the same object as downloadPart.
        downloadParts.get(index).setDownloaded(true);
        closeClient(client);
    }

    /**
     * Downloads the whole resource with a single GET straight to outputFilename, without temp
     * parts, retrying once a second after a failure until it succeeds or is cancelled.
     */
    private void downloadFile() {
        boolean isFailed;
        OkHttpClient client = getClient();

        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

        do {
            isFailed = true; long bytesCopied = 0L;

            try {
                Call call = client.newCall(request);
                Response response = call.execute();

                if (response.code() == 200
                        || response.code() == 201
                        || response.code() == 206) {

                    try {
                        InputStream in = response.body().byteStream();

                        byte[] buffer = new byte[1024];
                        int bytesRead;

                        long part_size = response.body().contentLength();

                        File outputFile = new File(outputFilename);
                        // The parent directory is found by cutting the file name out of the path
                        // string, for example "/data/themes/a.zip" gives "/data/themes/".
                        new File(outputFilename.replace(outputFile.getName(),"")).mkdirs();

                        OutputStream out = new FileOutputStream(outputFile);

                        publishProgress(downloadedBytes, fileSize, false);

                        while ((bytesRead = in.read(buffer)) != -1) {
                            out.write(buffer, 0, bytesRead);
                            downloadedBytes += bytesRead;
                            publishProgress(downloadedBytes, fileSize, true);

                            out.flush();
                            bytesCopied += bytesRead;
                        }
                        out.close();
                        in.close();
                        call.cancel();
                        response.body().close();

                        // Unlike downloadPart, an unknown length of -1 counts as success here,
                        // since there is nothing to compare against.
                        isFailed = (part_size != -1L && bytesCopied != part_size);
                        publishProgress(downloadedBytes, fileSize, false);
                    }
                    catch (Exception thr) {
                        Log.error("downloadingError", thr);
                        handleError();
                        sleep();
                    }
                } else {
                    handleError();
                    sleep();
                }
            }

            catch (IOException thr) {
                Log.error("downloadingError", thr);
                handleError();
                sleep();
            }
            if(isCancelled()) { return; }

        } while(isFailed);

        closeClient(client);
    }

    /**
     * Only notifies the listener; the caller does the pause and the retry.
     */
    private void handleError() {
        if(downloadListener != null) {
            downloadListener.waitError();
        }
    }

    // when checkThreshold is set, progress is sent at most once per SEND_PROGRESS_THRESHOLD seconds
    private void publishProgress(long currentBytes, long allBytes, boolean checkThreshold) {
        // Example: with startTime 100 and getTime() at 101, 1 < 2, so a checked update is dropped;
        // at 102 it is sent and startTime becomes 102.
        if(!checkThreshold || (getTime() - startTime) >= SEND_PROGRESS_THRESHOLD) {
            startTime = getTime();
            if(downloadListener != null) {
                // Example: 2,000,000 of 8,000,000 bytes gives 25.0; an unknown size of -1 gives 0,
                // and counts above the total are capped at 100.
                float progress = allBytes > 0 ? (float)currentBytes / allBytes * 100 : 0f;
                if(progress > 100f) progress = 100f;
                downloadListener.downloadProgress(currentBytes, allBytes, progress);
            }
        }
    }

    /**
     * Splits 0..fileSize into consecutive ranges, where each end is the next start. Example:
     * fileSize 10,000,000 gives 0-4194304, 4194304-8388608 and 8388608-10000000; a size of exactly
     * 8388608 gives two parts, because the second end reaches fileSize and is clamped.
     */
    private List<DownloadPart> getDownloadParts() {
        List<DownloadPart> downloadParts = new ArrayList<>();

        if(fileSize > PART_SIZE) {
            if(isDebug) Log.debug("fileSize: " + fileSize);

            long startBytes = 0;

            long endBytes = startBytes + PART_SIZE;
            DownloadPart downloadPart1 = new DownloadPart(startBytes, endBytes, getPartFilename(0));

            downloadParts.add(downloadPart1);

            int index = 1;
            boolean flag = true;
            startBytes = endBytes;

            while(flag) {
                endBytes = startBytes + PART_SIZE;

                if(endBytes >= fileSize) {
                    endBytes = fileSize;
                    flag = false;
                }

                DownloadPart downloadPart = new DownloadPart();
                downloadPart.setStart(startBytes);
                downloadPart.setEnd(endBytes);
                downloadPart.setFilename(getPartFilename(index));

                downloadParts.add(downloadPart);
                startBytes = endBytes;
                index++;
            }
        }
        else {
            // Sizes not above PART_SIZE become one range from 0 to fileSize, without a part
            // filename.
            DownloadPart downloadPart = new DownloadPart();
            downloadPart.setStart(0L);
            downloadPart.setEnd(fileSize);

            downloadParts.add(downloadPart);
        }

        return downloadParts;
    }

    /**
     * Sends a plain GET (the builder's default method) and reads only the declared content length,
     * closing the response without reading the body; returns -1 when the length is unknown or the
     * request throws.
     */
    private long getFileSize() {
        Response response;
        long size = -1L;

        OkHttpClient client = getClient();
        Request request = new Request.Builder()
                .url(url)
                .build();

        try {
            response = client.newCall(request).execute();
            size = Objects.requireNonNull(response.body()).contentLength();
            response.close();
        } catch (Exception thr) {
            Log.error("getFileSizeError", thr);
            thr.printStackTrace();
        }

        closeClient(client);
        return size;
    }

    /**
     * Concatenates the part files into outputFilename in list order, which is range order, and
     * deletes each part once it is copied; any existing output file is removed first. On
     * IOException the callers log it and skip downloadComplete.
     */
    private void mergeFilesBytes() throws IOException {
        int bytesRead;
        File outputFile = new File(outputFilename);

        // The parent directory is taken from the output file's absolute path.
        outputFile.getAbsoluteFile().getParentFile().mkdirs();
        if(outputFile.exists()) {
            outputFile.delete();
        }

        try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {

            for (DownloadPart downloadPart : downloadParts) {
                byte[] buffer = new byte[4096];

                File input = new File(tempPath + '/' + downloadPart.getFilename());
                try (FileInputStream fileInputStream = new FileInputStream(input)) {
                    while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, bytesRead);
                    }
                }

                input.delete();
            }
        }
    }

    @SuppressWarnings("BusyWait")
    private void sleep() {
        try {
            // One second, used both as the retry pause and as the polling interval of the
            // dispatcher.
            Thread.sleep(1000L);
        } catch (InterruptedException thr) {
            Log.error("Thread sleep error", thr);
            thr.printStackTrace();
        }
    }

    private long getTime() {
        // Whole seconds, the unit of startTime and SEND_PROGRESS_THRESHOLD.
        return System.currentTimeMillis() / 1000L;
    }

    private String getPartFilename(int index) {
        return tempFilename + "." + index + ".part";
    }

    private OkHttpClient getClient() {
        return OkHttpProvider.Companion.newDownloaderInstance();
    }

    private void closeClient(OkHttpClient client) {
    }

    private boolean isCancelled() {
        return isCancelled;
    }

    /**
     * Only sets the flag; the retry loops check it after each attempt and the poll loop on each
     * pass, so an attempt already in progress runs to its end first.
     */
    public void cancel() {
        isCancelled = true;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public PartialDownloader setDebug(boolean enable) {
        isDebug = enable;
        return this;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public PartialDownloader setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public PartialDownloader setDownloadMethod(DownloadMethod downloadMethod) {
        this.downloadMethod = downloadMethod;
        return this;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public PartialDownloader setOutputFilename(String outputFilename) {
        this.outputFilename = outputFilename;
        return this;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public PartialDownloader setTempPath(String tempPath) {
        this.tempPath = tempPath;
        return this;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public PartialDownloader setUrl(String url) {
        this.url = url;
        return this;
    }
}
