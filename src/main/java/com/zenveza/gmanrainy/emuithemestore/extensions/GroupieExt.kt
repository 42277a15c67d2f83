/*
 * Extension helpers that set up a Groupie GroupAdapter as a grid-based RecyclerView adapter and
 * fill it with theme cards. configureThemes turns a UI style into a span count and passes it to
 * configure. configure must run before the list is shown, so that the grid and the span lookup are
 * in place. Every add function builds its rows through getThemeItem, so the same style-to-card
 * mapping applies whether items are appended one at a time, in bulk, or diffed in asynchronously.
 */
package com.zenveza.gmanrainy.emuithemestore.extensions

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenveza.gmanrainy.emuithemestore.adapter.themes.FutureThemeCardItem
import com.zenveza.gmanrainy.emuithemestore.adapter.themes.ThemeCardItem
import com.zenveza.gmanrainy.emuithemestore.adapter.themes.ThemeCardSimpleItem
import com.zenveza.gmanrainy.emuithemestore.adapter.themes.ThemeGridItem
import com.zenveza.gmanrainy.emuithemestore.consts.SettingsConsts
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem
import de.jupf.staticlog.Log

fun GroupAdapter<GroupieViewHolder>.configure(
    recyclerView: RecyclerView,
    spanCount: Int,
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    recyclerViewPool: RecyclerView.RecycledViewPool? = null,
) {
    // Set before the layout manager is built, because the adapter's spanSizeLookup reads this
    // count to size each item.
    this@configure.spanCount = spanCount

    // RecyclerView rejects a change to stable-id mode while observers are registered, so stable
    // ids are only switched on for an adapter not yet attached anywhere.
    if (!this@configure.hasObservers()) {
        Log.debug("enable stable ids")
        this@configure.setHasStableIds(true)
    }

    val layoutManager = GridLayoutManager(
        recyclerView.context, this@configure.spanCount
    ).apply {
        // Groupie's lookup lets each item choose its own span width within the grid.
        spanSizeLookup = this@configure.spanSizeLookup
        isItemPrefetchEnabled = true
        initialPrefetchItemCount = 20
        isSmoothScrollbarEnabled = true
        setOrientation(orientation)
    }

    recyclerView.layoutManager = layoutManager

    // Cache 20 item views.
    recyclerView.setItemViewCacheSize(20)
    // Tells RecyclerView that its own size does not depend on the adapter contents, so item
    // changes skip a full relayout.
    recyclerView.setHasFixedSize(true)
    // An optional pool shared with other lists lets them reuse each other's view holders.
    recyclerViewPool?.also {
        recyclerView.setRecycledViewPool(it)
    }
    // Attached last so the first layout already sees the configured manager and cache size.
    recyclerView.adapter = this@configure
}

fun GroupAdapter<GroupieViewHolder>.configureThemes(
    recyclerView: RecyclerView,
    uiStyle: Int,
    themesType: Int = -1,
    recyclerViewPool: RecyclerView.RecycledViewPool? = null,
) {
    // Grid style uses three columns, or two when themesType is 1; the default of -1 gives 3. Every
    // other style is a single-column list.
    val count = if (uiStyle == SettingsConsts.UiStyles.GRID_STYLE) {
        if (themesType != 1) {
            3
        } else {
            2
        }
    } else {
        1
    }

    // Orientation is not passed, so theme lists always use the vertical default.
    this@configureThemes.configure(recyclerView, count, recyclerViewPool = recyclerViewPool)
}

/**
 * Maps a UI style to its card type. Only the grid card receives themesType, and any unknown style
 * falls back to ThemeCardItem.
 */
private fun getThemeItem(
    themeItem: ThemeItem,
    uiStyle: Int,
    themesType: Int = -1,
    showUpdateButton: Boolean = false,
    useDesignerTagSearch: Boolean = false,
): BindableItem<*> =
    when (uiStyle) {
        SettingsConsts.UiStyles.SIMPLE_STYLE -> ThemeCardSimpleItem(themeItem, showUpdateButton, useDesignerTagSearch)
        SettingsConsts.UiStyles.GRID_STYLE -> ThemeGridItem(
            themeItem,
            themesType,
            showUpdateButton = showUpdateButton,
            useDesignerTagSearch = useDesignerTagSearch
        )
        SettingsConsts.UiStyles.FUTURE_STYLE -> FutureThemeCardItem(themeItem, showUpdateButton, useDesignerTagSearch)
        else -> ThemeCardItem(themeItem, showUpdateButton, useDesignerTagSearch)
    }

fun GroupAdapter<GroupieViewHolder>.addThemeItem(
    themeItem: ThemeItem,
    uiStyle: Int,
    themesType: Int = -1,
    showUpdateButton: Boolean = false,
    useDesignerTagSearch: Boolean = false,
) {
    this@addThemeItem.add(getThemeItem(themeItem, uiStyle, themesType, showUpdateButton, useDesignerTagSearch))
}

fun GroupAdapter<GroupieViewHolder>.addThemeItems(
    themeItems: List<ThemeItem>,
    uiStyle: Int,
    themesType: Int = -1,
    showUpdateButton: Boolean = false,
    useDesignerTagSearch: Boolean = false,
) {
    this@addThemeItems.addAll(themeItems.map { getThemeItem(it, uiStyle, themesType, showUpdateButton, useDesignerTagSearch) })
}

// Replaces the adapter content with the given themes using an async diff
fun GroupAdapter<GroupieViewHolder>.addThemeItemsAsync(
    themeItems: List<ThemeItem>,
    uiStyle: Int,
    themesType: Int = -1,
    showUpdateButton: Boolean = false,
    useDesignerTagSearch: Boolean = false,
) {
    this@addThemeItemsAsync.updateAsync(themeItems.map { getThemeItem(it, uiStyle, themesType, showUpdateButton, useDesignerTagSearch) })
}
