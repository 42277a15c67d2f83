/*
 * Downloads one file over HTTP with OkHttp and stores it either as a plain file or through a
 * storage-access DocumentFile. start() looks up the size on a background thread. It then either
 * fetches the whole body in one request, or splits the file into 1 MiB byte ranges, each saved to
 * its own temp file and fetched one after another or up to five at once. Once the ranges are
 * written, mergeFilesBytes joins the parts in list order in a coroutine and copies the result to
 * the output DocumentFile. All paths share the downloadedBytes counter and report through the
 * optional callbacks; url, tempPath and outputFilename must be set before start().
 */
package com.zenveza.gmanrainy.emuithemestore.partialdownloader

import android.os.Build
import androidx.documentfile.provider.DocumentFile
import com.anggrayudi.storage.file.DocumentFileCompat
import com.anggrayudi.storage.file.makeFile
import com.anggrayudi.storage.file.openInputStream
import com.anggrayudi.storage.file.openOutputStream
import com.zenveza.gmanrainy.emuithemestore.ThemesForHuawei
import com.zenveza.gmanrainy.emuithemestore.network.OkHttpProvider
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils
import de.jupf.staticlog.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Partial downloader.
 *
 * Download in parts, consisting of several file threads that download the file in parts
 */
@Suppress("MemberVisibilityCanBePrivate")
class PartialDownloaderKt {
    /**
     * Called on success: from the start thread for a whole-file download, or from the merge
     * coroutine after the merged file is copied out.
     */
    var downloadComplete: (() -> Unit)? = null
    /**
     * Receives a DownloadError: NO_STORAGE_ACCESS when the whole-file path gets no output
     * DocumentFile, MERGE_FILES_ERROR when merging or copying the parts fails.
     */
    var downloadFailure: ((DownloadError) -> Unit)? = null
    /**
     * Gets the bytes downloaded so far, the total size from the size lookup, and a percentage
     * capped at 100; publishProgress decides how often it fires.
     */
    var downloadProgress: ((Long, Long, Float) -> Unit)? = null
    /**
     * Invoked synchronously on the thread that calls start(), before any network work.
     */
    var startDownload: (() -> Unit)? = null

    /** Output filename */
    lateinit var outputFilename: String

    /** URL to download from */
    lateinit var url: String

    /** Temp path for save download parts */
    lateinit var tempPath: String

    /** Is output directory private (written as a plain file instead of a DocumentFile) */
    var isPrivateDirectory = false

    /** Download method (available 3 method: [PARTIAL_DOWNLOAD](single thread, parts), [PARALLEL_DOWNLOAD] (many threads, download at the same time, parts.) or [SINGLE_FILE] (one thread, one file)) */
    var downloadMethod = DownloadMethod.PARTIAL_DOWNLOAD

    /**
     * Set only by cancel(); the download loops read it between attempts, parts and polls, so a
     * read already in progress is not interrupted.
     */
    private var isCancelled = false
    /**
     * Running total shared by every download path; each written chunk adds its size, so in
     * parallel mode it grows from several threads at once.
     */
    private var downloadedBytes = AtomicLong(0)
    /**
     * Stays -1 until getFileSize() runs, and remains -1 if the size could not be learned, which
     * sends start() to the whole-file path.
     */
    private var fileSize: Long = -1
    private var downloadParts: List<DownloadPart>? = null
    private var startTime: Long = 0
    /**
     * Number of part threads running in parallel mode; the dispatcher thread raises it before
     * starting a worker and the worker lowers it when its part finishes.
     */
    internal var parallelDownloadsCount = AtomicInteger(0)
    /**
     * Count of finished parts; parallelDownload() stops waiting when it equals the number of
     * parts.
     */
    internal val countOfDownloaded = AtomicInteger(0)

    private val maxParallelDownloadCounts = 5
    /**
     * Compared against getCurrentTime(), which is in seconds, so throttled progress updates come
     * at most once per 10 seconds.
     */
    private val sendProgressThreshold = 10
    /**
     * 1 MiB. Files larger than this are split into ranges of this size.
     */
    private val partSize = 1048576
    /**
     * Random per instance, so part files of two downloads sharing tempPath do not clash, e.g.
     * "<uuid>.0.part", "<uuid>.1.part".
     */
    private val tempFilename = UUID.randomUUID().toString()


