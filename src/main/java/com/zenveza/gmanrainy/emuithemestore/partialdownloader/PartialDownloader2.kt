/*
 * Downloads the resource at url into outputFilename, either with one streamed request or by
 * splitting it into byte ranges that are saved as temporary part files under tempPath. start runs
 * a background thread that first asks for the length. It then streams the whole body, or fetches
 * the ranges one after another, or fetches them on up to five worker threads at a time, and
 * finally merges the parts in order on a coroutine. The threads share the atomic byte and part
 * counters, the cancel flag and the part list. Progress goes out through the optional callbacks,
 * at most once every ten seconds while bytes are flowing. url, tempPath and outputFilename are
 * lateinit and must be set before start.
 */
package com.zenveza.gmanrainy.emuithemestore.partialdownloader

import com.zenveza.gmanrainy.emuithemestore.network.OkHttpProvider

import de.jupf.staticlog.Log

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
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

class PartialDownloader2 {

    /**
     * SINGLE_FILE, or any file no larger than one part, always goes through downloadFile whatever
     * this value is.
     */
    var downloadMethod = DownloadMethod.PARTIAL_DOWNLOAD
    lateinit var url: String
    lateinit var tempPath: String
    lateinit var outputFilename: String

    /**
     * Stays -1 until getFileSize returns, and stays -1 when the length is unknown; -1 is not above
     * partSize, so start then takes the single request path.
     */
    private var fileSize: Long = -1
    /**
     * Running sum of bytes written across all parts, updated from several worker threads; an
     * attempt that throws subtracts the bytes it had added.
     */
    private var downloadedBytes = AtomicLong(0)
    var downloadProgress: ((current: Long, total: Long, percent: Float) -> Unit)? = null

    private var downloadParts: List<DownloadPart>? = null
    var startDownload: (() -> Unit)? = null
    var downloadComplete: ((path: String) -> Unit)? = null
    var downloadFailure: ((DownloadError) -> Unit)? = null
    /**
     * Set only by cancel; the loops check it after each attempt or poll and then return without
     * calling downloadComplete.
     */
    private var isCancelled = false

    /**
     * Number of part threads currently running in parallelDownload, held at or below
     * maxParallelDownloadCounts.
     */
    internal val parallelDownloadsCount = AtomicInteger(0)
    /**
     * Finished parts; parallelDownload compares this with the size of the part list to decide when
     * to merge.
     */
    internal val countOfDownloaded = AtomicInteger(0)
    private val maxParallelDownloadCounts = 5
    /**
     * Compared with getCurrentTime, which counts whole seconds.
     */
    private val sendProgressThreshold = 10 // seconds
    /**
     * 1048576 bytes, used both as the size of a range and as the size above which a file is split.
     */
    private val partSize = 1024 * 1024
    /**
     * Random prefix, so part files from separate instances that share tempPath get different
     * names.
     */
    private val tempFilename = UUID.randomUUID().toString()
    /**
     * Set in start and reset on every published progress, so it holds the time of the last report
     * in seconds.
     */
    private var startTime: Long = 0

    fun start() {
        Log.debug("url: $url")
        Log.debug("path: $tempPath")
        startTime = getCurrentTime()
        startDownload?.invoke()

        File(tempPath).mkdirs()

        // OkHttp's execute blocks, so all network work runs on this thread rather than on the
        // caller's.
        Thread {
            fileSize = getFileSize()
            // Example: a 3500000 byte file is split into four parts, while a file of 1048576 bytes
            // or less, or of unknown size, is fetched in one request.
            if (fileSize > partSize && downloadMethod != DownloadMethod.SINGLE_FILE) {
                when (downloadMethod) {
                    DownloadMethod.PARTIAL_DOWNLOAD -> partialDownload()
                    DownloadMethod.PARALLEL_DOWNLOAD -> parallelDownload()
                    else -> {}
                }
            } else {
                // downloadFile also returns normally after a cancel, so the flag is checked again
                // before success is reported.
                downloadFile()
                if (!isCancelled) {
                    downloadComplete?.invoke(outputFilename)
                }
            }
        }.start()
    }

