package com.zenveza.gmanrainy.emuithemestore.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.adapter.TextViewHeaderItem
import com.zenveza.gmanrainy.emuithemestore.billing.BillingProvider
import com.zenveza.gmanrainy.emuithemestore.databinding.BottomSheetRecyclerviewLayoutBinding
import com.zenveza.gmanrainy.emuithemestore.extensions.addThemeItems
import com.zenveza.gmanrainy.emuithemestore.extensions.configureThemes
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.loaders.ThemesLoader
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.toolkits.bottomdialog.BottomDialog
import de.jupf.staticlog.Log

/**
 * Bottom sheet listing the themes behind a feed row: sales, a tag, latest updates, bonus themes,
 * or whatever [customThemesLoader] returns.
 *
 * @param feedPreview which list: [SALES], [TAGS] (with [setTagsQueryList]), [LATEST_UPDATES],
 * [BONUS] or [CUSTOM]
 * @param previewType themes type sent to the server: -1 all, 0 themes, 1 icons
 */
class PreviewThemesBottomDialog(
    private val parentContext: Context,
    private val feedPreview: Int,
    private val previewType: Int = ThemesLoader.Companion.ThemesType.ALL
) : BottomDialog() {

    private lateinit var binding: BottomSheetRecyclerviewLayoutBinding
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private var uiStyle = 0
    private var title: String? = null
    private var tagsQueryList: List<String>? = null

    /**
     * Blocking loader of the [CUSTOM] list; it runs on a worker thread.
     */
    var customThemesLoader: (() -> List<ThemeItem>)? = null

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setTagsQueryList(tags: List<String>) {
        tagsQueryList = tags
    }

    override fun getLayout() = R.layout.bottom_sheet_recyclerview_layout

    override fun configuration() {
        setExpandable(true)
        openDialogState = BottomSheetBehavior.STATE_EXPANDED
    }

    // The rows are inflated with the activity's context, as on the pages: a tap casts it to Activity.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        super.onCreateView(inflater.cloneInContext(requireActivity()), container, savedInstanceState)

    override fun bind(view: View) {
        binding = BottomSheetRecyclerviewLayoutBinding.bind(view)
        uiStyle = AppPrefs.get(parentContext).getUiStyle()
        groupAdapter.configureThemes(binding.recyclerview, uiStyle, previewType)
        title?.let { groupAdapter.add(TextViewHeaderItem(it)) }
        if (feedPreview == CUSTOM) loadCustomThemes() else loadThemes()
    }

    private fun loadThemes() {
        ThemesLoader(parentContext).apply {
            loadingType = when (feedPreview) {
                SALES -> ThemesLoader.Companion.LoadingType.THEMES_SALES
                LATEST_UPDATES -> ThemesLoader.Companion.LoadingType.LATEST_UPDATES
                BONUS -> ThemesLoader.Companion.LoadingType.BONUS_THEMES
                else -> ThemesLoader.Companion.LoadingType.STANDARD
            }
            if (feedPreview == TAGS) tags = tagsQueryList
            themesType = previewType
            disableCopyrightThemes = Config.SERVICE_PROVIDER == 1
            setOnCompleteListener { showThemes(it) }
            setOnErrorListener { Log.error("preview themes loading failed", it) }
            load()
        }
    }

    private fun loadCustomThemes() {
        val loader = customThemesLoader ?: return
        Thread {
            try {
                val themes = loader()
                // Prices are looked up before the items show, as ThemesLoader does.
                BillingProvider().loadProductInfo(parentContext, themes.mapNotNull { it.currentProductId }) {
                    showThemes(themes)
                }
            } catch (e: Exception) {
                Log.error("preview themes loading failed", e)
            }
        }.start()
    }

    private fun showThemes(themes: List<ThemeItem>) {
        binding.recyclerview.post { groupAdapter.addThemeItems(themes, uiStyle, previewType) }
    }

    companion object {
        const val CUSTOM = -1
        const val SALES = 0
        const val TAGS = 2
        const val LATEST_UPDATES = 4
        const val BONUS = 5
    }
}
