/*
 * Shows one designer's page. startActivity puts the designer id and name into the intent, and
 * onCreate reads them back, throwing IllegalArgumentException when either extra is missing or the
 * id is -1. It then hands the recycler view to summaryAdapter through configureThemes, shows the
 * name as "@name" and calls loadDesignerPageData.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenveza.gmanrainy.emuithemestore.adapter.SummaryAdapter
import com.zenveza.gmanrainy.emuithemestore.databinding.ActivityDesignerPageBinding
import com.zenveza.gmanrainy.emuithemestore.extensions.configureThemes

class DesignerPageActivity : BaseAppCompatActivity() {
    private lateinit var binding: ActivityDesignerPageBinding
    private val summaryAdapter = SummaryAdapter()
    /**
     * -1 marks no designer: startActivity refuses to open the page for it, and onCreate throws on
     * it.
     */
    private var designerId: Int = -1
    private var designer: String = ""

    companion object {
        private const val DESIGNER_ID_EXTRA = "designer_id"
        private const val DESIGNER_NAME_EXTRA = "designer_name"

        fun startActivity(context: Context, designerId: Int, designer: String) {
            // Negative ids start nothing and report nothing; for example designerId -1 returns
            // without building an intent, while 0 opens the page.
            if (designerId > -1) {
                val intent = Intent(context, DesignerPageActivity::class.java)
                intent.putExtra(DESIGNER_ID_EXTRA, designerId)
                intent.putExtra(DESIGNER_NAME_EXTRA, designer)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDesignerPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if(!intent.hasExtra(DESIGNER_ID_EXTRA)) throw IllegalArgumentException("Cant have designer id extra")
        if(!intent.hasExtra(DESIGNER_NAME_EXTRA)) throw IllegalArgumentException("Cant have designer name extra")

        designerId = intent.getIntExtra(DESIGNER_ID_EXTRA, -1)
        if(designerId == -1) throw IllegalArgumentException("Designer id must be > -1")

        // hasExtra has already passed, so the !! throws only if the stored name is null or is not
        // a String.
        designer = intent.getStringExtra(DESIGNER_NAME_EXTRA)!!

        val recyclerView = binding.recyclerView
        summaryAdapter.configureThemes(recyclerView, 2)

        binding.usernameTextView.text = "@$designer"

        loadDesignerPageData()
    }

    private fun loadDesignerPageData() {

    }
}