    /**
     * Fetches the parts one at a time on the start thread; downloadPart returns only after its
     * part succeeded or the download was cancelled, so if the loop ends without a cancel, every
     * part is on disk.
     */
    private fun partialDownload() {
        downloadParts = getDownloadParts()

        downloadParts!!.forEachIndexed { index, it ->
            downloadPart(index, it) {
                countOfDownloaded.incrementAndGet()
            }

            if (isCancelled) {
                return
            }
        }

        try {
            // The merge is launched on a coroutine, so this returns at once and the callbacks fire
            // later from an IO thread.
            mergeFilesBytes({
                Log.error("merge files error", it)
                downloadFailure?.invoke(DownloadError.MERGE_FILES_ERROR)
            }, {
                downloadComplete?.invoke(outputFilename)
            })
        } catch (e: IOException) {
            Log.error("mergeError", e)
        }
    }

    /**
     * A dispatcher thread starts one thread per part and waits whenever five are active, while the
     * calling thread polls below for completion.
     */
    private fun parallelDownload() {
        downloadParts = getDownloadParts()

        Thread {
            downloadParts!!.forEachIndexed { index, it ->

                while (parallelDownloadsCount.get() >= maxParallelDownloadCounts) {
                    sleep()
                }

                // Incremented before the worker starts, so the dispatcher's next check already
                // counts this slot as taken.
                parallelDownloadsCount.incrementAndGet()

                Thread {
                    downloadPart(index, it) {
                        // Runs only once the part has been fully received.
                        parallelDownloadsCount.decrementAndGet()
                        countOfDownloaded.incrementAndGet()
                    }
                }.start()
            }
        }.start()

        // Polls once a second until every part has reported completion or the download was
        // cancelled, and merges only in the first case.
        while (true) {
            sleep()
            if (isCancelled || countOfDownloaded.get() == downloadParts!!.size) {
                break
            }
            Log.debug("isCancelled = $isCancelled, countOfDownloaded.get() = ${countOfDownloaded.get()}, downloadParts.size = ${downloadParts!!.size}")
        }

        Log.debug("isCancelled = $isCancelled, countOfDownloaded.get() = ${countOfDownloaded.get()}, downloadParts.size = ${downloadParts!!.size}")

        if (isCancelled) {
            return
        }

        try {
            mergeFilesBytes({
                Log.error("merge files error", it)
                downloadFailure?.invoke(DownloadError.MERGE_FILES_ERROR)
            }, {
                downloadComplete?.invoke(outputFilename)
            })
        } catch (e: IOException) {
            Log.error("mergeError", e)
        }
    }

    /**
     * Repeats the range request until the number of bytes received equals the Content-Length, and
     * each try rewrites the part file from the start. On success it marks the part and invokes the
     * callback; on cancel it returns without calling it.
     */
    private fun downloadPart(
        index: Int,
        downloadPart: DownloadPart,
        downloadCompleteCallback: () -> Unit
    ) {
        Log.debug("start download $index: $downloadPart")
        val client = getClient()

        // The end is the next part's start, which the store server reads as exclusive. With a part
        // size of 1048576, the first part asks for "bytes=0-1048576".
        val range = String.format("bytes=%s-%s", downloadPart.start, downloadPart.end)
        // The request is sent as a POST with an empty text body, and the range travels in a
        // header.
        val request = Request.Builder()
            .url(url)
            .header("Range", range)
            .post("".toRequestBody("text/plain; charset=utf-8".toMediaTypeOrNull()))
            .build()

        var needRetry: Boolean
        do {
            Log.debug("Try download $downloadPart")
            // Starts out true so that the continue below, which jumps to the while check, makes
            // another attempt.
            needRetry = true
            var byteRead = 0
            var total: Long = 0
            try {
                val call = client.newCall(request)
                val response = call.execute()

                // 206 is the Partial Content answer to a range request; any other code waits one
                // second and tries again.
                if (response.code != 200 && response.code != 201 && response.code != 206) {
                    response.close()
                    downloadedBytes.addAndGet(-byteRead.toLong())
                    publishProgress(downloadedBytes.get(), fileSize, false)
                    sleep()
                    if (isCancelled) {
                        closeClient(client)
                        return
                    }
                    continue
                }

                val body = response.body!!
                val stream = body.byteStream()

                byteRead = 0
                val buffer = ByteArray(1024)
                val contentLength = body.contentLength()
                val tempFile = File(tempPath, downloadPart.filename)
                // FileOutputStream truncates the file, so a retry replaces whatever the previous
                // try had written.
                val outputStream = FileOutputStream(tempFile)

                try {
                    publishProgress(downloadedBytes.get(), fileSize, false)

                    while (stream.read(buffer).also { byteRead = it } != -1) {
                        // You may make something with byteRead bytes or here just write buffer bytes to own stream
                        outputStream.write(buffer, 0, byteRead)

                        total += byteRead
                        downloadedBytes.addAndGet(byteRead.toLong())

                        // checkTime is true here, so most calls inside the loop return early
                        // because of the ten second threshold.
                        publishProgress(downloadedBytes.get(), fileSize, true)
                        outputStream.flush()
                    }
                } finally {
                    outputStream.close()
                    stream.close()
                    body.close()
                }
                call.cancel()

                // Example: an answer with Content-Length 1048576 that delivers all 1048576 bytes
                // ends the loop, while a cut connection that delivered fewer bytes repeats the
                // request.
                needRetry = total != contentLength
                publishProgress(downloadedBytes.get(), fileSize, false)
            } catch (e: Exception) {
                // Removes this attempt's bytes from the shared total, so that the retry can count
                // them again.
                downloadedBytes.addAndGet(-total)
                publishProgress(downloadedBytes.get(), fileSize, false)
                Log.error("downloadingError $downloadPart", e)
                sleep()
            }


            if (isCancelled) {
                closeClient(client)
                return
            }

        } while (needRetry)

        Log.debug("Download complete $downloadPart")
        // Marks the entry in the shared list by its index.
        downloadParts!![index].isDownloaded = true
        closeClient(client)
        downloadCompleteCallback.invoke()
    }

