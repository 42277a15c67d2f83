package com.zenveza.gmanrainy.emuithemestore.activity

import okhttp3.ResponseBody

class UploadThemeDelayCallback(
    private val uploader: ShareThemeActivity.ThemeUploader
) : (ResponseBody?) -> Unit {
    /**
     * The body is never read. Insertion runs on whichever thread invokes this.
     */
    override fun invoke(body: ResponseBody?) {
        // wait a second before inserting the uploaded theme
        Thread.sleep(1000)
        uploader.insertTheme()
    }

}
