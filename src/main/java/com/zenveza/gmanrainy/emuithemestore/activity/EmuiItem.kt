/*
 * Pairs a prefix string with a Double version that is used for ordering items.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

data class EmuiItem(
    val prefix: String,
    val version: Double
)
