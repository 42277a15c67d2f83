package com.zenveza.gmanrainy.emuithemestore

import java.io.File
import java.net.InetSocketAddress
import java.net.Socket

/** Waits for the store server stand-in (stubs/server) that the build starts before the tests (pom: store-server). */
object StoreServerStandIn {
    fun await() {
        val trustStore = File(System.getProperty("javax.net.ssl.trustStore"))
        val deadline = System.currentTimeMillis() + 90_000
        while (System.currentTimeMillis() < deadline) {
            if (trustStore.exists() && listening(443) && listening(2083)) return
            Thread.sleep(250)
        }
        error("store server stand-in is not running (README: start the server)")
    }

    private fun listening(port: Int) = try {
        Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 500); true }
    } catch (e: Exception) {
        false
    }
}
