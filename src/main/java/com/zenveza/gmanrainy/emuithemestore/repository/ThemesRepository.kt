/*
 * Holds the filters for a paged theme search, along with the listeners a caller registers for load
 * start, end, results and errors. Paging moves forward only through loadNextPage, which checks
 * hasNext before bumping the page counter and calling loadPage; loadPage here just fires the start
 * listener. Requests built from the filters ask for 200 themes at the current page.
 */
package com.zenveza.gmanrainy.emuithemestore.repository

import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.networkservice.GetThemesRequest
import com.zenveza.gmanrainy.emuithemestore.utils.EmuiChecker2
import de.jupf.staticlog.Log

class ThemesRepository(private var searchQuery: String? = null,
                       private var tagQuery: String? = null,
                       private var emuiVersion: String = EmuiChecker2.getCurrentEmuiVersion(),
                       private var orderBy: String = "update_date",
                       private var isPaid: Int = -1,
                       private var themesType: Int = -1,
                       private var disableCopyrightThemes: Boolean = false,
                       private var scope: String? = null) {

    private var currentPage = 0
    /**
     * Starts at -1, so hasNext stays false until this is set above currentPage.
     */
    private var pages = -1
    private var countThemes = -1

    private fun getThemesRequest(): GetThemesRequest {
        val result = GetThemesRequest(searchQuery, tagQuery, emuiVersion = emuiVersion, orderBy = orderBy, isPaid = isPaid, themesType = themesType, disableCopyrightThemes = disableCopyrightThemes, scope = scope)
        result.themesCount = 200
        result.page = currentPage
        Log.debug(result.toString())
        return result
    }

    // region Callbacks
    private var onStartLoading: (() -> Unit) = {

    }
    private var onEndLoading: (() -> Unit) = {

    }
    private var onLoaded: ((List<ThemeItem>) -> Unit) = {

    }
    private var onError: ((Throwable) -> Unit) = {

    }

    /**
     * Each setter replaces the earlier listener, so only one listener per event is kept, and any
     * listener left unset stays a no-op lambda.
     */
    fun onStartLoading(onStartLoading: () -> Unit) {
        this.onStartLoading = onStartLoading
    }

    fun onEndLoading(onEndLoading: () -> Unit) {
        this.onEndLoading = onEndLoading
    }

    fun onLoaded(onLoaded: (List<ThemeItem>) -> Unit) {
        this.onLoaded = onLoaded
    }

    fun onError(onError: (Throwable) -> Unit) {
        this.onError = onError
    }
    // endregion

    fun loadPage() {
        onStartLoading.invoke()
    }

    fun loadNextPage() {
        // With currentPage 2 and pages 3, this moves to page 3; with pages at -1, it only logs.
        if (hasNext()) {
            currentPage++
            loadPage()
        } else {
            Log.error("Nothing Load")
        }
    }

    fun hasNext(): Boolean = currentPage < pages
}
