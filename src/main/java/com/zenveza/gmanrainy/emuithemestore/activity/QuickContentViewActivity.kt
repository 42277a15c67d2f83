/*
 * Shows a list of themes picked by the extras of the launching intent. IntentBuilder writes those
 * extras for a caller and reads them back in onCreate, and a negative load type ends the activity.
 * loadContent first applies the UI style from preferences to the adapter. It then starts a
 * ThemesLoader, passes the product ids of the loaded themes to BillingProvider, and finally adds
 * the themes to the adapter on the RecyclerView's queue.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.adapter.SummaryAdapter
import com.zenveza.gmanrainy.emuithemestore.billing.BillingProvider
import com.zenveza.gmanrainy.emuithemestore.databinding.ActivityQuickContentViewBinding
import com.zenveza.gmanrainy.emuithemestore.extensions.addThemeItems
import com.zenveza.gmanrainy.emuithemestore.extensions.configureThemes
import com.zenveza.gmanrainy.emuithemestore.loaders.ThemesLoader
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs

class QuickContentViewActivity : BaseAppCompatActivity() {

    private lateinit var binding: ActivityQuickContentViewBinding

    private lateinit var intentBuilder: IntentBuilder

    private val groupAdapter = SummaryAdapter()


    /**
     * Replaced from AppPrefs in initializeRecyclerView before loading starts, so the loader
     * callback uses the stored style rather than 2.
     */
    private var uiStyle = 2


    private var itemsCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuickContentViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent == null) {
            finish()
        }

        intentBuilder = IntentBuilder(intent)

        // A missing LOAD_DATA_TYPE extra reads as -1, so the activity stops here before any
        // loading.
        if (intentBuilder.getLoadDataType() < 0) {
            finish()
            return
        }



        loadContent()
    }


    private fun loadContent() {

        initializeRecyclerView()

        val loader = ThemesLoader(context)

        loader.setOnCompleteListener { list ->

            val ids = ArrayList<String>()

            // Themes without a current product id are skipped, so ids can hold fewer entries than
            // list.
            list.forEach {
                val currentProductId = it.currentProductId
                if (currentProductId != null) {
                    ids.add(currentProductId)
                }
            }

            // Items are added only after the product info has loaded, and through post on the
            // RecyclerView, which runs the block on the view's UI queue.
            BillingProvider().loadProductInfo(context, ids)
            { pricesSkuDetails ->
                binding.recyclerview.post {
                    itemsCount++
                    groupAdapter.addThemeItems(list, uiStyle, -1, false)
                }
            }
        }

        // Type 2 lists the themes with the given tags, type 3 those of the given author.
        when (intentBuilder.getLoadDataType()) {
            2 -> loader.tags = intentBuilder.getQueryTags()
            // Only the first tag is used as the query, and with no tags the query is null.
            3 -> loader.query = intentBuilder.getQueryTags()?.firstOrNull()
        }
        loader.themesType = intentBuilder.getThemesType()
        loader.loadTopThemes = false;
        loader.disableCopyrightThemes = Config.SERVICE_PROVIDER == 1
        loader.usePagination = false;
        loader.load()

    }

    private fun initializeRecyclerView() {

        // Must run before load, because the completion callback passes uiStyle to addThemeItems.
        uiStyle = AppPrefs.get(context).uiStyle

        groupAdapter.configureThemes(binding.recyclerview, uiStyle)

    }


    /**
     * Round-trips the three extras: the constructor reads an intent, the setters are chainable,
     * and build writes the values back. For example, setLoadDataType(2) followed by build gives an
     * intent whose LOAD_DATA_TYPE reads back as 2 in onCreate.
     */
    class IntentBuilder {

        constructor(intent: Intent) {
            this.loadDataType = intent.getIntExtra(LOAD_DATA_TYPE, -1)

            this.themesType = intent.getIntExtra(THEMES_TYPE, -1)

            // queryTags stays null when the extra is absent or null, and build then leaves out
            // QUERY_TAGS.
            if (intent.hasExtra(QUERY_TAGS)) {
                val stringArrayExtra = intent.getStringArrayExtra(QUERY_TAGS)
                if (stringArrayExtra != null) {
                    this.queryTags = stringArrayExtra.toList()
                }
            }
        }


        fun build(context: Context): Intent {
            val result = Intent(context, QuickContentViewActivity::class.java).apply {
                putExtra(LOAD_DATA_TYPE, loadDataType)
                putExtra(THEMES_TYPE, themesType)
                if (queryTags != null) {
                    putExtra(QUERY_TAGS, queryTags!!.toTypedArray())
                }
            }

            return result
        }


        /**
         * -1 marks an unset value and matches the default used when the extras are read.
         */
        private var loadDataType: Int = -1

        private var themesType: Int = -1

        private var queryTags: List<String>? = null


        fun getLoadDataType(): Int = loadDataType

        fun getThemesType(): Int = themesType

        fun getQueryTags(): List<String>? = queryTags

        fun setLoadDataType(loadDataType: Int): IntentBuilder {
            this.loadDataType = loadDataType
            return this
        }

        fun setThemesType(themesType: Int): IntentBuilder {
            this.themesType = themesType
            return this
        }

    }


    companion object {

        public const val LOAD_DATA_TYPE = "load_data_type"
        public const val THEMES_TYPE = "themes_type"
        public const val QUERY_TAGS = "query_tags"

    }

}
