package com.zenveza.gmanrainy.emuithemestore.networkservice.extensions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Queues the call. onSuccess gets the body, or null for a non-2xx reply; onError gets the network
 * failure. onFailure and success are the same callbacks under the names some callers use; success
 * comes last, so a trailing lambda is the success callback.
 */
fun <T> Call<T>.enqueue(
    onSuccess: (T?) -> Unit = {},
    onError: (Throwable) -> Unit = {},
    onFailure: (Throwable) -> Unit = onError,
    success: (T?) -> Unit = onSuccess
) {
    val fail = onFailure
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) = success(response.body())

        override fun onFailure(call: Call<T>, t: Throwable) = fail(t)
    })
}

fun <T> enqueue(call: Call<T>, onSuccess: (T?) -> Unit = {}, onError: (Throwable) -> Unit = {}) =
    call.enqueue(onSuccess, onError)

/**
 * Like enqueue, but success gets a non-null body only; a non-2xx reply or an empty body goes to
 * the error callback as an HttpException. onResponse and onFailure are the same callbacks under the
 * names some callers use.
 */
fun <T> Call<T>.safeEnqueue(
    onSuccess: (T) -> Unit = {},
    onError: (Throwable) -> Unit = {},
    onResponse: (T) -> Unit = onSuccess,
    onFailure: (Throwable) -> Unit = onError
) {
    val done = onResponse
    val fail = onFailure
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (response.isSuccessful && body != null) done(body) else fail(HttpException(response))
        }

        override fun onFailure(call: Call<T>, t: Throwable) = fail(t)
    })
}
