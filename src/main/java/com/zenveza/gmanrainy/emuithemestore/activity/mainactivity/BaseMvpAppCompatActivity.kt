/*
 * Serves as the base for Moxy MVP activities. During onCreate it lifts StrictMode thread checks,
 * applies the app theme and starts a permission check. It also offers context and activity
 * accessors and a helper that swaps to another activity with a fade.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.mainactivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper
import com.zenveza.gmanrainy.emuithemestore.utils.PermissionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moxy.MvpAppCompatActivity

open class BaseMvpAppCompatActivity: MvpAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        // This runs before super.onCreate, so disk and network access on the main thread is
        // permitted from the start.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        super.onCreate(savedInstanceState)
        AppThemesHelper.applyTheme(this)

        // Dispatchers.Main dispatches the launch, so checkPermissions runs after onCreate has
        // returned.
        CoroutineScope(Dispatchers.Main).launch {
            PermissionHelper.checkPermissions(this@BaseMvpAppCompatActivity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun smoothRecreate(cls: Class<*>) {
        finish()
        startActivity(Intent(this, cls))
        // The entering screen gets no animation (0), while the finishing one fades out with
        // alpha_out_long.
        overridePendingTransition(0, R.anim.alpha_out_long)
    }

    val context: Context
        get() = this

    val activity: Activity
        get() = this
}
