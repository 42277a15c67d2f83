/*
 * Names the two ways a download can fail: merging files or storage access.
 */
package com.zenveza.gmanrainy.emuithemestore.partialdownloader

enum class DownloadError {
    MERGE_FILES_ERROR,
    NO_STORAGE_ACCESS
}