    /** Start download file */
    fun start() {
        Log.debug("url: $url")
        Log.debug("path: $tempPath")

        startTime = getCurrentTime()
        startDownload?.invoke()

        File(tempPath).mkdirs()
        // Size lookup and download run on a new thread so start() returns at once; every callback
        // except startDownload therefore arrives off the caller's thread.
        Thread {
            fileSize = getFileSize()
            // Example: a 500,000-byte file, an unknown size (-1) or SINGLE_FILE all take the
            // whole-file branch; a 2,500,000-byte file with PARTIAL_DOWNLOAD is split into parts.
            if (fileSize > partSize && downloadMethod != DownloadMethod.SINGLE_FILE) {
                when (downloadMethod) {
                    DownloadMethod.PARTIAL_DOWNLOAD -> partialDownload()
                    DownloadMethod.PARALLEL_DOWNLOAD -> parallelDownload()
                    else -> { /*nothing to do*/ }
                }
            } else {
                // This path finishes before returning, so completion is reported here unless it
                // was cancelled. The part-based paths report it later from mergeFilesBytes.
                downloadFile()
                if (!isCancelled)
                    downloadComplete?.invoke()
            }
        }.start()
    }

    /** Partial download @see [DownloadMethod.PARTIAL_DOWNLOAD] */
    private fun partialDownload() {
        downloadParts = getDownloadParts()
        // Parts are fetched strictly one after another on this thread; downloadPart() returns only
        // once its range is complete or the download is cancelled.
        downloadParts?.forEachIndexed { index, downloadPart ->
            downloadPart(index, downloadPart) {
                countOfDownloaded.incrementAndGet()
            }
            // Returning here skips the merge, leaving any finished part files in tempPath.
            if (isCancelled)
                return
        }
        // mergeFilesBytes() launches a coroutine and returns, so failures during the merge itself
        // are reported through its error callback rather than this catch.
        try {
            mergeFilesBytes({ e ->
                Log.error("merge files error", e)
                downloadFailure?.invoke(DownloadError.MERGE_FILES_ERROR)
            }) {
                downloadComplete?.invoke()
            }
        } catch (e: IOException) {
            Log.error("mergeError", e)
        }
    }

    /** Parallel download @see [DownloadMethod.PARALLEL_DOWNLOAD] */
    private fun parallelDownload() {
        downloadParts = getDownloadParts()
        // A dispatcher thread starts one worker thread per part, while this thread waits below for
        // them to finish.
        Thread {
            downloadParts!!.forEachIndexed { index, downloadPart ->
                while (parallelDownloadsCount.get() >= maxParallelDownloadCounts)
                    sleep()
                // Counted before the worker starts so the check above sees it at once and cannot
                // let a sixth worker through.
                parallelDownloadsCount.incrementAndGet()
                Thread {
                    downloadPart(index, downloadPart) {
                        parallelDownloadsCount.decrementAndGet()
                        countOfDownloaded.incrementAndGet()
                    }
                }.start()
            }
        }.start()

        // wait for stop downloads
        while (true) {
            // Polls once per second until the finished count matches the part count or cancel() is
            // called.
            sleep()
            if (isCancelled)
                break
            if (countOfDownloaded.get() == downloadParts!!.size)
                break
            Log.debug("isCancelled = $isCancelled, countOfDownloaded.get() = ${countOfDownloaded.get()}, downloadParts.size = ${downloadParts!!.size}")
        }
        Log.debug("isCancelled = $isCancelled, countOfDownloaded.get() = ${countOfDownloaded.get()}, downloadParts.size = ${downloadParts!!.size}")
        try {
            // mergeFilesBytes() itself polls tempPath for the part files before joining them.
            mergeFilesBytes({ e ->
                Log.error("merge files error", e)
                downloadFailure?.invoke(DownloadError.MERGE_FILES_ERROR)
            }) {
                downloadComplete?.invoke()
            }
        } catch (e: IOException) {
            Log.error("mergeError", e)
        }
    }

