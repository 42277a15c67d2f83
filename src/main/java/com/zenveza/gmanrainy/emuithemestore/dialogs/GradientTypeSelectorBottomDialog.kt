/*
 * Bottom sheet that offers four gradient orientations. Each button previews its orientation as an
 * oval gradient in the two colours from setColors, and a tap passes that orientation to the
 * callback. The previews are rebuilt in onShow, so setColors and setCallback only need to be
 * called before the sheet is shown. Colours left unset stay 0, and the shown code never dismisses
 * the sheet on a tap.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.GradientTypeSelectorBottomDialogBinding
import com.zenveza.gmanrainy.toolkits.bottomdialog.BottomDialog

class GradientTypeSelectorBottomDialog(parentContext: Context) : BottomDialog(){

    private lateinit var binding: GradientTypeSelectorBottomDialogBinding
    private var firstColor = 0
    private var secondColor = 0

    /**
     * The default is a no-op, so taps before setCallback are ignored.
     */
    private var callback: (GradientDrawable.Orientation) -> Unit = {  }

    override fun bind(view: View) {
        binding = GradientTypeSelectorBottomDialogBinding.bind(view)
        initListeners()
    }

    override fun configuration() {
        // The sheet cannot be expanded further and opens in the fully expanded state.
        setExpandable(false)
        openDialogState = BottomSheetBehavior.STATE_EXPANDED

        listener = object : Listener() {
            override fun onShow() {
                // The previews are refreshed here rather than in bind, so colours passed to
                // setColors after the view was bound still show up.
                updateButtons()
                super.onShow()
            }
        }
    }

    private fun updateButtons(){
        binding.topBottomButton.background = getGradient(GradientDrawable.Orientation.TOP_BOTTOM)
        binding.topRightBottomLeftButton.background = getGradient(GradientDrawable.Orientation.TR_BL)
        binding.rightLeftButton.background = getGradient(GradientDrawable.Orientation.RIGHT_LEFT)
        binding.bottomRightTopLeftButton.background = getGradient(GradientDrawable.Orientation.BR_TL)
    }

    private fun initListeners() = with(binding){
        topBottomButton.setOnClickListener {
            callback(GradientDrawable.Orientation.TOP_BOTTOM)
        }
        topRightBottomLeftButton.setOnClickListener {
            callback(GradientDrawable.Orientation.TR_BL)
        }
        rightLeftButton.setOnClickListener {
            callback(GradientDrawable.Orientation.RIGHT_LEFT)
        }
        bottomRightTopLeftButton.setOnClickListener {
            callback(GradientDrawable.Orientation.BR_TL)
        }
    }

    /**
     * Each button gets its own new drawable, built from the current firstColor and secondColor,
     * with a linear gradient along the given orientation and an oval shape.
     */
    private fun getGradient(orientation: GradientDrawable.Orientation): GradientDrawable{
        return GradientDrawable(orientation, intArrayOf(
            firstColor,
            secondColor
        )).apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            mutate()
            shape = GradientDrawable.OVAL
        }
    }

    override fun getLayout() = R.layout.gradient_type_selector_bottom_dialog

    fun setCallback(callback: (GradientDrawable.Orientation) -> Unit){
        this.callback = callback
    }

    /**
     * The new colours reach the buttons only at the next onShow.
     */
    fun setColors(firstColor: Int, secondColor: Int){
        this.firstColor = firstColor
        this.secondColor = secondColor
    }
}
