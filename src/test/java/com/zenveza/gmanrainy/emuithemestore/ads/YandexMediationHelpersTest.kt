/*
 * Checks mediation helpers from the Yandex ads library: the AdColony and Vungle data parsers,
 * which form app and zone or placement ids from server extras, and the Vungle initializer's
 * listener handling. Each parser gets an empty local map and the given extras, and its result is
 * null when the ids can't be formed.
 */
package com.zenveza.gmanrainy.emuithemestore.ads

import com.yandex.mobile.ads.mediation.base.AdColonyDataParser
import com.yandex.mobile.ads.mediation.base.AdColonyIdentifiers
import com.yandex.mobile.ads.mediation.base.VungleDataParser
import com.yandex.mobile.ads.mediation.base.VungleIdentifiers
import com.yandex.mobile.ads.mediation.base.VungleInitializer
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(AppHostRunner::class)
class YandexMediationHelpersTest {

    @Test
    fun identifiersComeFromTheirOwnKeysOrElseFromTheCompositeId() {
        // Takes pairs so that each case names only the extras it sets; the first map is always
        // empty here.
        fun adColony(vararg extras: Pair<String, String>) = AdColonyDataParser(emptyMap(), mapOf(*extras)).appIdentifiers
        assertEquals(AdColonyIdentifiers("123", "abc"), adColony("composite_id" to "123/abc"))
        // A composite id with an empty side, or with no slash at all, gives null rather than
        // partial identifiers.
        assertNull(adColony("composite_id" to "/abc"))
        assertNull(adColony("composite_id" to "123"))
        // The parser's own keys win: with app_id and zone_id given, the composite id is ignored.
        assertEquals(AdColonyIdentifiers("1", "z"), adColony("app_id" to "1", "zone_id" to "z", "composite_id" to "123/abc"))

        fun vungle(vararg extras: Pair<String, String>) = VungleDataParser(emptyMap(), mapOf(*extras)).identifiers
        assertEquals(VungleIdentifiers("123", "abc"), vungle("composite_id" to "123/abc"))
        // A blank part after the slash counts as missing, so "123/ " gives null.
        assertNull(vungle("composite_id" to "123/ "))
        assertEquals(VungleIdentifiers("1", "p"), vungle("app_id" to "1", "placement_id" to "p", "composite_id" to "123/abc"))
        // with placement_id given, the composite id is not read, not even for the missing app_id
        assertNull(vungle("placement_id" to "p", "composite_id" to "123/abc"))
    }

    @Test
    fun vungleInitializerAnswersQueuedListenersOnceTheMainLooperRuns() {
        val heard = mutableListOf<String>()
        val listener = object : VungleInitializer.InitializationListener {
            override fun onSuccess() { heard += "success" }
            override fun onError(exception: Exception) { heard += "error" }
        }
        // Nothing is heard during initialize itself, so the answer is posted to the main looper
        // rather than called inline.
        VungleInitializer.initialize("app", null, RuntimeEnvironment.getApplication(), listener)
        assertEquals(emptyList<String>(), heard)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("success"), heard)
        // once initialised, a new listener is answered at once
        VungleInitializer.initialize("app", null, RuntimeEnvironment.getApplication(), listener)
        assertEquals(listOf("success", "success"), heard)
    }
}
