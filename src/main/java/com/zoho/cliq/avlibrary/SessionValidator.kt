/*
 * Keeps a shared-preferences record of call session ids already received, so that a repeated
 * session can be rejected, and holds ICE credential strings per call id for one read each. Session
 * ids are stored as a single JSON array string under one key in "sessionpref", and each add trims
 * the array to its newest 50. isValideSession is simply the negation of hasRcvCalSession.
 * Credentials live in a separate preference file keyed by call id and are removed as they are
 * read. Every member sits in the companion object with @JvmStatic, so Java callers use them as
 * static methods.
 */
package com.zoho.cliq.avlibrary

import android.content.Context
import android.util.Log
import com.zoho.cliq.avlibrary.utils.CallLogs
import org.json.JSONArray
import org.json.JSONException

class SessionValidator {

    companion object {

        private const val PREFS_FILE_NAME = "sessionpref"
        private const val SHARED_PREF_RECEIVED_CALL_SESSION = "receivedNotification"
        private const val  SHARED_PREF_CREDENTIALS = "ice_credentials"

        // Keeps only the 50 most recent entries once the array grows beyond that
        private fun maintainrecent(jarray: JSONArray?): JSONArray?{
            var jarray = jarray
            val jArray = JSONArray()
            // With 53 entries, start is 3 and indices 3..52 are copied, which keeps the newest 50.
            // Null input, or arrays of 50 or fewer entries, are returned as given.
            if (jarray != null && jarray.length() > 50) {
                val start = jarray.length() - 50
                for (i in start..start+49) {
                    try {
                        jArray.put(jarray[i])
                    } catch (e: Exception) {
                      // An element that fails to copy is logged and skipped, so the trimmed array
                      // can hold fewer than 50.
                      CallLogs.e(null, Log.getStackTraceString(e))
                    }
                }
                jarray = jArray
            }
            return jarray
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun addIncomingIceCredential(context: Context, callId: String, credentialsObj: String) {
            val jsonArray = JSONArray()
            jsonArray.put(0, callId)
            jsonArray.put(1, credentialsObj)
            // The credential string is saved under the call id, so a second save for the same id
            // overwrites the first. apply() writes asynchronously.
            val preferences = context.getSharedPreferences(SHARED_PREF_CREDENTIALS, Context.MODE_PRIVATE)
            preferences.edit().apply {
                putString(callId, credentialsObj)
                apply()
            }
        }

        @JvmStatic
        fun getCredentialsFromPref(context: Context, callId: String?): String? {
            // A null or empty id returns null without touching preferences.
            if (callId.isNullOrEmpty()) return null

            val preferences = context.getSharedPreferences(SHARED_PREF_CREDENTIALS, Context.MODE_PRIVATE)
            val credStr = preferences.getString(callId, null)

            // An empty stored value counts as absent and is left in place.
            if (!credStr.isNullOrEmpty()) {
                // Removing the entry on read makes credentials one-shot: the next call for this id
                // returns null.
                preferences.edit().apply {
                    remove(callId)
                    apply()
                }

                return credStr
            }
            return null
        }

    @JvmStatic
    fun addRcvCalSession(currentUser: String?, sessionid: String, context: Context) {
        try {
            CallLogs.d(currentUser, "sessionid-validation addRcvdCall:::$sessionid")
            val prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)

            // A missing key reads as "", so the first add starts a fresh array.
            val jobs = prefs.getString(SHARED_PREF_RECEIVED_CALL_SESSION, "")

            var maintainedarray: JSONArray? = null
            val jsonArray: JSONArray

            if (jobs == "") {
                jsonArray = JSONArray()
            } else {
                // Text that is not a JSON array throws here; the catch below logs it and nothing
                // is saved.
                jsonArray = JSONArray(jobs)
            }
            // No duplicate check is made, so re-adding an id appends it again. With 50 stored,
            // this put makes 51 and the trim drops the oldest.
            jsonArray.put(sessionid)
            maintainedarray = maintainrecent(jsonArray)

            val editor = prefs.edit()
            editor.putString(SHARED_PREF_RECEIVED_CALL_SESSION, maintainedarray!!.toString())
            // commit() writes synchronously, unlike the apply() used for credentials.
            editor.commit()
        } catch (e: Exception) {
            CallLogs.d(currentUser, "sessionid-validation exception addRcvdCall:::$sessionid")
            val exception = Log.getStackTraceString(e)
            CallLogs.e(currentUser,exception)
        }
    }

    @JvmStatic
    fun hasRcvCalSession(currentUser: String?, sessionid: String, context: Context): Boolean {

        var isSession = false
        try {

            val prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
            val jobs = prefs.getString(SHARED_PREF_RECEIVED_CALL_SESSION, "")

            var jsonArray: JSONArray
            CallLogs.d(currentUser, "sessionid-validation hasRcvCalSession1 ")
            if (jobs == "") {
                jsonArray = JSONArray()
                CallLogs.d(currentUser, "sessionid-validation hasRcvCalSession2 ")
            } else {
                CallLogs.d(currentUser, "sessionid-validation hasRcvCalSession3 ")
                jsonArray = JSONArray(jobs)
            }

            for (i in 0 until jsonArray.length()) {
                // The cast makes a non-string element throw. That exception is caught below, and
                // the method then returns false.
                if (jsonArray.get(i) as String == sessionid) {
                    CallLogs.d(currentUser, "sessionid-validation matching , $i:: ${jsonArray.get(i) as String} :: $sessionid")
                    return true
                }
            }
            CallLogs.d(currentUser, "sessionid-validation hasRcvCalSession4 ")
        } catch (e: Exception) {
            CallLogs.e(currentUser, Log.getStackTraceString(e))
        }

        CallLogs.d(currentUser, "sessionid-validation hasRcvCalSession6 ")
        // isSession is never set, so this returns false for both no match and any exception.
        return isSession
    }

    @JvmStatic
    fun isValideSession(currentUser: String?, sessionId: String, context: Context): Boolean {
        CallLogs.d(currentUser, "sessionid-validation isvalidesession$sessionId")
        // A seen id yields false. An unseen id, or a failed lookup, yields true.
        return if (hasRcvCalSession(currentUser, sessionId, context)) {
            false
        } else {
            true
        }
    }

}
}
