/*
 * Checks for a newer app version through the store that matches Config.SERVICE_PROVIDER. Value 0
 * uses Play in-app updates, 1 uses the HMS update client, and any other value does nothing. On the
 * Play path, an install-state listener is registered before update info is requested. It is
 * unregistered once the install reaches an end state, or as soon as no update is running. When a
 * download finishes, a snackbar offers to restart the app via completeUpdate. The Play path casts
 * the context to Activity and looks up R.id.view_pager, so callers must pass an Activity whose
 * layout has that view.
 */
package com.zenveza.gmanrainy.emuithemestore.appupdatechecker

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.huawei.hms.jos.JosApps
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R
import de.jupf.staticlog.Log

class AppUpdateChecker {

    // Minimum staleness in days before a flexible Play update is started
    private val daysForFlexibleUpdate = 1

    fun check(context: Context) {
        when(Config.SERVICE_PROVIDER) {
            0 -> checkGoogleUpdate(context)
            1 -> checkHuaweiUpdate(context)
        }
    }

    // Check Play store update
    private fun checkGoogleUpdate(context: Context) {
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // DOWNLOADED shows the restart snackbar, and FAILED, CANCELED and INSTALLED just stop
        // listening. Any other status, such as a download in progress, keeps the listener
        // registered for later states.
        val listener = object : InstallStateUpdatedListener {
            override fun onStateUpdate(state: InstallState) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.unregisterListener(this)
                // The cast fails with ClassCastException if check was given a non-Activity
                // context.
                val snack = Snackbar.make(
                    (context as Activity).findViewById(R.id.view_pager),
                    context.getString(R.string.app_update_downloaded),
                    Snackbar.LENGTH_INDEFINITE
                )
                // The snackbar is indefinite, so it stays until the user taps restart, which calls
                // completeUpdate to install the downloaded update.
                snack.setAction(context.getString(R.string.restart_app)) {
                    appUpdateManager.completeUpdate()
                }
                snack.show()
            } else if (state.installStatus() == InstallStatus.FAILED || state.installStatus() == InstallStatus.CANCELED || state.installStatus() == InstallStatus.INSTALLED) {
                appUpdateManager.unregisterListener(this)
            }
            }
        }
        // Registering before the info request means no state change from a flow started below is
        // missed.
        appUpdateManager.registerListener(listener)

        // An update starts only if it is available, FLEXIBLE is allowed, and staleness is known
        // and at least daysForFlexibleUpdate. For example, staleness 0 skips the flow, while 1 or
        // more starts it. A null staleness always skips.
        val onSuccess: (AppUpdateInfo) -> Unit = { appUpdateInfo: AppUpdateInfo ->
            val stalenessDays: Int? = appUpdateInfo.clientVersionStalenessDays()
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) && stalenessDays != null && stalenessDays >= daysForFlexibleUpdate) {
                Log.debug("onSuccess, update found, version: ${appUpdateInfo.availableVersionCode()}")
                appUpdateManager.startUpdateFlow(
                    appUpdateInfo,
                    context as Activity,
                    AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                )
            } else {
                Log.debug("onSuccess, update not found, version: ${appUpdateInfo.availableVersionCode()}")
                // If an update is already DOWNLOADING or PENDING, the listener is kept so that its
                // later DOWNLOADED state still shows the snackbar.
                if (appUpdateInfo.installStatus() != InstallStatus.DOWNLOADING && appUpdateInfo.installStatus() != InstallStatus.PENDING) {
                    appUpdateManager.unregisterListener(listener)
                }
            }
        }

        // If the info request fails, the listener is dropped, since no flow can follow.
        appUpdateInfoTask.addOnSuccessListener(onSuccess).addOnFailureListener { error: Exception ->
            Log.error("onFailure", error)
            appUpdateManager.unregisterListener(listener)
        }
    }

    // Check Huawei market update
    private fun checkHuaweiUpdate(context: Context) {
        val client = JosApps.getAppUpdateClient(context)
        val callback: CheckUpdateCallBack = object : CheckUpdateCallBack {
            override fun onUpdateInfo(intent: Intent?) {
                if(intent != null) {
                    val status = intent.getIntExtra("status", -1)
                    val rtnCode = intent.getIntExtra("failcause", -1)
                    val rtnMessage = intent.getStringExtra("failreason")
                    // Only an ApkUpgradeInfo payload opens the update dialog. A null intent or any
                    // other extra produces no action.
                    val info = intent.getSerializableExtra("updatesdk_update_info")
                    if (info is ApkUpgradeInfo) {
                        client.showUpdateDialog(context, info, false)
                    }
                }
            }
            override fun onMarketInstallInfo(intent: Intent?) {}
            override fun onMarketStoreError(responseCode: Int) {}
            override fun onUpdateStoreError(responseCode: Int) {}
        }

        client.checkAppUpdate(context, callback)
    }
}
