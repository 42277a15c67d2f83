/*
 * Reads Vungle settings from string server extras and untyped local extras. Each property is
 * recomputed on every read and returns null rather than throwing for absent or malformed values.
 * Identifiers need both an app ID and a placement ID, taken from their own keys or from a
 * composite key.
 */
package com.yandex.mobile.ads.mediation.base

internal class VungleDataParser(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String>,
) {

    val identifiers: VungleIdentifiers?
        get() {
            // If placement_id exists but app_id does not, no fallback runs and the result is null.
            // A composite "app7/pl3" gives appId "app7" and placementId "pl3".
            var appId = serverExtras["app_id"]
            var placementId = serverExtras["placement_id"]

            if (placementId == null) {
                // Fall back to an "appId/placementId" composite identifier
                val splitCompositeId = serverExtras["composite_id"]?.split("/")
                if (splitCompositeId != null && splitCompositeId.size >= 2) {
                    appId = splitCompositeId[0].takeIf { it.isNotBlank() }
                    placementId = splitCompositeId[1].takeIf { it.isNotBlank() }
                }
            }

            return if (placementId != null && appId != null) {
                VungleIdentifiers(appId, placementId)
            } else {
                null
            }
        }

    val userConsent: Boolean?
        get() = localExtras["user_consent"] as? Boolean

    val serverWidth: Int?
        get() {
            return try {
                // toInt throws on text such as "12.5", and that is returned as null.
                serverExtras[KEY_WIDTH]?.toInt()
            } catch (e: Exception) {
                null
            }
        }

    val serverHeight: Int?
        get() {
            return try {
                serverExtras[KEY_HEIGHT]?.toInt()
            } catch (e: Exception) {
                null
            }
        }

    val localWidth: Int?
        get() {
            return try {
                // as? Int cannot throw. Any non-Int value, such as "300" stored as a String, gives
                // null.
                localExtras[KEY_WIDTH] as? Int
            } catch (e: Exception) {
                null
            }
        }

    val localHeight: Int?
        get() {
            return try {
                localExtras[KEY_HEIGHT] as? Int
            } catch (e: Exception) {
                null
            }
        }

    private companion object {

        const val KEY_WIDTH = "width"
        const val KEY_HEIGHT = "height"
    }
}
