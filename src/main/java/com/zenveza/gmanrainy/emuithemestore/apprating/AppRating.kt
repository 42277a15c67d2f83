/*
 * Decides when to ask the user to rate the app and sends the request to a store-specific flow. The
 * first show() with no stored time only schedules the prompt for one hour ahead. A later show() at
 * or after that time opens the flow chosen by Config.SERVICE_PROVIDER. Times are kept in epoch
 * seconds in AppPrefs. Finishing the Google flow, or choosing to be reminded later, stores a new
 * time one hour after this object was built.
 */
package com.zenveza.gmanrainy.emuithemestore.apprating

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentManager

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs

import de.jupf.staticlog.Log

import java.util.concurrent.TimeUnit

class AppRating(
    private val context: Context,
    private val fragmentManager: FragmentManager
) {

    /**
     * Both preferences are read once, at construction, so writes made later by this instance do
     * not change what its show() sees.
     */
    private val showAppRatingDialog: Boolean = AppPrefs.get(context).showAppRatingDialog
    private val askLaterTime: Long = AppPrefs.get(context).appRatingAskLaterTime
    /**
     * Epoch seconds one hour after construction; an object built at 1,000,000 s gives 1,003,600.
     */
    private val delayTime: Long =
        (System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1L)) / 1000L

    fun show() {
        Log.debug("askLaterTime: $askLaterTime, delayTime: $delayTime, currentTime: ${getCurrentTime()}")
        if (!showAppRatingDialog) return
        // Zero means no time is stored yet, so the first call only schedules the prompt and never
        // opens the dialog.
        if (askLaterTime == 0L) {
            AppPrefs.get(context).appRatingAskLaterTime = delayTime
        } else if (askLaterTime <= getCurrentTime()) {
            openDialog()
        }
    }

    private fun openDialog() {
        when (Config.SERVICE_PROVIDER) {
            0 -> openGooglePlay()
            1 -> {
                // Remind later reschedules the prompt; rate app opens the store and sets
                // showAppRatingDialog to false, so show() returns early from then on.
                AppRatingBottomDialog(context, {
                    AppPrefs.get(context).appRatingAskLaterTime = delayTime
                }, {
                    openAppGallery()
                    AppPrefs.get(context).showAppRatingDialog = false
                }).show(fragmentManager)
            }
            else -> {
                // nothing happened
            }
        }
    }

    /* Request rating to Google play store. */
    private fun openGooglePlay() {
        Log.debug("open google play review flow")
        val manager: ReviewManager = ReviewManagerFactory.create(context)
        // If the review request fails, nothing is stored, so the next show() past the scheduled
        // time tries again.
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo = request.result
                // The context must be an Activity here, or the cast throws.
                val flow = manager.launchReviewFlow(context as Activity, reviewInfo)
                flow.addOnCompleteListener {
                    // Runs when the flow finishes, whether or not a review was left, and
                    // reschedules; this path never turns the prompt off.
                    AppPrefs.get(context).appRatingAskLaterTime = delayTime
                }
            }
        }
    }

    /* Request rating to Huawei AppGallery. */
    private fun openAppGallery() {
        val uri = Uri.parse("market://details?id=${context.packageName}")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it in a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // Falls back to opening the store page in a browser when no app handles the market
            // scheme.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://appgallery7.huawei.com/#/app/C102602837")))
        }
    }

    private fun getCurrentTime(): Long {
        return System.currentTimeMillis() / 1000L
    }
}
