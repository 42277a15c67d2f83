/*
 * Factory that builds a new CustomProgressDialog from the share activity's activity and context
 * each time it is invoked.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomProgressDialog

class ProgressDialogProvider(
    private val activity: ShareThemeActivity
) : () -> CustomProgressDialog {
    override fun invoke(): CustomProgressDialog {
        return CustomProgressDialog(
            activity.activity,
            activity.context,
            false
        )
    }

}
