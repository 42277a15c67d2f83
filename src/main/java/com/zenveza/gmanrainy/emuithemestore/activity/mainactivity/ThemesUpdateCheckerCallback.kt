/*
 * Closes the progress dialog once a theme update check ends. It then either opens the update
 * screen with the themes found or shows a dialog saying no updates were found; both branches run
 * through Utils.runOnUi.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.mainactivity

import android.content.Intent
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.activity.ThemesUpdateActivity
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomProgressDialog
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.utils.ThemesUpdateChecker
import com.zenveza.gmanrainy.emuithemestore.utils.Utils

class ThemesUpdateCheckerCallback(
    private val progressDialog: CustomProgressDialog,
    private val activity: MainActivity
) : ThemesUpdateChecker() {

    override fun onUpdateFound(themeItemList: List<ThemeItem>) {
        Utils.runOnUi {
            // The list is stored before the activity is started, so the new screen can read it
            // when it opens.
            ThemesUpdateActivity.setThemeItemList(themeItemList)
            progressDialog.dismiss()
            activity.startActivity(Intent(activity.context, ThemesUpdateActivity::class.java))
        }

    }

    override fun onUpdateNotFound() {
        Utils.runOnUi {
            progressDialog.dismiss()
            // Any exception while building or showing the dialog is swallowed, and the no-updates
            // notice is then simply skipped.
            try {
                CustomAlertDialog(
                    activity.context,
                    R.string.complete,
                    R.string.updates_not_found
                ).addAccentButton(R.string.ok).show()
            } catch (ignored: Exception) {
            }
        }
    }

}
