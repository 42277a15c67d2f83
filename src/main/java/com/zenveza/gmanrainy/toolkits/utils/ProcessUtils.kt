package com.zenveza.gmanrainy.toolkits.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * Name of the process this code runs in, or null when the system does not report it.
 */
fun getProcessName(context: Context): String? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Application.getProcessName()?.let { return it }
    }
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    return activityManager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
}

/**
 * True in the app's default process, whose name is the package name.
 */
fun isMainProcess(context: Context): Boolean = getProcessName(context) == context.packageName
