/*
 * Records call session ids and per-session operation values in one private shared-preferences
 * file, so repeated sessions can be detected. Received ids are kept as a JSON array string under
 * one key and trimmed to the newest 50 on each add. Operation values are stored with the session
 * id itself as the key. The isValide methods only negate the matching has lookups, and currentUser
 * is passed along but never read.
 */
package com.zoho.zohocalls.library.groupcall

import android.content.Context
import org.json.JSONArray

class GroupCallSessionValidator {
    companion object {
        private const val PREFS_FILE_NAME = "huddlesessionpref"
        private const val SHARED_PREF_RECEIVED_CALL_SESSION = "huddlesessions"

		// Maintains only recent 50 records
        private fun maintainrecent(jarray: JSONArray?): JSONArray? {
            val returnarray = JSONArray()
            // Example: with 53 entries, the loop copies indices 3 through 52 and keeps the newest
            // 50 in order. With 50 or fewer entries, or a null array, the input is returned as is.
            if (jarray!=null && jarray.length()>50) {
                for (l in jarray.length()-50..jarray.length()-1) {
                    try {
                        returnarray.put(jarray.get(l))
                    } catch (e: Exception) {
                    }
                }
            }else{
                return jarray
            }
            return returnarray
        }
		
		// add the opr inside the shared preferences
        fun addCallSessionOpr(currentUser:String?,sessionid: String,opr:String,context: Context){
            val prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
            val alreayexistvalue = prefs.getString(sessionid,"")
            val editor = prefs.edit()
            // Any earlier value for the session is replaced by opr, so only the latest operation
            // is kept.
            if (!alreayexistvalue.isNullOrEmpty()){
                editor.remove(sessionid)
            }
            editor.putString(sessionid,opr)
            // commit writes to storage synchronously before returning.
            editor.commit()
        }
		
		// add the sessionid within the shared preferences
	    @JvmStatic
        fun addRcvCalSession(currentUser:String?,sessionid: String,context: Context){
            try {
                val prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
                val curEvents: String? = prefs.getString(SHARED_PREF_RECEIVED_CALL_SESSION, "")
                var events: JSONArray
                // An empty string means nothing is stored yet. A malformed stored value throws
                // into the catch, and then the id is not saved.
                if (curEvents == "") {
                    events = JSONArray()
                } else {
                    events = JSONArray(curEvents)
                }
                events.put(sessionid)
                // maintainrecent returns null only for a null input, and events is never null
                // here.
                events = maintainrecent(events)!!
                val editor = prefs.edit()
                editor.putString(SHARED_PREF_RECEIVED_CALL_SESSION, events.toString())
                editor.commit()
            }catch (e:Exception){

            }
        }
        //check whether a value without the given opr is already stored for the sessionid

        fun hasCallSessionOpr(currentUser:String?,sessionid: String,opr:String,context: Context): Boolean {
            // Returns true only when a value is stored and does not contain opr as a substring. A
            // missing value, a match, or any exception gives false. Example: stored "accept" with
            // opr "accept" gives false, and with opr "decline" gives true.
            try{
                val prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
                val alreayexistvalue = prefs.getString(sessionid,"") ?: ""
                if (alreayexistvalue==""){
                    return false
                }
                if (!alreayexistvalue.contains(opr)){
                    return true
                }
            }catch(e: java.lang.Exception){

            }
            return false
        }

		//validate the sessionid has already there in the shared preferences or not
	    @JvmStatic
        fun hasRcvCalSession(currentUser:String?,sessionid: String,context: Context): Boolean{
            try {
                val prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
                val curEvents : String? = prefs.getString(SHARED_PREF_RECEIVED_CALL_SESSION, "")
                val events: JSONArray
                // Malformed JSON, or a non-string element failing the cast below, ends in the
                // catch, and the result is false.
                events = if (curEvents == "") {
                    JSONArray()
                } else {
                    JSONArray(curEvents)
                }
                var i = 0
                while (i < events.length()) {
                    val obj = events.get(i) as String
                    if (obj == sessionid) {
                        return true
                    }
                    i++
                }
            }catch (e:java.lang.Exception){
            }
            return false
        }
		//validate the sessionid and opr is valid or not
        fun isValideOprSession(currentUser:String?,sessionid: String,opr:String,context: Context): Boolean{
            // True when nothing is stored for the session, or when the stored value contains opr.
            return !hasCallSessionOpr(currentUser, sessionid, opr, context)
        }
		
		// validate whether the session id is valid or not
		@JvmStatic
        fun isValideSession(currentUser:String?,sessionId: String,context: Context) : Boolean{
            // True unless the id is among the newest 50 recorded by addRcvCalSession.
            return !hasRcvCalSession(currentUser, sessionId, context)
        }
        
		// removing the session and opr pairs from thw shared preferences
        fun removeCallSessionOpr(sessionid: String,context: Context){
            val prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
            val alreayexistvalue = prefs.getString(sessionid,"")
            val editor = prefs.edit()
            // If no value is stored, commit still runs, but with an empty edit.
            if (!alreayexistvalue.isNullOrEmpty()){
                editor.remove(sessionid)
            }
            editor.commit()
        }

    }
}
