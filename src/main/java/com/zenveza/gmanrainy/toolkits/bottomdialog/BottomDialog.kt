package com.zenveza.gmanrainy.toolkits.bottomdialog

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurHelper

/**
 * Bottom sheet dialog showing [getLayout], bound in [bind]. Subclasses set its options in
 * [configuration], which runs each time the dialog is built.
 */
abstract class BottomDialog : BottomSheetDialogFragment() {

    open class Listener {
        /** Called after the sheet is shown, on every show. */
        open fun onShow() {}
    }

    /** The BottomSheetBehavior state the sheet opens in, for example STATE_EXPANDED (3). */
    var openDialogState: Int = BottomSheetBehavior.STATE_COLLAPSED
    var listener: Listener = Listener()

    private var expandable = true
    private var makeTransparentBackground = false
    private var allowedDismissActions = AllowedDismissActions.ALL
    private var makeBackgroundDim = true
    private var preventTouch = false
    private var disableDragging = false
    private var makeBackgroundBlur = false

    @LayoutRes
    abstract fun getLayout(): Int

    abstract fun bind(view: View)

    open fun configuration() {}

    /**
     * True lets the sheet be pulled up to the full screen height; false keeps it at its content's
     * height, always fully shown.
     */
    fun setExpandable(expandable: Boolean) {
        this.expandable = expandable
    }

    /** Drops the sheet's own background, so the layout's background shows. */
    fun setMakeTransparentBackground(makeTransparentBackground: Boolean) {
        this.makeTransparentBackground = makeTransparentBackground
    }

    fun setAllowedDismissActions(allowedDismissActions: AllowedDismissActions) {
        this.allowedDismissActions = allowedDismissActions
    }

    fun setMakeBackgroundDim(makeBackgroundDim: Boolean) {
        this.makeBackgroundDim = makeBackgroundDim
    }

    /** True makes taps outside the sheet do nothing, even when dismiss actions are allowed. */
    fun setPreventTouch(preventTouch: Boolean) {
        this.preventTouch = preventTouch
    }

    fun setDisableDragging(disableDragging: Boolean) {
        this.disableDragging = disableDragging
    }

    /** Shows a blurred capture of the activity behind the sheet. */
    fun setMakeBackgroundBlur(makeBackgroundBlur: Boolean) {
        this.makeBackgroundBlur = makeBackgroundBlur
    }

    fun show(fragmentManager: FragmentManager) = show(fragmentManager, javaClass.name)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        configuration()
        isCancelable = allowedDismissActions == AllowedDismissActions.ALL
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.isDraggable = !disableDragging
            behavior.skipCollapsed = !expandable
            if (!makeBackgroundDim) window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setOnShowListener { onShown(this) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayout(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind(view)
    }

    private fun onShown(dialog: BottomSheetDialog) {
        val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
        sheet.layoutParams.height = if (expandable) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        sheet.requestLayout()
        // The behavior gives the sheet its own background on the first layout, so the background
        // and the peek height are adjusted after each layout.
        sheet.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            if (makeTransparentBackground) sheet.background = null
            if (!expandable && dialog.behavior.peekHeight != bottom - top) dialog.behavior.peekHeight = bottom - top
        }
        dialog.behavior.state = openDialogState
        if (preventTouch) dialog.findViewById<View>(com.google.android.material.R.id.touch_outside)?.setOnClickListener { }
        if (makeBackgroundBlur) BlurHelper.blurScreen(requireActivity()) {
            dialog.window?.setBackgroundDrawable(BitmapDrawable(resources, it))
        }
        listener.onShow()
    }
}
