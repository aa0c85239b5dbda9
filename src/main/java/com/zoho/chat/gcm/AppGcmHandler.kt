/*
 * Connects push-token handling to the GcmHandler base class. Token fetches are delegated to
 * FCMUtil, with the one-argument form passing false for isRegister. Token deletion runs on an IO
 * coroutine.
 */
package com.zoho.chat.gcm

import android.util.Log

import com.google.firebase.iid.FirebaseInstanceId
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.gcm.GcmHandler

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppGcmHandler: GcmHandler() {

    override fun deleteToken() {
        // Deleting the instance id does blocking I/O, so it is launched off the caller's thread;
        // an IOException is only logged and is not rethrown.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId()
            } catch (e: IOException) {
                Log.e("AppGcmHandler", "deleteInstanceId failed", e)
            }
        }
    }

    override fun fetchToken(cliqUser: CliqUser) {
        fetchToken(cliqUser, false);
    }

    override fun fetchToken(cliqUser: CliqUser, isRegister: Boolean) {
        FCMUtil.fetchToken(cliqUser, isRegister)
    }
}
