/*
 * Handles a storage permission result. On grant it runs the given callback; on denial it shows a
 * dialog naming the themes folder, whose button asks for permission again.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.mainactivity

import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog
import com.zenveza.gmanrainy.emuithemestore.storagepermission.StoragePermission
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils

class StoragePermissionCallback(
    private val activity: MainActivity,
    private val permissionGranted: () -> Unit
) : (StoragePermission.PermissionState) -> Unit {
    override fun invoke(permissionState: StoragePermission.PermissionState) {
        // Any state other than DENIED or GRANTED falls through and does nothing.
        if (permissionState === StoragePermission.PermissionState.DENIED) {
            CustomAlertDialog(activity.context).apply {
                addLottieAnimation(R.raw.emoji_shock_lottie)
                setMessage(context.getString(R.string.themes_folder_not_selected, FileUtils.getOnlyThemesFolder()))
                // Ask again for the themes folder
                addButton(R.string.select) { _ ->
                    dismiss()
                    // Passing the same permissionGranted again means another denial shows this
                    // dialog once more, and a later grant still runs the original callback.
                    this@StoragePermissionCallback.activity.requestStoragePermission(permissionGranted)
                }
                show()
            }
        } else if (permissionState === StoragePermission.PermissionState.GRANTED) {
            permissionGranted()
        }
    }
}
