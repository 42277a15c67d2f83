/*
 * Holds two optional id lists; an omitted list defaults to null.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

data class GetThemesByUniqIds(
    val uniqIds: List<String>? = null,
    val productIds: List<String>? = null,
)
