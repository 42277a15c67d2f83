/*
 * Fetches theme lists from one of several server endpoints, flags hot and new badges on them,
 * loads billing product info, and then hands the themes to the ILoader callbacks. The public
 * fields act as query settings that the inner Loader subclasses read when load() builds its Call,
 * so they must be set before load(). loadedThemes accumulates every delivered page, and
 * loadNextPage() advances currentPage before reloading. isLoading blocks overlapping requests.
 */
package com.zenveza.gmanrainy.emuithemestore.loaders

import android.content.Context
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.Filters
import com.zenveza.gmanrainy.emuithemestore.billing.BillingProvider
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import com.zenveza.gmanrainy.emuithemestore.networkservice.response.ThemesResponse
import de.jupf.staticlog.Log
import retrofit2.Call

class ThemesLoader(private val context: Context) : ILoader<List<ThemeItem>>() {
    var usePagination: Boolean = false
        set(value) {
            // Turning pagination on resets currentPage to 1; turning it off sets it to -1.
            field = value
            currentPage = if (value) 1
                else -1
        }
    var loadingType: LoadingType = LoadingType.STANDARD
    var query: String? = null
    /**
     * Only the standard request sends this value. loadNextPage() increments it even when
     * pagination is off, so -1 becomes 0.
     */
    var currentPage: Int = -1
    var orderBy: String? = null
    var tags: List<String>? = null
    var engine: Int = Filters.ThemesFilter.Engine.ALL.value
    var sales: Int = Filters.ThemesFilter.Sales.ALL.value
    var scope: String? = null
    var loadTopThemes = false
    /**
     * The default -1 equals ThemesPaidType.ALL, and the same value for themesType equals
     * ThemesType.ALL.
     */
    var themesPaidType = -1
    var themesType = -1
    var disableCopyrightThemes = false

    /**
     * Grows with each completed load; nothing in this class clears it.
     */
    val loadedThemes = mutableListOf<ThemeItem>()

    override fun load() {
        if (isLoading) return
        Log.debug("Load")
        isLoading = true
        onStart()
        when (loadingType) {
            LoadingType.STANDARD -> StandardLoader().getLoader()
            LoadingType.THEMES_SALES -> ThemesSalesLoader().getLoader()
            LoadingType.BONUS_THEMES -> BonusThemesLoader().getLoader()
            LoadingType.LATEST_UPDATES -> LatestUpdatesLoader().getLoader()
            else -> StandardLoader().getLoader()
        }.enqueue(onSuccess = { response ->
            response?.let {
                // Badge ids arrive as strings and are parsed to match numeric theme ids. Only the
                // first theme with a given id gets the flag, and ids with no matching theme are
                // skipped.
                var temp = 0
                it.badges.hot.forEach {
                    temp = it.toInt()
                    response.themes.firstOrNull { it.id == temp }?.let {
                        it.isHot = true
                    }
                }
                it.badges.new.forEach {
                    temp = it.toInt()
                    response.themes.firstOrNull { it.id == temp }?.let {
                        it.isNew = true
                    }
                }

                if(response.themes.isNotEmpty()) {
                    // Themes without a product id add nothing, so this list can be shorter than
                    // the theme list.
                    val splitList = mutableListOf<String>()
                    response.themes.forEach {
                        it.currentProductId?.let { id ->
                            splitList.add(id)
                        }
                    }

                    // Themes are stored and delivered only inside the billing callback, after
                    // product info has loaded.
                    BillingProvider().loadProductInfo(context, splitList.toList()) {
                        loadedThemes.addAll(response.themes)
                        onComplete(response.themes)
                        onEnd(false)
                    }
                }
                else {
                    // An empty page still ends the load, then signals onNothingLoaded instead of
                    // onComplete.
                    onEnd(false)
                    onNothingLoaded()
                }
                // Cleared as soon as the billing call is started, not inside its callback.
                isLoading = false
            } ?: run {
                // A null response ends the load with neither onComplete nor onNothingLoaded.
                onEnd(false)
                isLoading = false
            }
        },
            onError = {
                onError(it)
                onEnd(true)
                isLoading = false
            })
    }

    override fun loadNextPage() {
        if (isLoading) return
        currentPage += 1
        load()
    }

    /**
     * Each subclass builds its Call from the outer loader's fields as they stand when load() runs.
     */
    abstract class Loader {
        abstract fun getLoader(): Call<ThemesResponse>
    }

    private inner class ThemesSalesLoader : Loader() {
        override fun getLoader(): Call<ThemesResponse> {
            return RestfulApi.themesService.getThemesSales(Config.shellVersion, themesType, disableCopyrightThemes)
        }
    }

    private inner class BonusThemesLoader : Loader() {
        override fun getLoader(): Call<ThemesResponse> {
            return RestfulApi.themesService.getBonusThemes(Config.shellVersion, themesType, disableCopyrightThemes)
        }
    }

    private inner class LatestUpdatesLoader : Loader() {
        override fun getLoader(): Call<ThemesResponse> {
            return RestfulApi.themesService.getLatestUpdates(Config.shellVersion, themesType, disableCopyrightThemes)
        }
    }

    private inner class StandardLoader : Loader() {
        override fun getLoader(): Call<ThemesResponse> {
            // Only this request carries query, order, tags, scope, page, engine and sales, with
            // the page size fixed at 40. Tags are joined by commas, so ["dark","blue"] becomes
            // "dark,blue".
            return RestfulApi.themesService.getThemes(query, orderBy, Config.shellVersion, tags?.joinToString(","), themesType, themesPaidType, disableCopyrightThemes, scope, currentPage, 40, engine, sales)
        }
    }

    companion object {
        object ThemesPaidType {
            const val PAID = 1
            const val FREE = 0
            const val ALL = -1
        }

        object ThemesType {
            const val ICONS = 1
            const val THEMES = 0
            const val ALL = -1
        }

        /**
         * Types other than STANDARD, THEMES_SALES, LATEST_UPDATES and BONUS_THEMES are sent
         * through the standard request by load().
         */
        enum class LoadingType {
            STANDARD,
            PROFILE_LIKES,
            PROFILE_PURCHASES,
            PROFILE_SHARING,
            THEMES_SALES,
            LATEST_UPDATES,
            TAGS,
            BONUS_THEMES
        }
    }
}