    /** Download file part */
    @Suppress("ForLoopParentheses", "RedundantSuppression")
    private fun downloadPart(partNumber: Int, downloadPart: DownloadPart, downloadCompleteCallback: () -> Unit) {
        Log.debug("start download $partNumber: $downloadPart")
        // Each part gets its own client, closed once the part succeeds.
        val client = getClient()
        val request = Request.Builder().apply {
            url(url)
            // Built from the part's start and end, e.g. the second part of a 2,500,000-byte file
            // gives "bytes=1048576-2097152".
            val range = String.format("bytes=%s-%s", downloadPart.start, downloadPart.end)
            header("Range", range)
            // The range is requested with a POST carrying an empty text body rather than a GET.
            post("".toRequestBody("text/plain; charset=utf-8".toMediaTypeOrNull()))
        }.build()
        // Repeats the whole range request until one attempt reads exactly as many bytes as the
        // response's Content-Length.
        do {
            Log.debug("Try download $downloadPart")
            // last chunk size, taken back from the progress on error
            var read = 0
            var failed = true
            try {
                val newCall = client.newCall(request)
                val response = newCall.execute()
                // 200, 201 and 206 are accepted; any other status waits a second and retries the
                // same range.
                if (response.code != 200 && response.code != 201 && response.code != 206) {
                    downloadedBytes.addAndGet(-0)
                    publishProgress(downloadedBytes.get(), fileSize, false)
                    sleep()
                } else {
                    val responseBody = response.body!!
                    val inputStream = responseBody.byteStream()
                    val data = ByteArray(1024)
                    val endRangeLength = responseBody.contentLength()
                    // Each attempt opens the part file afresh, so a retry overwrites what a failed
                    // attempt wrote.
                    val outputStream = FileOutputStream(File(tempPath, downloadPart.filename))
                    publishProgress(downloadedBytes.get(), fileSize, false)
                    var bytesReadFromEndpoint = 0L;
                    do {
                        read = inputStream.read(data)
                        if (read == -1)
                            break
                        outputStream.write(data, 0, read)
                        bytesReadFromEndpoint += read
                        downloadedBytes.addAndGet(read.toLong())
                        // isIgnoreTime is true here so per-chunk updates are throttled; calls
                        // passing false always fire.
                        publishProgress(downloadedBytes.get(), fileSize, true)
                        outputStream.flush()
                    } while (true)
                    outputStream.close()
                    inputStream.close()
                    newCall.cancel()
                    responseBody.close()
                    // A short read leaves failed true and the loop requests the range again.
                    failed = bytesReadFromEndpoint != endRangeLength;
                    publishProgress(downloadedBytes.get(), fileSize, false)
                }
            } catch (e: Exception) {
                failed = true
                downloadedBytes.addAndGet(-read.toLong());
                publishProgress(downloadedBytes.get(), fileSize, false)
                Log.error("downloadingError $downloadPart", e)
                sleep()
            }
            // On cancel the method returns before marking the part done or calling the completion
            // callback.
            if (isCancelled)
                return
        } while (failed)
        Log.debug("Download complete $downloadPart")
        // Marks the entry in the shared list by its index.
        downloadParts!![partNumber].apply { isDownloaded = true }
        closeClient(client)
        downloadCompleteCallback()
    }


