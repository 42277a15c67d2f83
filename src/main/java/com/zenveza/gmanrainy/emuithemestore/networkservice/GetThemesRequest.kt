/*
 * Holds theme query parameters, each with a default, so callers set only what differs.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

import com.zenveza.gmanrainy.emuithemestore.utils.EmuiChecker2

data class GetThemesRequest(
    var query: String? = null,
    var tagQuery: String? = null,
    var page: Int = 0,
    var emuiVersion: String = EmuiChecker2.getCurrentEmuiVersion(),
    var orderBy: String = "update_date",
    var themesCount: Int = 200,
    var isPaid: Int = -1,
    var themesType: Int = -1,
    var disableCopyrightThemes: Boolean = false,
    var scope: String? = null,
)
