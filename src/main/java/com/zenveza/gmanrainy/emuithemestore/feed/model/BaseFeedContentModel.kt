/*
 * Holds the items each feed model appends while its init block parses JSON.
 */
package com.zenveza.gmanrainy.emuithemestore.feed.model

abstract class BaseFeedContentModel<T> {
    val data = mutableListOf<T>()
}
