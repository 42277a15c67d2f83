/*
 * Carries a single read-only integer id in a data class.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

data class GetUserById(
    val id: Int,
)