    /**
     * Streams the whole body to outputFilename with one GET and deletes any existing file first.
     * It retries on a bad status, on an exception, or on a short body when the length is known.
     */
    private fun downloadFile() {
        val client = getClient()
        val request = Request.Builder().get().url(url).build()

        var needRetry = false
        do {
            try {
                val call = client.newCall(request)
                val response = call.execute()

                if (response.code != 200 && response.code != 201 && response.code != 206) {
                    sleep()
                    needRetry = true
                    if (isCancelled) {
                        closeClient(client)
                        return
                    }
                    continue
                }

                // Without a body the previous retry decision is kept
                val body = response.body ?: if (isCancelled) return else continue

                body.use {
                    it.byteStream().use { inputStream ->
                        val buffer = ByteArray(1024)
                        val contentLength = body.contentLength()
                        var total: Long = 0

                        try {
                            // Creates the parent directories from the part of the path before the
                            // last slash.
                            File(outputFilename.substringBeforeLast('/')).mkdirs()
                            val file = File(outputFilename)

                            if (file.exists()) {
                                file.delete()
                            }

                            file.createNewFile()

                            FileOutputStream(file).use { outputStream ->
                                var byteRead = 0
                                publishProgress(downloadedBytes.get(), fileSize, false)

                                while (inputStream.read(buffer).also { byteRead = it } != -1) {
                                    // You may make something with byteRead bytes or here just write buffer bytes to own stream
                                    outputStream.write(buffer, 0, byteRead)

                                    total += byteRead
                                    downloadedBytes.addAndGet(byteRead.toLong())

                                    publishProgress(downloadedBytes.get(), fileSize, true)
                                    outputStream.flush()
                                }
                            }
                        } catch (e: Exception) {
                            // Write errors are only logged; when the length is known, the short
                            // total then causes a retry.
                            Log.error("downloading error", e)
                        }

                        call.cancel()
                        // When the length is unknown (-1), whatever arrived is accepted.
                        needRetry = contentLength != -1L && total != contentLength
                        publishProgress(downloadedBytes.get(), fileSize, false)
                    }
                }
            } catch (e: Exception) {
                Log.error("downloadingError", e)
                sleep()
                needRetry = true
            }

            if (isCancelled) {
                closeClient(client)
                return
            }

        } while (needRetry)

        closeClient(client)
    }

    /**
     * Reports the current and total byte counts with a percentage. With checkTime false it always
     * reports; with checkTime true it reports only when ten or more seconds have passed since the
     * last report.
     */
    private fun publishProgress(
        progressFirstValue: Long,
        progressSecondValue: Long,
        checkTime: Boolean
    ) {

        if (checkTime && (getCurrentTime() - startTime < sendProgressThreshold)) {
            return
        }

        startTime = getCurrentTime()

        downloadProgress?.let { progress ->
            var percent = (progressFirstValue.toFloat() / progressSecondValue) * 100

            if (percent > 100) {
                percent = 100f
            }

            progress.invoke(progressFirstValue, progressSecondValue, percent)
        }
    }

