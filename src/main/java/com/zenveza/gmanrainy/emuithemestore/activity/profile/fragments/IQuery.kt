/*
 * Callback for screens that filter their shown items by a search string.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments

interface IQuery {

    fun onQuery(query: String)

}
