/*
 * Shows a bottom-anchored blurred dialog where the user enters a text query and picks order,
 * scope, engine and sales filters, then passes them all to a callback. The caller sets the public
 * fields, flags and callbacks before show(). show() inflates a fresh binding and runs initViews(),
 * which loads the widgets from the fields and wires listeners that write each change back into
 * them. checkReset() shows the reset button only while the text or any filter differs from its
 * default. Reset restores the defaults, calls clearFilter and resets the widgets.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity

import com.zenveza.gmanrainy.emuithemestore.Filters.ThemesFilter
import com.zenveza.gmanrainy.emuithemestore.databinding.ThemesSearchDialogBinding
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.zenveza.gmanrainy.toolkits.extensions.hideKeyboard
import com.zenveza.gmanrainy.toolkits.extensions.onTextChanged
import com.zenveza.gmanrainy.toolkits.extensions.visible

import de.jupf.staticlog.Log

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl

/**
 * The context is cast to Activity, so passing any other Context throws ClassCastException when the
 * dialog is built.
 */
class ThemesSearchDialog(parentContext: Context) : BlurredAlertDialog(parentContext as Activity, parentContext) {

    /**
     * This is assigned only in show(), so initViews() and checkReset() must not run before it.
     */
    private lateinit var binding: ThemesSearchDialogBinding

    /**
     * It is written on every text edit through the TextWatcher, so after any edit it holds the
     * box's text, which is "" when the box is empty, not null.
     */
    var query: String? = null

    var orderBy: ThemesFilter.OrderBy = ThemesFilter.OrderBy.UPLOAD_DATE

    var scope: ThemesFilter.Scope = ThemesFilter.Scope.ALL

    var engine: ThemesFilter.Engine = ThemesFilter.Engine.ALL

    var sales: ThemesFilter.Sales = ThemesFilter.Sales.ALL

    /**
     * The apply button is the only caller, and it passes the current field values. The default
     * does nothing.
     */
    var dialogListener: (query: String?, orderBy: ThemesFilter.OrderBy, scope: ThemesFilter.Scope, engine: ThemesFilter.Engine, sales: ThemesFilter.Sales) -> Unit = { _, _, _, _, _ -> }

    /**
     * Only reset calls this. It does not call dialogListener.
     */
    var clearFilter: () -> Unit = {}

    /**
     * initViews() reads this, so it must be set before show(). When false, the sales control and
     * its label are hidden, but the control's listener is still wired.
     */
    var showSalesFilter = true

    /**
     * This resets the fields only. The reset button's handler then moves the widgets itself.
     */
    private fun clearFilters() {
        query = null
        orderBy = ThemesFilter.OrderBy.UPLOAD_DATE
        scope = ThemesFilter.Scope.ALL
        engine = ThemesFilter.Engine.ALL
        sales = ThemesFilter.Sales.ALL
        clearFilter()

    }

    /**
     * The text is read from the edit box, not from query, so the result does not depend on the
     * order in which the two text listeners run.
     */
    private fun checkReset() {
        if (binding.searchRequestEdittext.text.isNullOrEmpty()
            && orderBy == ThemesFilter.OrderBy.UPLOAD_DATE
            && scope == ThemesFilter.Scope.ALL
            && engine == ThemesFilter.Engine.ALL
            && sales == ThemesFilter.Sales.ALL
        ) {
            binding.resetButton.gone()
        } else {
            binding.resetButton.visible()
        }
    }

    override fun configure() {
        super.configure()
        setViewGravity(Gravity.BOTTOM)
    }

    override fun show() {
        // The views are inflated on every show(), so reopening the dialog loads them again from
        // the current field values.
        binding = ThemesSearchDialogBinding.inflate(layoutInflater)
        setView(binding.root)
        initViews()
        super.show()
    }