    /**
     * Splits the file into ranges of partSize bytes, where each part ends where the next one
     * starts and the last one ends at fileSize. Example: 2500000 bytes gives 0-1048576,
     * 1048576-2097152 and 2097152-2500000, saved as .0.part, .1.part and .2.part.
     */
    private fun getDownloadParts(): MutableList<DownloadPart> {
        val result = mutableListOf<DownloadPart>()

        if (fileSize > partSize) {
            Log.debug("fileSize: $fileSize")
            var previousByte: Long = partSize.toLong()
            var notLast = true
            var counter = 0

            result.add(
                DownloadPart(
                    0,
                    previousByte,
                    getPartFilename(counter)
                )
            )

            while (notLast) {
                counter++
                var byteEnd = previousByte + partSize

                // Using >= means that a size which is an exact multiple of partSize ends without
                // an empty trailing part.
                if (byteEnd >= fileSize) {
                    byteEnd = fileSize
                    notLast = false
                }

                val downloadPart = DownloadPart()
                downloadPart.start = previousByte
                downloadPart.end = byteEnd
                downloadPart.filename = getPartFilename(counter)

                result.add(downloadPart)
                previousByte = byteEnd
            }

        } else {
            val downloadPart = DownloadPart()
            downloadPart.start = 0
            downloadPart.end = fileSize
            result.add(downloadPart)
        }

        return result
    }

    /**
     * Sends a GET, the builder's default method, and takes the length from the body's
     * Content-Length; the result is -1 when the header is missing or the request fails.
     */
    private fun getFileSize(): Long {
        val client = getClient()
        val request = Request.Builder().url(url).build()

        var fileSize = -1L
        try {
            client.newCall(request).execute().use { response ->
                response.body?.let {
                    fileSize = it.contentLength()
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught here, and fileSize then stays -1.
            Log.error("file size error", e)
        }

        closeClient(client)
        return fileSize
    }

    /**
     * Launches an IO coroutine that waits, polling every second, until each part file exists. It
     * then joins the parts in list order into a temp file named after the last path segment of the
     * output, deleting each part once it is copied, and finally copies the result over
     * outputFilename.
     */
    @Throws(IOException::class)
    private fun mergeFilesBytes(errorCallback: (Exception) -> Unit, completeCallback: () -> Unit) {
        Log.debug("mergeFilesBytes")
        CoroutineScope(Dispatchers.IO).launch {
            requireNotNull(outputFilename) { "output filename is null" }

            var filesIsReady = true

            do {
                filesIsReady = true
                downloadParts?.forEach {
                    val partExists = File("$tempPath/${it.filename}").exists()
                    filesIsReady = filesIsReady && partExists
                    if (!partExists) {
                        Log.debug("Not all files is ready")
                    }
                }
                // The delay runs even when every file is already present, so merging starts at
                // least one second after the call.
                delay(1000L)
            } while (!filesIsReady)

            Log.debug("All files is ready")

            try {
                val tempOutputFile = File(tempPath + "/" + outputFilename.substringAfterLast("/"))
                tempOutputFile.createNewFile()
                FileOutputStream(tempOutputFile).use { fos ->
                    downloadParts!!.forEach {
                        val buffer = ByteArray(4096)
                        var bytesRead: Int
                        val partFile = File("$tempPath/${it.filename}")
                        FileInputStream(partFile).use { i ->
                            while (i.read(buffer).also { bytesRead = it } != -1) {
                                fos.write(buffer, 0, bytesRead)
                            }
                        }

                        val result = partFile.delete()
                        Log.debug("temp file [$partFile] is deleted = $result")
                    }
                }

                // Overwrite is true, so an existing output file is replaced.
                tempOutputFile.copyTo(File(outputFilename), true)
                tempOutputFile.delete()

                completeCallback.invoke()
            } catch (e: Exception) {
                Log.error("merge error", e)
                errorCallback.invoke(e)
            }
        }
    }

    private fun sleep() = Thread.sleep(1000)

    /**
     * Whole seconds, matching the unit of sendProgressThreshold.
     */
    private fun getCurrentTime() = System.currentTimeMillis() / 1000L

    private fun getPartFilename(index: Int): String {
        return "$tempFilename.$index.part"
    }

    private fun getClient(): OkHttpClient {
        return OkHttpProvider.newDownloaderInstance()
    }

    /**
     * Every method builds its own client through getClient, so each one shuts down that client's
     * executor and pooled connections when it is done.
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
     * Only sets the flag; running transfers notice it after their current attempt or poll, not in
     * the middle of a read.
     */
    fun cancel() {
        isCancelled = true
    }
}
