/*
 * Holds an installed theme's uniqid and version string as one comparable value.
 */
package com.zenveza.gmanrainy.emuithemestore.items

data class InstalledThemeItem(
    val uniqid: String,
    val version: String
)
