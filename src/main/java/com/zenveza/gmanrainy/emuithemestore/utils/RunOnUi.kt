package com.zenveza.gmanrainy.emuithemestore.utils

import android.app.Activity

/**
 * Runs the block on this activity's UI thread.
 */
fun Activity.runOnUi(block: () -> Unit) = runOnUiThread(block)
