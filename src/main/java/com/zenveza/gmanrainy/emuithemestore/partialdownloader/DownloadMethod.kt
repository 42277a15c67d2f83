/*
 * Lists three download strategies: one file, in parts, or in parallel.
 */
package com.zenveza.gmanrainy.emuithemestore.partialdownloader

enum class DownloadMethod {
    SINGLE_FILE,
    PARTIAL_DOWNLOAD,
    PARALLEL_DOWNLOAD
}
