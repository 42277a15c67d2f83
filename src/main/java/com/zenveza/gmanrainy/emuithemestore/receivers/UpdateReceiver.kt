/*
 * Erases the app cache through CacheEraser on every broadcast this receiver gets, without looking
 * at the intent, and logs whether the erase reported success.
 */
package com.zenveza.gmanrainy.emuithemestore.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zenveza.gmanrainy.emuithemestore.utils.CacheEraser

import de.jupf.staticlog.Log

class UpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (CacheEraser.erase(context)) {
            Log.debug("Delete Cache Success")
        } else {
            Log.debug("Delete Cache Error")
        }
    }
}
