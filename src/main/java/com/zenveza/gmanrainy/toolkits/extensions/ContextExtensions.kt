package com.zenveza.gmanrainy.toolkits.extensions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

/**
 * Registers a receiver for [filter] that hands each broadcast to [onReceive], and returns it so
 * the caller can unregister it. The receiver takes only this app's broadcasts.
 */
fun Context.registerReceiver(filter: IntentFilter, onReceive: (Intent?) -> Unit): BroadcastReceiver {
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) = onReceive(intent)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        // Below API 33 the receiver is exported, so only senders holding this app's signature
        // permission (declared in the manifest) reach it.
        registerReceiver(receiver, filter, "$packageName.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
    }
    return receiver
}