    /** Download all file */
    @Suppress("BlockingMethodInNonBlockingContext")
    private fun downloadFile() {
        val client = getClient()
        // No Range header: the whole body comes in one GET.
        val request = Request.Builder().get().url(url).build()
        var failed = false
        do {
            try {
                val call = client.newCall(request)
                val response = call.execute()
                if (response.code != 200 && response.code != 201 && response.code != 206) {
                    sleep()
                    failed = true
                } else {
                    response.body?.use { responseBody ->
                        responseBody.byteStream().use { inputStream ->
                            val data = ByteArray(1024)
                            val endRangeLength = responseBody.contentLength()
                            var bytesReadFromEndpoint = 0L;
                            try {
                                val outputStream: OutputStream?
                                if (!isPrivateDirectory) {
                                    // Public output goes through a DocumentFile from
                                    // createOutputDocumentFile(); when none is available the
                                    // failure callback gets NO_STORAGE_ACCESS and nothing is
                                    // written.
                                    val outDocumentFile = createOutputDocumentFile(outputFilename)
                                    if (outDocumentFile != null) {
                                        outputStream = outDocumentFile.openOutputStream(ThemesForHuawei.applicationContext)
                                    } else {
                                        downloadFailure?.invoke(DownloadError.NO_STORAGE_ACCESS)
                                        outputStream = null
                                        Log.debug("outDocumentFile is null")
                                    }
                                } else {
                                    // Private output is a plain path: parent folders are created
                                    // and any existing file is replaced.
                                    File(outputFilename.substringBeforeLast('/')).mkdirs()
                                    val outFile = File(outputFilename)
                                    if (outFile.exists())
                                        outFile.delete()
                                    outFile.createNewFile()
                                    outputStream = outFile.outputStream()
                                }
                                // outputStream is null only when no DocumentFile could be made.
                                outputStream?.use { outputStreamToUse ->
                                    publishProgress(downloadedBytes.get(), fileSize, false)
                                    do {
                                        val read = inputStream.read(data)
                                        if (read == -1)
                                            break
                                        outputStreamToUse.write(data, 0, read)
                                        bytesReadFromEndpoint += read
                                        downloadedBytes.addAndGet(read.toLong())
                                        publishProgress(downloadedBytes.get(), fileSize, true)
                                        outputStreamToUse.flush()
                                    } while (true)
                                }
                            } catch (e: Exception) {
                                // A write error is only logged; the length check below then
                                // decides whether to retry.
                                Log.error("downloading error", e)
                            }
                            call.cancel()
                            // Unlike a part, the whole file is written straight to its final
                            // location, and a mismatch against Content-Length triggers another
                            // full request. Without a Content-Length (-1) the file is kept.
                            failed = endRangeLength != -1L && bytesReadFromEndpoint != endRangeLength;
                            publishProgress(downloadedBytes.get(), fileSize, false)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.error("downloadingError", e)
                sleep()
                failed = true
            }
            if (isCancelled)
                return
        } while (failed)
        closeClient(client)
    }

    /** Send progress of download */
    private fun publishProgress(progress: Long, total: Long, isIgnoreTime: Boolean) {
        // Example: with startTime 100 and now 105 (seconds), a throttled call is dropped; at 110
        // it is sent and startTime becomes 110. Untimed calls also reset startTime.
        if (isIgnoreTime && (getCurrentTime() - startTime) < sendProgressThreshold)
            return

        startTime = getCurrentTime()
        downloadProgress?.apply {
            // E.g. 524,288 of 1,048,576 bytes gives 50.0; anything above 100 is reported as 100.
            val percent = progress.toFloat() / total * 100
            invoke(progress, total, if (percent > 100) 100F else percent)
        }
    }

    /** Split [fileSize] into download parts */
    private fun getDownloadParts(): List<DownloadPart> {
        val downloadParts: MutableList<DownloadPart> = mutableListOf()
        var index = 0
        var start = 0L
        var end = 0L
        var loop = true

        // Example with fileSize 2,500,000: parts (0, 1048576), (1048576, 2097152) and (2097152,
        // 2500000), indexes 0 to 2; the last end is clamped to fileSize, which also ends the loop.
        if (fileSize > partSize) {
            Log.debug("fileSize: $fileSize")
            do {
                // The first part is added without the clamp check, which the enclosing fileSize >
                // partSize test makes unnecessary.
                if (start == 0L) {
                    end = partSize.toLong()
                    downloadParts.add(DownloadPart(start, end, getPartFilename(index)))
                } else {
                    index++
                    end = start + partSize

                    if (end >= fileSize) {
                        end = fileSize
                        loop = false
                    }
                    val downloadPart = DownloadPart()
                    downloadPart.apply {
                        this.start = start
                        this.end = end
                        this.filename = getPartFilename(index)
                    }
                    downloadParts.add(downloadPart)
                }
                // Each part begins where the previous one ended.
                start = end
            } while (loop)
        } else {
            // A file no larger than one part becomes a single range, with no part filename set
            // here.
            val downloadPart = DownloadPart()
            downloadPart.apply {
                this.start = 0L
                this.end = fileSize
            }
            downloadParts.add(downloadPart)
        }
        return downloadParts
    }

    /** Get file size from [url] */
    private fun getFileSize(): Long {
        val client = getClient()
        // The size comes from the Content-Length of a full GET. The body itself is never read. A
        // failed lookup gives -1.
        val fileSize = try {
            // use closes the response; contentLength() is -1 when the server sends no length.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (response.body != null) response.body!!.contentLength() else -1L
            }
        } catch (e: IOException) {
            Log.error("file size error", e)
            -1L
        }
        closeClient(client)
        return fileSize
    }

    @Suppress("SameParameterValue")
    @Throws(IOException::class)
    private fun mergeFilesBytes(errorCallback: (Exception) -> Unit, completeCallback: () -> Unit) {
        Log.debug("mergeFilesBytes")
        // Runs on the IO dispatcher and returns at once, so the callbacks fire from a coroutine
        // thread after the caller has moved on.
        CoroutineScope(Dispatchers.IO).launch {
            require(outputFilename != null) { "output filename is null" }
            var isReady = true
            // Polls tempPath once per second for the part files before reading any of them.
            do {
                downloadParts?.forEach {
                    isReady = File("$tempPath/${it.filename}").exists()
                    if (!isReady)
                        Log.debug("Not all files is ready")
                }
                delay(1000)
            } while (!isReady)
            Log.debug("All files is ready")
            try {
                // The parts are first joined inside tempPath under the output's last path segment,
                // e.g. "a/b/theme.hwt" gives tempPath/theme.hwt.
                val targetFile = File("$tempPath/${outputFilename.substringAfterLast("/")}").apply { createNewFile() }
                // Parts are appended in list order, which matches their byte ranges; each part
                // file is deleted right after it is copied.
                targetFile.outputStream().use { targetFileOutputStream ->
                    downloadParts!!.forEach { dwPart ->
                        val data = ByteArray(4096)
                        val tempFile = File("$tempPath/${dwPart.filename}")
                        tempFile.inputStream().use { tempFileInputStream ->
                            while (true) {
                                val tempFileByteCount = tempFileInputStream.read(data)
                                if (tempFileByteCount != -1)
                                    targetFileOutputStream.write(data, 0, tempFileByteCount)
                                else
                                    break
                            }
                        }
                        val isDeleted = tempFile.delete()
                        Log.debug("temp file [${tempFile}] is deleted = $isDeleted")
                    }

                }
                // This path writes the result through a DocumentFile; isPrivateDirectory is not
                // consulted here.
                val outFile: DocumentFile?
                outFile = createOutputDocumentFile(outputFilename)
                if (outFile == null) {
                    errorCallback(Exception("Output DocumentFile is null"))
                    return@launch
                }
                val targetDocumentFile = DocumentFileCompat.fromFile(ThemesForHuawei.applicationContext, targetFile)
                val targetDocumentInputStream = targetDocumentFile?.openInputStream(ThemesForHuawei.applicationContext)
                // Completion is reported and the merged temp file deleted only once the output
                // stream has opened and the copy has returned.
                targetDocumentInputStream.use { inputStream ->
                    outFile.openOutputStream(ThemesForHuawei.applicationContext)?.use { stream ->
                        inputStream?.copyTo(stream)
                        completeCallback()
                        targetFile.delete()
                    }
                }

            } catch (e: Exception) {
                Log.error("merge error", e)
                errorCallback(e)
            }
        }
    }

    private fun sleep() {
        Thread.sleep(1000)
    }

    /**
     * Whole seconds since the epoch; used only for progress throttling.
     */
    private fun getCurrentTime() = System.currentTimeMillis() / 1000

    private fun getPartFilename(index: Int): String {
        return "${tempFilename}.$index.part"
    }

    private fun getClient(): OkHttpClient {
        return OkHttpProvider.newDownloaderInstance()
    }

    /**
     * Shuts down the dispatcher's threads, drops pooled connections and closes any cache; failures
     * are only logged.
     */
    private fun closeClient(client: OkHttpClient) {
        try {
            client.dispatcher.executorService.shutdown()
            client.connectionPool.evictAll()
            client.cache?.close()
        } catch (e: Exception) {
            Log.error("Close client error", e)
        }
    }

    /**
     * Below Android 11 (R), a persisted tree permission whose path contains the themes folder
     * name, ignoring case, is used if present; otherwise the parent folders are made through
     * DocumentFileCompat and the file is created in them.
     */
    private fun createOutputDocumentFile(outputFilename: String): DocumentFile? {
        val outFile: DocumentFile?
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

            val treeUri = ThemesForHuawei.applicationContext.contentResolver.persistedUriPermissions.find { it.uri.path!!.contains(FileUtils.getOnlyThemesFolder(), true) }?.uri
            Log.debug("treeUri = $treeUri")
            if (treeUri == null) {
                val docFile = DocumentFileCompat.mkdirs(ThemesForHuawei.applicationContext, outputFilename.substringBeforeLast('/'))
                outFile = docFile?.makeFile(ThemesForHuawei.applicationContext, outputFilename.substringAfterLast('/'))
                return outFile
            } else {
                val outDocumentFile = DocumentFile.fromTreeUri(ThemesForHuawei.applicationContext, treeUri)
                // The new file goes in the root of the granted tree, named after the last path
                // segment.
                outFile = outDocumentFile?.createFile("application/octet-stream", outputFilename.substringAfterLast('/'))
                return outFile
            }
        } else {
            // On Android 11 and later a matching persisted permission is required: first throws
            // NoSuchElementException when none matches.
            val treeUri = ThemesForHuawei.applicationContext.contentResolver.persistedUriPermissions.first { it.uri.path!!.contains(FileUtils.getOnlyThemesFolder(), true) }.uri
            val outDocumentFile = DocumentFile.fromTreeUri(ThemesForHuawei.applicationContext, treeUri)
            outFile = outDocumentFile?.createFile("application/octet-stream", outputFilename.substringAfterLast('/'))
            return outFile
        }
    }
    /** Cancel download file */
    fun cancel() {
        // No callback is invoked on cancellation; the running loops just stop at their next check.
        isCancelled = true
    }
}
