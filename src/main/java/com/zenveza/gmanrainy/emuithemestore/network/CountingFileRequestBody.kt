package com.zenveza.gmanrainy.emuithemestore.network

import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * Sends a file as a request body and reports the bytes written so far after each segment.
 */
class CountingFileRequestBody(
    private val file: File,
    private val contentType: String,
    private val listener: ProgressListener
) : RequestBody() {

    override fun contentType(): MediaType? = contentType.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        file.source().use { source ->
            var total = 0L
            var read: Long
            while (source.read(sink.buffer, SEGMENT_SIZE).also { read = it } != -1L) {
                total += read
                sink.flush()
                listener.transferred(total)
            }
        }
    }

    fun interface ProgressListener {
        fun transferred(num: Long)
    }

    companion object {
        private const val SEGMENT_SIZE = 8192L
    }
}
