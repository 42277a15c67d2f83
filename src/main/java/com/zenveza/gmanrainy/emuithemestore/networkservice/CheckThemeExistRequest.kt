/*
 * Bundles theme title, emui string, user id and version; author may be null.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

data class CheckThemeExistRequest(
    var title: String,
    var emui: String,
    var userId: Int,
    var author: String? = null,
    var version: String,
)
