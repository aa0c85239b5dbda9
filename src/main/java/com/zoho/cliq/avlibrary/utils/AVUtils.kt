/*
 * Static helpers for the call feature: they save JSON in the "AVCallPref" preferences, check
 * camera permission, detect an ongoing phone call and look up a user's designation through the
 * handler from ZAVCallv2Util. isNetworkConnected is shared mutable state for the whole process.
 */
package com.zoho.cliq.avlibrary.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import org.json.JSONObject

class AVUtils {
    companion object {
        /**
         * Saves the JSON as a string under key, replacing any earlier value; apply() writes
         * asynchronously, so a read right after still sees the new value in memory.
         */
        fun storeAVDataInPreference(key: String, jsonObject: JSONObject, context: Context) {
            val pref = context.getSharedPreferences("AVCallPref", Context.MODE_PRIVATE)
            val editor = pref.edit()
            editor.putString(key, jsonObject.toString())
            editor.apply()
        }

        fun hasVideoPermission(context: Context): Boolean {
            return (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED)
        }

        /**
         * Returns false when the handler, context or telephony service is missing. A ringing or
         * off-hook phone line counts as being in another call, while idle does not.
         */
        fun isInAnotherCall(): Boolean {
            val telephonyManager =
                ZAVCallv2Util.getHandler()?.getAppContext()?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    ?: return false
            // On API 31+ the subscription call state needs READ_PHONE_STATE, and without that
            // permission the answer is simply false; older versions read callState with no
            // permission check.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ZAVCallv2Util.getHandler()?.getAppContext()?.let {
                        ContextCompat.checkSelfPermission(
                            it,
                            Manifest.permission.READ_PHONE_STATE
                        )
                    } == PackageManager.PERMISSION_GRANTED) {
                    val callStateForSubscription = telephonyManager.callStateForSubscription
                    (callStateForSubscription == TelephonyManager.CALL_STATE_RINGING
                            || callStateForSubscription == TelephonyManager.CALL_STATE_OFFHOOK)
                } else {
                    false
                }
            } else {
                val callState = telephonyManager.callState
                (callState == TelephonyManager.CALL_STATE_RINGING
                        || callState == TelephonyManager.CALL_STATE_OFFHOOK)
            }
        }

        /**
         * Defaults to true and is never changed in this file; callers read and write it as a
         * process-wide flag.
         */
        var isNetworkConnected = true
        fun getUserDesignation(currentUser: String?, zuid: String?): String? {
            CallLogs.d(currentUser, "AVUtils getuserDesi $zuid")
            // A null zuid returns null at once without querying; otherwise the handler's answer is
            // returned, or null if no handler is set.
            if (zuid == null) {
                return null
            }
            var designation: String? = null
            designation =
                ZAVCallv2Util.getHandler()?.getDepartmentandDesignation(currentUser, zuid)
            return designation
        }
    }
}