    private fun initViews() {
        if (Utils.isRTL(context)) {
            Log.debug("isRTL")
            binding.segmentedControlOrder.updateSegmentedControlRTL()
            binding.segmentedControlScope.updateSegmentedControlRTL()
            binding.segmentedControlLockscreenEngine.updateSegmentedControlRTL()
            binding.segmentedControlSales.updateSegmentedControlRTL()
        }
        // The text is set before the listeners are attached, so no listener runs here. The
        // checkReset() call at the end covers this case.
        if (query != null) {
            binding.searchRequestEdittext.setText(query)
        }
        binding.searchRequestEdittext.apply {
            onTextChanged { checkReset() }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    this@ThemesSearchDialog.query = s.toString()
                }
            })
        }
        binding.segmentedControlOrder.apply {
            // Each segment index is taken to match the enum ordinal. The listener maps
            // absolutePosition back to an enum the same way, and any unmatched index falls to
            // UPLOAD_DATE.
            setSelectedSegment(orderBy.ordinal)
            setOnSegmentSelectRequestListener {
                orderBy = when (it.absolutePosition) {
                    ThemesFilter.OrderBy.RATING.ordinal -> ThemesFilter.OrderBy.RATING
                    ThemesFilter.OrderBy.DOWNLOADS.ordinal -> ThemesFilter.OrderBy.DOWNLOADS
                    ThemesFilter.OrderBy.UPDATE_DATE.ordinal -> ThemesFilter.OrderBy.UPDATE_DATE
                    else -> ThemesFilter.OrderBy.UPLOAD_DATE
                }
                checkReset()
                // Returning true accepts the selection.
                return@setOnSegmentSelectRequestListener true
            }
        }
        binding.segmentedControlScope.apply {
            setSelectedSegment(scope.ordinal)
            setOnSegmentSelectRequestListener {
                scope = when (it.absolutePosition) {
                    ThemesFilter.Scope.LARGE.ordinal -> ThemesFilter.Scope.LARGE
                    ThemesFilter.Scope.MEDIUM.ordinal -> ThemesFilter.Scope.MEDIUM
                    ThemesFilter.Scope.SMALL.ordinal -> ThemesFilter.Scope.SMALL
                    else -> ThemesFilter.Scope.ALL
                }
                checkReset()
                return@setOnSegmentSelectRequestListener true
            }
        }

        binding.segmentedControlLockscreenEngine.apply {
            setSelectedSegment(engine.ordinal)
            setOnSegmentSelectRequestListener {
                engine = when (it.absolutePosition) {
                    ThemesFilter.Engine.WITH_ENGINE.ordinal -> ThemesFilter.Engine.WITH_ENGINE
                    ThemesFilter.Engine.WITHOUT_ENGINE.ordinal -> ThemesFilter.Engine.WITHOUT_ENGINE
                    else -> ThemesFilter.Engine.ALL
                }
                checkReset()
                return@setOnSegmentSelectRequestListener true
            }
        }

        // The control is only hidden. Its sales value still goes to dialogListener.
        if (!showSalesFilter) {
            binding.segmentedControlSales.gone()
            binding.filterThemesSalesTextview.gone()
        }

        binding.segmentedControlSales.apply {
            setSelectedSegment(sales.ordinal)
            setOnSegmentSelectRequestListener {
                sales = when (it.absolutePosition) {
                    ThemesFilter.Sales.WITH_SALE.ordinal -> ThemesFilter.Sales.WITH_SALE
                    ThemesFilter.Sales.WITHOUT_SALE.ordinal -> ThemesFilter.Sales.WITHOUT_SALE
                    else -> ThemesFilter.Sales.ALL
                }
                checkReset()
                return@setOnSegmentSelectRequestListener true
            }
        }
        binding.apply {
            applyButton.setOnClickListener {
                dialogListener(query, orderBy, scope, engine, sales)
                // The keyboard is hidden before dismiss() while the edit box is still attached.
                activity.hideKeyboard(searchRequestEdittext)
                dismiss()
            }
            resetButton.setOnClickListener {
                clearFilters()
                // Each control goes to segment 0, whatever enum that index maps to.
                segmentedControlOrder.setSelectedSegment(0)
                segmentedControlScope.setSelectedSegment(0)
                segmentedControlLockscreenEngine.setSelectedSegment(0)
                segmentedControlSales.setSelectedSegment(0)
                // Clearing the text fires both text listeners, so query becomes "" and
                // checkReset() runs again.
                searchRequestEdittext.setText(null)
                resetButton.gone()
            }
        }
        // The button's first state is set here, after the widgets are loaded, e.g. a restored
        // query "dark" shows it.
        checkReset()
    }

    /**
     * Used for RTL layouts: it sets the corner radius to 0 and calls notifyConfigIsChanged() so
     * the control applies the new configuration.
     */
    private fun SegmentedControl<*>.updateSegmentedControlRTL() {
        setRadius(0)
        notifyConfigIsChanged()
    }
}
