package com.zenveza.gmanrainy.toolkits.extensions

import org.json.JSONArray
import org.json.JSONObject
import java.io.File

fun Any?.isNull(): Boolean = this == null

/**
 * Runs [block] with this value as [T] when it is a [T]; does nothing otherwise.
 */
inline fun <reified T> Any.cast(block: (T) -> Unit) {
    if (this is T) block(this)
}

/**
 * Calls [action] for each element in index order. Every element must be a JSON object.
 */
inline fun JSONArray.forEach(action: (JSONObject) -> Unit) {
    for (i in 0 until length()) action(getJSONObject(i))
}

/**
 * Closed range from this value to [to], both included, counting up or down: `3 toward 1` is 3, 2, 1.
 */
infix fun Int.toward(to: Int): IntProgression =
    IntProgression.fromClosedRange(this, to, if (this > to) -1 else 1)

/**
 * The file's name with its extension.
 */
fun File.getFilename(): String = name
