/*
 * Base for the app's activities: onCreate lifts thread-policy checks, applies the app theme and
 * starts a permission check in a main-dispatcher coroutine; onActivityResult passes Huawei
 * purchase results on; smoothRecreate swaps to another activity.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import androidx.appcompat.app.AppCompatActivity
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.billing.huawei.HuaweiBilling
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper
import com.zenveza.gmanrainy.emuithemestore.utils.PermissionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseAppCompatActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the permit-all thread policy is already set for the rest
        // of creation on the main thread.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        super.onCreate(savedInstanceState)
        // Subclasses call setContentView only after this super.onCreate returns, so applyTheme
        // runs before their layouts inflate.
        AppThemesHelper.applyTheme(this)
        val context = context
        CoroutineScope(Dispatchers.Main).launch {
            PermissionHelper.checkPermissions(context)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A Huawei purchase started from this screen reports back here.
        if (requestCode == HuaweiBilling.PURCHASE_REQUEST_CODE) HuaweiBilling.purchaseOnActivityResult(this, data)
    }

    /**
     * Finishes this screen and starts cls in its place, with no enter animation for the new screen
     * and alpha_out_long as this screen's exit animation.
     */
    fun smoothRecreate(cls: Class<*>) {
        finish()
        startActivity(Intent(this, cls))
        overridePendingTransition(0, R.anim.alpha_out_long)
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    val activity: Activity
        get() = this@BaseAppCompatActivity

    /**
     * Both this and activity return the activity itself; onCreate captures it into a local before
     * launching the coroutine.
     */
    val context: Context
        get() = this@BaseAppCompatActivity
}
