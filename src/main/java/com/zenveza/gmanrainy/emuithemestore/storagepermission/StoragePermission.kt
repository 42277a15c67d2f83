/*
 * Keeps one process-wide helper that asks the user to grant a document tree on the themes folder,
 * then checks whether writing there works. Call init before getInstance, because getInstance
 * unwraps the stored instance. Each init call replaces the instance and registers a result
 * launcher on the given fragment or activity. requestPermission stores a callback, shows a dialog
 * and launches the folder picker. The picker's result goes to takePersistableUri, which persists
 * the grant, runs checkPermission and forwards the result to the stored callback.
 */
package com.zenveza.gmanrainy.emuithemestore.storagepermission

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.anggrayudi.storage.SimpleStorage
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils

@Suppress("MemberVisibilityCanBePrivate")
class StoragePermission: OutputThemeFileCreator {

    /**
     * Result passed to callbacks: GRANTED when a probe file could be created, DENIED otherwise.
     */
    enum class PermissionState {
        GRANTED,
        DENIED
    }

    companion object {
        private var instance: StoragePermission? = null

        /**
         * Throws NullPointerException if neither init overload has run yet.
         */
        fun getInstance(): StoragePermission {
            return instance!!
        }

        /**
         * The constructor registers an activity result launcher, so this must run before the
         * activity or fragment reaches the STARTED state, or AndroidX throws.
         */
        fun init(application: Application, fragmentActivity: FragmentActivity) {
            instance = StoragePermission(application, fragmentActivity)
        }

        fun init(application: Application, fragment: Fragment) {
            instance = StoragePermission(application, fragment)
        }

        /**
         * Builds a URI that opens the picker at the themes folder, with each '/' in the folder
         * encoded as %2F; for example, folder "A/B" before Android Q gives a document URI ending
         * in primary%3AA%2FB.
         */
        fun getInitDirectory(context: Context): Uri {
            val dir = FileUtils.getOnlyThemesFolder().replace("/","%2F")
            // From Android Q, the base comes from the initial URI of the primary volume's
            // open-tree intent, with /root/ changed to /document/ and the folder appended after an
            // encoded ':' (%3A).
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val sm: StorageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val intent = sm.primaryStorageVolume.createOpenDocumentTreeIntent()
                Uri.parse(
                    intent.getParcelableExtra<Parcelable>("android.provider.extra.INITIAL_URI").toString()
                        .replace("/root/", "/document/") + "%3A${dir}"
                )
            } else Uri.parse(
                "content://com.android.externalstorage.documents/document/primary%3A${dir}"
            )
        }
    }

    private val applicationContext: Context
    /**
     * Set by requestPermission and called once the picker returns; it starts as a no-op.
     */
    private var permissionCallback : ((PermissionState) -> Unit) = {}
    private val simpleStorage: SimpleStorage
    private val requestStorageResult: ActivityResultLauncher<Intent>

    private constructor(application: Application, fragment: Fragment){
        applicationContext = application.applicationContext
        simpleStorage = SimpleStorage(fragment)
        // Results from the picker are handled by takePersistableUri; both requestPermission
        // overloads use this same launcher.
        requestStorageResult = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            this.takePersistableUri(application, it)
        }
    }

    private constructor(application: Application, fragmentActivity: FragmentActivity){
        applicationContext = application.applicationContext
        simpleStorage = SimpleStorage(fragmentActivity)
        requestStorageResult = fragmentActivity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            this.takePersistableUri(application, it)
        }
    }

    private fun takePersistableUri(application: Application, activityResult: ActivityResult) {
        val contentResolver = application.contentResolver
        // A cancelled picker returns no data URI, so nothing is persisted and the stored callback
        // is not called.
        activityResult.data?.data?.let { uri ->
            contentResolver.takePersistableUriPermission(uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            checkPermission { state ->
                permissionCallback(state)
            }
        }
    }

    fun checkPermission(callback: (PermissionState) -> Unit) {
        // Probe: if a file named access_check can be created under the themes folder's full path,
        // write access is present; the file is deleted again straight away.
        val checkFile = createOutputDocumentFile(
            "${FileUtils.getThemesFolderFullPath()}/access_check"
        )
        if(checkFile == null)
            callback(PermissionState.DENIED)
        else {
            checkFile.delete()
            callback(PermissionState.GRANTED)
        }
    }

    fun requestPermission(activity: Activity, context: Context, callback: (PermissionState) -> Unit){
        permissionCallback = callback
        val alert = CustomAlertDialog(activity, context)
        alert.setTitle(R.string.permissions)
        alert.setMessage(context.getString(R.string.request_huawei_themes_access, FileUtils.getOnlyThemesFolder()))
        // Opens the picker with no initial location, so the user can choose any folder.
        alert.addButton(R.string.ok){
            alert.dismiss()
            requestStorageResult.launch(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE))
        }
        // Choosing to ask later only closes the dialog; the stored callback is never called.
        alert.addButton(R.string.ask_later) {
            alert.dismiss()
        }
        alert.show()
    }

    /**
     * Works like the other overload, but the picker opens at initialPath, such as a URI from
     * getInitDirectory.
     */
    fun requestPermission(activity: Activity, context: Context, initialPath : Uri, callback: (PermissionState) -> Unit){
        permissionCallback = callback
        val alert = CustomAlertDialog(activity, context)
        alert.setTitle(R.string.permissions)
        alert.setMessage(context.getString(R.string.request_huawei_themes_access, FileUtils.getOnlyThemesFolder()))
        alert.addButton(R.string.select){
            alert.dismiss()
            requestStorageResult.launch(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialPath)
            })
        }
        alert.addButton(R.string.ask_later) {
            alert.dismiss()
        }
        alert.show()
    }

}
