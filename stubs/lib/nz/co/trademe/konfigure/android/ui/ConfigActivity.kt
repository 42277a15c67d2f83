// Stand-in for Konfigure's config screen (see nz/co/trademe/konfigure/Config.kt): lists every setting with its
// current value; tapping one edits an override for this run (an empty text removes the override).
package nz.co.trademe.konfigure.android.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import nz.co.trademe.konfigure.Config
import nz.co.trademe.konfigure.ConfigItem

class ConfigActivity : Activity() {
    private val items get() = Config.registered.flatMap { config -> config.items.map { config to it } }
    private lateinit var list: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = ListView(this)
        setContentView(list)
        list.setOnItemClickListener { _, _, position, _ -> edit(items[position].first, items[position].second) }
        show()
    }

    private fun show() {
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, items.map { (_, item) ->
            listOfNotNull(item.group, item.title ?: item.key).joinToString(" / ") +
                "\n${item.key} = ${item.value}" + (item.description?.let { "\n$it" } ?: "")
        })
    }

    private fun edit(config: Config, item: ConfigItem<*>) {
        val input = EditText(this).apply { setText(config.overrides[item.key] ?: item.value?.toString()) }
        AlertDialog.Builder(this)
            .setTitle(item.title ?: item.key)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val text = input.text.toString()
                if (text.isEmpty()) config.overrides.remove(item.key) else config.overrides[item.key] = text
                show()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ConfigActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
