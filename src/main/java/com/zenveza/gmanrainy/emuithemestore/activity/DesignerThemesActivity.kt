/*
 * Shows a grid of themes narrowed to one designer or tag taken from the launching intent. onCreate
 * reads both extras into fields, titles the screen, sets up the grid, then calls loadThemes.
 * loadThemes reads those same fields, so the extras must be read before it runs.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenveza.gmanrainy.emuithemestore.AppConfig
import com.zenveza.gmanrainy.emuithemestore.recycler.RecyclerSetup
import com.zenveza.gmanrainy.emuithemestore.filter.ThemeFilterBuilder
import com.zenveza.gmanrainy.emuithemestore.util.text.TextSanitizer
import com.zenveza.gmanrainy.emuithemestore.adapter.ThemeAdapter
import com.zenveza.gmanrainy.themestore.R

class DesignerThemesActivity : BaseThemeActivity() {
    private var recyclerView: RecyclerView? = null
    var position: Int = 0
    private val adapter = ThemeAdapter()
    private var designer: String? = null
    private var tag: String? = null
    private var spanCount = 2

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_designer_themes)
        val intent = this.intent
        if (intent != null) {
            // Only the designer extra passes through TextSanitizer; the tag is kept as given.
            designer = TextSanitizer.sanitize(intent.getStringExtra("designer"))
            tag = intent.getStringExtra("tag")
            val _tag = tag
            designer?.let {
                // Capitalises only the first character, so "mike" shows as "Mike"; substring(0, 1)
                // needs a non-empty value.
                findViewById<TextView>(R.id.designer_textview).text =
                    it.substring(0, 1).uppercase() + it.substring(1)
            } ?: run {
                // The tag titles the screen only when there is no designer.
                _tag?.let {
                    findViewById<TextView>(R.id.designer_textview).text =
                        it.substring(0, 1).uppercase() + it.substring(1)
                }
            }
        }
        initRecyclerView()
        loadThemes()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun initRecyclerView() {
        recyclerView = findViewById(R.id.content_main_recyclerview)
        // The grid uses two columns from spanCount.
        RecyclerSetup.setupGrid(adapter, recyclerView!!, spanCount)
    }

    private fun loadThemes() {
        showProgress()
        val filterBuilder = ThemeFilterBuilder(this).apply {
            setOnClick(onclick = ThemeClickListener(this@DesignerThemesActivity))
            setOnLoad(onload = ThemeLoadListener(this@DesignerThemesActivity))
            // The validity filter is on only when AppConfig.filterMode equals 1.
            setFilterIsValid(filterIsValid = AppConfig.filterMode == 1)
            setFilterStatus(filterStatus = -1)

            // Both filters are lowercased, and both apply when both extras are present.
            designer?.let {
                setFilterDesigner(filterDesigner = it.lowercase())
            }
            tag?.let {
                setFilterList(filterList = mutableListOf(it.lowercase()))
            }
        }
        // Loading starts only after every filter and listener is set.
        filterBuilder.load()
    }
}
