/*
 * A bottom sheet with two buttons that reports the user's choice through the two callbacks;
 * AppRating uses it for its AppGallery path.
 */
package com.zenveza.gmanrainy.emuithemestore.apprating

import android.content.Context
import android.view.View

import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.toolkits.bottomdialog.AllowedDismissActions
import com.zenveza.gmanrainy.toolkits.bottomdialog.BottomDialog

class AppRatingBottomDialog(
    parentContext: Context,
    private val onRemindLater: () -> Unit,
    private val onRateApp: () -> Unit
) :
    BottomDialog() {

    /**
     * Fixes the sheet in place: it cannot expand or be dragged, has no dim or blur, blocks touches
     * behind it, and has its dismiss actions set to NONE.
     */
    override fun configuration() {
        setExpandable(false)
        setMakeTransparentBackground(true)
        setAllowedDismissActions(AllowedDismissActions.NONE)
        setMakeBackgroundDim(false)
        setPreventTouch(true)
        setDisableDragging(true)
        setMakeBackgroundBlur(false)
    }

    override fun getLayout(): Int {
        return R.layout.app_rating_layout
    }

    /**
     * Each button dismisses the sheet first and then runs its callback.
     */
    override fun bind(view: View) {
        view.findViewById<View>(R.id.remind_later_material_button)
            .setOnClickListener {
                dismiss()
                onRemindLater.invoke()
            }
        view.findViewById<View>(R.id.rate_app_material_button)
            .setOnClickListener {
                dismiss()
                onRateApp.invoke()
            }
    }


}
