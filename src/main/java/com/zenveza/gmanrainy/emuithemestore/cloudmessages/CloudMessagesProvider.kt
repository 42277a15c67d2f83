/*
 * Routes push-topic subscription to the messaging SDK that Config.SERVICE_PROVIDER selects:
 * FirebaseMessaging for GMS and HmsMessaging for HMS. The short subscribe overload fills in
 * logging callbacks and catches exceptions so that it can be called without handling. The full
 * overload lets callers react to success or failure themselves.
 */
package com.zenveza.gmanrainy.emuithemestore.cloudmessages

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.push.HmsMessaging
import com.zenveza.gmanrainy.emuithemestore.Config
import de.jupf.staticlog.Log

class CloudMessagesProvider {
    companion object {
        fun initialize(context: Context) {
            when (Config.SERVICE_PROVIDER) {
                Config.Provider.GMS -> {
                }
                Config.Provider.HMS -> {
                }
                Config.Provider.RUSTORE -> {
                }
            }
        }

        /**
         * Errors thrown while starting the subscription are logged instead of passed to the
         * caller. Asynchronous failures reach the logging failure callback instead.
         */
        fun subscribe(context: Context, topic: String) {
            try {
                subscribe(
                    context,
                    topic,
                    { Log.debug("subscribe complete ($topic)") },
                    { Log.error("subscribe failure ($topic)", it) })
            } catch (e: Exception) {
                Log.error("subscribe error", e)
            }
        }

        fun subscribe(
            context: Context,
            topic: String,
            onComplete: () -> Unit,
            onFailure: (Exception) -> Unit
        ) {
            when (Config.SERVICE_PROVIDER) {
                Config.Provider.GMS -> {
                    FirebaseMessaging.getInstance().subscribeToTopic(topic)
                        .addOnCompleteListener {
                            // Both listeners sit on the same task. onComplete runs only when the
                            // task succeeded, and a failed task is reported through onFailure.
                            if (it.isSuccessful) {
                                onComplete.invoke()
                            }
                        }
                        .addOnFailureListener(onFailure)
                }
                Config.Provider.HMS -> {
                    // Unlike the process-wide Firebase instance, the HMS messaging instance is
                    // obtained from a Context.
                    HmsMessaging.getInstance(context).subscribe(topic)
                        .addOnCompleteListener {
                            if (it.isSuccessful) {
                                onComplete.invoke()
                            }
                        }
                        .addOnFailureListener(onFailure)
                }
                Config.Provider.RUSTORE -> {
                }
            }
        }
    }
}
