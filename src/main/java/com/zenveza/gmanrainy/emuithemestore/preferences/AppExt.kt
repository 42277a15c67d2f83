/*
 * Lets a Context or a Fragment get AppPrefs through AppPrefs.get; the Fragment form uses
 * requireContext, which throws when the fragment is not attached.
 */
package com.zenveza.gmanrainy.emuithemestore.preferences

import android.content.Context
import androidx.fragment.app.Fragment

fun Context.requireApp(): AppPrefs = AppPrefs.get(this)
fun Fragment.requireApp(): AppPrefs = AppPrefs.get(requireContext())
