/*
 * Turns a deep-link URL into a shortened shareable link through whichever provider
 * Config.SERVICE_PROVIDER selects: Firebase Dynamic Links for 0, Huawei App Linking for 1. The
 * result is delivered asynchronously through a callback rather than returned. If shortening fails,
 * the callback receives the original URL parsed as a Uri. For any other provider value, no branch
 * runs and the callback is never called.
 */
package com.zenveza.gmanrainy.emuithemestore.deeplink

import android.content.Context
import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.huawei.agconnect.applinking.AppLinking
import com.huawei.agconnect.applinking.ShortAppLinking
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.remoteconfig2.AppConfig
import de.jupf.staticlog.Log

class DeepLinkProvider {

    companion object{

        /**
         * The callback fires later, from the provider's task listeners, with either the short link
         * or the unshortened deepLinkUrl.
         */
        fun createDeepLink(context: Context, deepLinkUrl: String, title: String, previewUrl: String, callback: (Uri)->Unit){
            // 0: Firebase Dynamic Links, 1: Huawei App Linking
            when(Config.SERVICE_PROVIDER){
                0 -> {
                    val deepLink = Uri.parse(deepLinkUrl)
                    // The prefix from AppConfig is force-unwrapped, so a null dynamicLinkPrefix
                    // throws here before any request is sent; the Android package name is fixed in
                    // code.
                    val dynamicLinkBuilder = FirebaseDynamicLinks.getInstance()
                        .createDynamicLink()
                        .setLink(deepLink)
                        .setDomainUriPrefix(AppConfig.getInstance().dynamicLinkPrefix!!)
                        .setAndroidParameters(
                                DynamicLink.AndroidParameters.Builder("com.zenveza.gmanrainy.themestore")
                                        .build())

                    // A failed task is not successful, so the complete listener skips it and only
                    // the failure listener calls back. A successful task is handled only by the
                    // complete listener, which falls back to the original URL when shortLink is
                    // null.
                    dynamicLinkBuilder
                            .buildShortDynamicLink()
                            .addOnCompleteListener { task->
                                if(task.isSuccessful){
                                    if (task.result.shortLink != null) {
                                        callback(task.result.shortLink!!)
                                    }else{
                                        callback(Uri.parse(deepLinkUrl))
                                    }
                                }
                            }
                            .addOnFailureListener {
                                Log.error("failure while create deep link",it)
                                callback(Uri.parse(deepLinkUrl))
                            }
                }
                1 -> {
                    val uri = Uri.parse(deepLinkUrl)
                    // This branch also attaches title and previewUrl as a social card, and passes
                    // the prefix without a null check.
                    val builder = AppLinking.Builder()
                            .setUriPrefix(AppConfig.getInstance().dynamicLinkPrefix)
                            .setDeepLink(uri)
                            .setAndroidLinkInfo(AppLinking.AndroidLinkInfo.Builder().build())
                            .setSocialCardInfo(AppLinking.SocialCardInfo.Builder()
                                    .setTitle(title)
                                    .setImageUrl(previewUrl)
                                    .build())

                    // Requests the LONG short-link length; a success passes shortUrl to the
                    // callback, and a failure falls back to the original URL.
                    builder.buildShortAppLinking(ShortAppLinking.LENGTH.LONG)
                            .addOnSuccessListener { shortAppLinking ->
                                Log.debug("create deep link: ${shortAppLinking.shortUrl}")
                                callback(shortAppLinking.shortUrl)
                            }
                            .addOnFailureListener { e->
                                Log.error("failure while create deep link",e)
                                callback(Uri.parse(deepLinkUrl))
                            }

                }
            }
        }
    }
}
