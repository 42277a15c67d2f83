/*
 * Pairs a sender with a receiver registration for two in-app broadcasts, each keyed by its own
 * action string and extra names kept private in a nested companion. Code that wants the message
 * calls registerReceiver and keeps the returned BroadcastReceiver. Other code calls sendBroadcast
 * with matching values, and the receiver unpacks the extras and hands them to the callback.
 */
@file:Suppress("MemberVisibilityCanBePrivate")

package com.zenveza.gmanrainy.emuithemestore.consts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.zenveza.gmanrainy.toolkits.extensions.registerReceiver

class BroadcastProvider {

    /* Change Tab Class */
    class ChangeTab {
        companion object {

            /**
             * This value is the Intent action when sending and the filter action when registering,
             * so the two sides only meet if they share it.
             */
            private const val INTENT_FILTER = "change_tab_filter"
            private const val SELECTED_TAB_UUID = "selected_tab_uuid"

            fun registerReceiver(
                context: Context,
                onReceive: (String) -> Unit
            ): BroadcastReceiver =
                context.registerReceiver(IntentFilter(INTENT_FILTER)) { intent ->
                    if (intent == null)
                        // A null intent is dropped without calling the callback.
                        return@registerReceiver
                    // The callback fires only when the tab id extra is present and non-null.
                    intent.getStringExtra(SELECTED_TAB_UUID)?.let { onReceive.invoke(it) }
                }

            fun sendBroadcast(
                context: Context,
                tabUuid: String
            ) {
                val intent = Intent(INTENT_FILTER)
                intent.putExtra(SELECTED_TAB_UUID, tabUuid)
                context.sendBroadcast(intent)
            }
        }
    }
    /* Change Tab Class */

    /* Open Quick Content View Class */
    class OpenQuickContentView {
        companion object {
            private const val INTENT_FILTER = "open_quick_content_view_filter"
            private const val LOAD_DATA_TYPE = "load_data_type"
            private const val SEARCH_QUERY = "search_query"

            fun registerReceiver(
                context: Context,
                onReceive: (Int, String) -> Unit
            ): BroadcastReceiver =
                context.registerReceiver(IntentFilter(INTENT_FILTER)) { intent ->
                    if (intent == null)
                        return@registerReceiver
                    // A missing type extra reads as -1, which the check below treats as absent.
                    val intentExtra = intent.getIntExtra(LOAD_DATA_TYPE, -1)
                    val strExtra = intent.getStringExtra(SEARCH_QUERY)
                    // Both extras must be valid. For example, type 2 with query "" is delivered,
                    // while type -1 or a missing query is dropped silently.
                    if (intentExtra > -1 && strExtra != null) {
                        onReceive(intentExtra, strExtra)
                    }
                }

            fun sendBroadcast(
                context: Context,
                loadDataType: Int,
                searchQuery: String
            ) {
                val intent = Intent(INTENT_FILTER)
                intent.putExtra(LOAD_DATA_TYPE, loadDataType)
                intent.putExtra(SEARCH_QUERY, searchQuery)
                context.sendBroadcast(intent)
            }
        }
    }
    /* Open Quick Content View Class */
}
