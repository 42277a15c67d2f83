/*
 * Builds OkHttp clients that share one network setup. Each client adds a User-Agent header,
 * prefers HTTP/2 over HTTP/1.1, and does not retry. It allows only TLS 1.2 with three AES-128-GCM
 * suites and applies certificate pins from AppConfig. newInstance reads AppConfig on every call,
 * so pins reflect the config at the time the client is built. newDownloaderInstance starts from a
 * fresh base client and raises only the timeouts.
 */
package com.zenveza.gmanrainy.emuithemestore.network

import com.zenveza.gmanrainy.emuithemestore.remoteconfig2.AppConfig
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.TlsVersion

class OkHttpProvider {
    companion object {
        private const val USE_LIMIT_CONNECTION = false
        private const val USER_AGENT = "Themes for Huawei/Sample Crew"

        fun newInstance(): OkHttpClient {
            val builder = OkHttpClient.Builder().apply {
                // As a network interceptor it runs for each request sent on the wire, including
                // redirect follow-ups.
                addNetworkInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder()
                            .addHeader("User-Agent", USER_AGENT)
                            .build()
                    )
                }

                protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
                // Failed connections surface to the caller immediately instead of being retried on
                // another route.
                retryOnConnectionFailure(false)

                connectTimeout(10, TimeUnit.SECONDS)
                writeTimeout(10, TimeUnit.SECONDS)
                readTimeout(10, TimeUnit.SECONDS)
                // Caps the whole call, including redirects and body reading, at 10 seconds, even
                // when each single read stays under readTimeout.
                callTimeout(10, TimeUnit.SECONDS)

            }

            val connectionSpec: ConnectionSpec

            // Overrides MODERN_TLS so only TLS 1.2 and these three suites are offered, and a
            // server without them fails the handshake.
            connectionSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).apply {
                this.tlsVersions(TlsVersion.TLS_1_2)
                this.cipherSuites(
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256
                )
            }.build()

            connectionSpec?.apply {
                builder.connectionSpecs(listOf(this))
            }

            // Pins from remote config are applied only when pinning is enabled there
            val certificatePinnerJsonArray = AppConfig.getInstance()
                .takeIf { it.useCertificatePinning }?.getCertificatePinnerJsonArray()

            // A null or empty array leaves the client without pinning. With pins present, a
            // connection to the pinned host passes only if at least one pin matches its chain.
            if (certificatePinnerJsonArray != null && certificatePinnerJsonArray.length() > 0) {
                val certificatePinner = CertificatePinner.Builder()
                for (index in 0 until certificatePinnerJsonArray.length())
                    // Each entry must be in OkHttp's pin format, such as sha256/ followed by
                    // Base64, or add throws an IllegalArgumentException.
                    certificatePinner.add("store.example", certificatePinnerJsonArray.getString(index))
                val cert = certificatePinner.build()
                builder.certificatePinner(cert)
            }

            return builder.build()
        }

        fun newDownloaderInstance(): OkHttpClient {
            // newBuilder copies the interceptor, protocols, TLS spec and pins; only the four
            // timeouts change, from 10 seconds to 60.
            val builder = newInstance().newBuilder().apply {
                connectTimeout(1, TimeUnit.MINUTES)
                writeTimeout(1, TimeUnit.MINUTES)
                readTimeout(1, TimeUnit.MINUTES)
                callTimeout(1, TimeUnit.MINUTES)
            }

            return builder.build()
        }
    }
}
