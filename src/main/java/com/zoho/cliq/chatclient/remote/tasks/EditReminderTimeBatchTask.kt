/*
 * Moves several reminders to one time with a single JSON PUT to the batch endpoint. The inputs are
 * checked before any connection opens. The body is a Hashtable with time and reminder_ids,
 * serialized by HttpDataWraper.getString. The reply maps to OK only on 200, and any exception
 * gives GENERAL_ERROR.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.util.Hashtable

class EditReminderTimeBatchTask(cliqUser: CliqUser?, private val time:Long?, private val ids:ArrayList<String>?): CliqTask(cliqUser) {

    public override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var responseCode = 0
        try {
            // Null or empty ids, or a null time, throw here before connecting. The catch below
            // turns that into GENERAL_ERROR with httpStatus 0.
            if(ids.isNullOrEmpty()){
                throw Exception("Reminder IDs empty. API call skipped.")
            }
            if(time == null){
                throw Exception("Reminder time is null. API call skipped.")
            }
            val uc = getURLConnection(URLConstants.getResolvedUrl(cliqUser, "api/v2/reminders/batch"), iamToken)
            uc.requestMethod = "PUT"
            uc.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            uc.setRequestProperty("Accept","application/json")
            uc.doOutput = true
            uc.connect()
            val writer = BufferedWriter(OutputStreamWriter(uc.outputStream))
            val map = Hashtable<String, Any>()
            // Both keys are always present because the checks above rule out nulls, which
            // Hashtable would reject.
            map["time"] = time
            map["reminder_ids"] = ids
            // The lambda writes through writer directly, which is the same object as it, and use
            // closes the stream before the status is read.
            writer.use {
                writer.write(HttpDataWraper.getString(map))
                writer.flush()
            }
            // Reading responseCode sends the request and waits for the reply.
            responseCode = uc.responseCode
            val res: String?
            if (responseCode == 200) {
                res = uc.inputStream.bufferedReader(charset = Charsets.UTF_8).use { it.readText() }
            } else {
                // Any status other than 200 is checked for logout, and its body is read from the
                // error stream.
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                res = uc.errorStream.bufferedReader(charset = Charsets.UTF_8).use { it.readText() }
            }
            // A body with 200 gives OK, a body with another code gives NETWORK_ERROR, and no body
            // gives GENERAL_ERROR.
            response.httpStatus = responseCode
            if (res != null) {
                response.data = res
                if (responseCode == 200) {
                    response.code = CliqResponse.Code.OK
                } else {
                    response.code = CliqResponse.Code.NETWORK_ERROR
                }
            } else {
                response.data = null
                response.code = CliqResponse.Code.GENERAL_ERROR
            }
        } catch (e: Exception) {
            // This covers the validation throws and a null error stream. It keeps any status
            // already read.
            Log.getStackTraceString(e)
            response.httpStatus = responseCode
            response.data = null
            response.code = CliqResponse.Code.GENERAL_ERROR
        }
        return response
    }

}
