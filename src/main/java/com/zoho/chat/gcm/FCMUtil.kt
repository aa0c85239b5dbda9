/*
 * Obtains a push token for a user and passes it to GCMUtil.saveToken, tagged FCM when Google Play
 * services report SUCCESS and PUSHY otherwise. fetchToken runs on an IO coroutine. On the FCM path
 * the token arrives later through task listeners, while Pushy registers synchronously inside the
 * coroutine. Failures are reported as non-fatal exceptions through CliqSdk.getApptisCallBack when
 * that callback exists.
 */
package com.zoho.chat.gcm

import android.util.Log

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.iid.FirebaseInstanceId
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.gcm.GCMUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.pushy.sdk.Pushy

object FCMUtil {

    @JvmStatic
    fun fetchToken(cliqUser: CliqUser?, isregister: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (isFCMAvailable()) {
                    // The coroutine can end before this task completes; the listeners save the
                    // token or report the failure afterwards, and nothing is thrown into the
                    // surrounding try.
                    FirebaseInstanceId.getInstance().instanceId
                            .addOnSuccessListener { instanceIdResult ->
                                val token = instanceIdResult.token
                                GCMUtil.saveToken(cliqUser, GCMUtil.Token(token, GCMUtil.Token.TokenType.FCM), isregister)
                            }
                            .addOnFailureListener {
                                CliqSdk.getApptisCallBack()?.setNonFatalException(it)
                            }
                } else {
                    // Without Play Services, fall back to Pushy for push delivery
                    val token = Pushy.register(CliqSdk.appContext)
                    GCMUtil.saveToken(cliqUser, GCMUtil.Token(token, GCMUtil.Token.TokenType.PUSHY), isregister)
                }
            } catch (e: Exception) {
                CliqSdk.getApptisCallBack()?.setNonFatalException(e)
                Log.getStackTraceString(e)
            }
        }
    }

    @JvmStatic
    fun isFCMAvailable(): Boolean {
        return try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(CliqSdk.appContext) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            CliqSdk.getApptisCallBack()?.setNonFatalException(e)
            true
        }
    }
}
