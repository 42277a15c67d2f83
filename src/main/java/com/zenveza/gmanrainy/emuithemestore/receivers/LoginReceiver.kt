/*
 * Keeps the cached list of followed content in line with the login state whenever this receiver
 * gets an UPDATE_DATA broadcast. If LoginProvider reports a logged-in user, the receiver asks
 * RestfulApi for that user's followed content asynchronously and stores a non-null result in
 * ProfileFollows. Otherwise it clears ProfileFollows. Other code triggers this through
 * sendUpdateBroadcast.
 */
package com.zenveza.gmanrainy.emuithemestore.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zenveza.gmanrainy.emuithemestore.data.ProfileFollows
import com.zenveza.gmanrainy.emuithemestore.login.LoginProvider
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue

import de.jupf.staticlog.Log

class LoginReceiver : BroadcastReceiver() {

    companion object {
        const val UPDATE_DATA = "com.zenveza.gmanrainy.emuithemestore.receivers.LoginReceiver.UPDATE_DATA"

        fun sendUpdateBroadcast(context: Context) {
            // The intent names this receiver class directly, so delivery does not depend on an
            // intent filter matching; onReceive still checks the action.
            val intent = Intent(context, LoginReceiver::class.java)
            intent.action = UPDATE_DATA
            context.sendBroadcast(intent)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.debug("onReceive = $intent")
        // Any other action is ignored.
        when (intent.action) {
            UPDATE_DATA -> updateData()
        }
    }

    private fun updateData() {
        Log.debug("updateData")
        if (LoginProvider.getInstance().isLoggedIn) {
            loadFollows()
        } else {
            clearFollows()
        }
    }

    private fun loadFollows() {
        RestfulApi.getUsersService()
                .getFollowedContent(LoginProvider.getInstance().userId)
                .enqueue { response ->
                    response?.let {
                        ProfileFollows.getInstance().setFollowedContent(it)
                    }
                }
    }

    private fun clearFollows() {
        ProfileFollows.getInstance().clearFollowedContent()
    }
}
