package com.zenveza.gmanrainy.emuithemestore.networkservice

/**
 * Registers an uploaded theme package (already merged on the upload host) as a theme.
 */
data class InsertThemeRequest(
    val themeUniqid: String,
    val title: String,
    val tags: String,
    val emui: String,
    val isDesc: Int,
    val gplay: String,
    val userId: Int,
    val themeContent: String?,
    val scope: String?,
)
