package com.zenveza.gmanrainy.emuithemestore.dialogs

import android.app.Activity
import android.content.Context
import android.view.Gravity
import com.zenveza.gmanrainy.emuithemestore.databinding.SelectorDialogLayoutBinding
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog

/**
 * Lets the user pick up to [setCountOfSelections] items of a list (all of them by default). A tap
 * selects an item or, when it is selected, deselects it; with a count of 1 a tap replaces the
 * choice. OK hands the selection, in list order, to the callback.
 */
class SelectorDialog(activity: Activity, context: Context) : BlurredAlertDialog(activity, context) {

    private val binding = SelectorDialogLayoutBinding.inflate(layoutInflater)
    private var items: List<String> = listOf()
    private val selected = mutableListOf<String>()
    private var countOfSelections = Int.MAX_VALUE
    private var selectedItemsCallback: (List<String>) -> Unit = {}

    init {
        binding.root.background = AppThemesHelper.getAlertsBackgroundTransparent(context)
        binding.segmentedControl.addOnSegmentClickListener { holder -> onItemClick(holder.absolutePosition) }
        // Selection is kept here, so the control never selects on its own.
        binding.segmentedControl.setOnSegmentSelectRequestListener { false }
        binding.okButton.setOnClickListener {
            selectedItemsCallback(items.filter { it in selected })
            dismiss()
        }
        binding.clearButton.setOnClickListener {
            selected.clear()
            updateSelection()
        }
        setView(binding.root)
    }

    override fun configure() {
        setViewGravity(Gravity.BOTTOM)
        super.configure()
    }

    fun setItems(items: List<String>) = setItems(items, mutableListOf())

    /**
     * The items of [selected] that are in [items] start selected.
     */
    fun setItems(items: List<String>, selected: MutableList<String>) {
        this.items = items
        this.selected.clear()
        this.selected.addAll(selected.filter { it in items })
        binding.segmentedControl.addSegments(items)
        updateSelection()
    }

    fun setCountOfSelections(count: Int) {
        countOfSelections = count
    }

    fun setSelectedItemsCallback(callback: (List<String>) -> Unit) {
        selectedItemsCallback = callback
    }

    private fun onItemClick(position: Int) {
        val item = items[position]
        when {
            item in selected -> selected.remove(item)
            countOfSelections == 1 -> {
                selected.clear()
                selected.add(item)
            }
            selected.size < countOfSelections -> selected.add(item)
        }
        updateSelection()
    }

    private fun updateSelection() {
        binding.segmentedControl.clearSelection()
        selected.forEach { binding.segmentedControl.setSelectedSegment(items.indexOf(it)) }
    }
}
