/*
 * Reads AdColony settings from two maps: string server extras and untyped local extras. Each
 * property is recomputed on every read and returns null rather than throwing when a value is
 * absent or malformed. Identifiers come from separate app and zone keys or, failing that, a
 * slash-separated composite key.
 */
package com.yandex.mobile.ads.mediation.base

internal class AdColonyDataParser(
    private val localExtras: Map<String, Any>,
    private val serverExtras: Map<String, String>,
) {

    /**
     * Only a missing zone_id triggers the composite fallback, which then overrides any app_id. For
     * example, "a1/z9" gives appId "a1" and zoneId "z9", and in "a1/z9/x" the third part is
     * ignored.
     */
    val appIdentifiers: AdColonyIdentifiers?
        get() {
            var appId = parseAppId()
            var zoneId = parseZoneId()
            if (zoneId == null) {
                // Fall back to an "appId/zoneId" composite identifier
                val compositeId = serverExtras["composite_id"]?.split("/")
                // Blank parts become null, so " /z9" yields no identifiers.
                if (compositeId != null && compositeId.size >= 2) {
                    appId = compositeId[0].takeIf { it.isNotBlank() }
                    zoneId = compositeId[1].takeIf { it.isNotBlank() }
                }
            }

            return if (zoneId != null && appId != null) {
                AdColonyIdentifiers(appId, zoneId)
            } else {
                null
            }
        }

    val userConsent: Boolean?
        get() = localExtras["user_consent"] as? Boolean

    val serverWidth: Int?
        get() {
            // A non-numeric value such as "320px" makes toInt throw NumberFormatException, which
            // is returned here as null.
            return try {
                serverExtras[EXTRA_WIDTH]?.toInt()
            } catch (e: Exception) {
                null
            }
        }

    val serverHeight: Int?
        get() {
            return try {
                serverExtras[EXTRA_HEIGHT]?.toInt()
            } catch (e: Exception) {
                null
            }
        }

    val localWidth: Int?
        get() {
            return try {
                // The safe cast gives null for any non-Int value, including a Long or a numeric
                // String.
                localExtras[EXTRA_WIDTH] as? Int
            } catch (e: Exception) {
                null
            }
        }

    val localHeight: Int?
        get() {
            return try {
                localExtras[EXTRA_HEIGHT] as? Int
            } catch (e: Exception) {
                null
            }
        }

    private fun parseAppId(): String? {
        return serverExtras[EXTRA_APP_ID]
    }

    private fun parseZoneId(): String? {
        return serverExtras[EXTRA_ZONE_ID]
    }

    private companion object {

        const val EXTRA_APP_ID = "app_id"
        const val EXTRA_ZONE_ID = "zone_id"
        const val EXTRA_WIDTH = "width"
        const val EXTRA_HEIGHT = "height"
    }
}
