/*
 * Success callback for theme insertion that logs completion, then logs the response message and
 * tells the uploader to finish.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import com.zenveza.gmanrainy.emuithemestore.networkservice.response.ResponseCode
import de.jupf.staticlog.Log

class InsertThemeSuccessHandler(
    private val uploader: ShareThemeActivity.ThemeUploader
) : (ResponseCode?) -> Unit {
    override fun invoke(response: ResponseCode?) {
        Log.debug("insert theme complete")
        // A null response still logs completion but never calls complete on the uploader.
        if (response == null) return
        Log.debug(response.message)
        uploader.complete()
    }
}
