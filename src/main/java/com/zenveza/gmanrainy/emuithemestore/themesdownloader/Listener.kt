/*
 * Open set of download callbacks for start, completion and failure, each doing nothing until
 * overridden.
 */
package com.zenveza.gmanrainy.emuithemestore.themesdownloader

open class Listener {
    open fun startDownloading() {}
    open fun downloadComplete() {}
    open fun downloadFailure() {}
}
