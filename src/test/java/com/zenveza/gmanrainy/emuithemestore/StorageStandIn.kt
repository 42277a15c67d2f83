package com.zenveza.gmanrainy.emuithemestore

// The host side of storage on this machine (start and tests, not the app): registers the storage stand-in
// stubs/lib/com/android/externalstorage/ExternalStorageProvider.java as the phone's documents provider and answers the
// folder picker as a user confirming the offered folder.
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import com.android.externalstorage.ExternalStorageProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.StorageVolumeBuilder

object StorageStandIn {
    /** Call once before the launcher activity is built. */
    fun install(app: Application) {
        val info = ExternalStorageProvider.providerInfo()
        // the documents provider behind content://com.android.externalstorage.documents/...
        Robolectric.buildContentProvider(ExternalStorageProvider::class.java).create(info)
        // DocumentsContract.isDocumentUri asks the package manager for DOCUMENTS_PROVIDER providers
        shadowOf(app.packageManager).apply {
            addOrUpdateProvider(info)
            addIntentFilterForProvider(ComponentName(info.packageName, info.name), IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
        }
        // StoragePermission.getInitDirectory reads the primary volume's tree intent
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal storage",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build())
        // Robolectric grants all-files access by default; a phone does not, so the app asks for the themes
        // folder and writes through the grant (without this, SimpleStorage writes raw files directly).
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
    }

    /** Answers the activity's pending ACTION_OPEN_DOCUMENT_TREE request as a user confirming the offered folder. */
    fun answerFolderPicker(activity: Activity): Boolean {
        val request = shadowOf(activity).nextStartedActivityForResult ?: return false
        if (request.intent.action != Intent.ACTION_OPEN_DOCUMENT_TREE) return false
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, ExternalStorageProvider.pickerAnswer(request.intent))
        return true
    }
}
