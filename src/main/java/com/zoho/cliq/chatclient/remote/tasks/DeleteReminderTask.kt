/*
 * Deletes several reminders in one batch request, sending their ids in the body of an HTTPS DELETE
 * and returning the outcome as a CliqResponse. Unlike the other delete tasks, both 200 and 204
 * count as success here. Any other status becomes NETWORK_ERROR, with the error body as data. A
 * null or empty id list, or any exception, yields GENERAL_ERROR.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.Hashtable

class DeleteReminderTask(
    currentuser: CliqUser?,
    reminder_ids: ArrayList<String>?
) : CliqTask(currentuser) {

    /**
     * May be null; execute checks it before any request is made.
     */
    private val ids = reminder_ids

    override fun execute(cliqUser: CliqUser,iamToken: String): CliqResponse {
        val mResponse = CliqResponse()
        var responseCode = 0
        var response: String? = null
        try {
            // A null or empty list throws here, so the catch returns GENERAL_ERROR with httpStatus
            // 0 and nothing is sent.
            if (ids.isNullOrEmpty()) throw Exception("Reminder IDs empty. API call skipped.")
            val url = URLConstants.getResolvedUrl(cliqUser, "api/v2/reminders/batch")
            val urlConnection = getURLConnection(url, iamToken)
            urlConnection.setRequestMethod("DELETE")
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            urlConnection.setRequestProperty("Accept", "application/json")
            urlConnection.setDoOutput(true)
            urlConnection.connect()

            val oStreamWriter = BufferedWriter(OutputStreamWriter(urlConnection.getOutputStream()))
            val params = Hashtable<String, Any>()
            // The whole id list goes under a single reminder_ids key, so one request covers every
            // id in it.
            params["reminder_ids"] = ids
            oStreamWriter.write(HttpDataWraper.getString(params))
            oStreamWriter.flush()
            oStreamWriter.close()

            responseCode = urlConnection.getResponseCode()
            // Both 200 and 204 read the success stream; any other status goes to
            // IAMOAUTH2Util.checkandLogout and reads the error stream.
            if (responseCode == 200 || responseCode == 204) {
                val `in` = urlConnection.getInputStream()
                val bufferedReader = BufferedReader(InputStreamReader(`in`, Charsets.UTF_8))
                response = bufferedReader.readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                val `in` = urlConnection.getErrorStream()
                val bufferedReader = BufferedReader(InputStreamReader(`in`, Charsets.UTF_8))
                response = bufferedReader.readText()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            mResponse.setHttpStatus(responseCode)
            mResponse.setData(null)
            mResponse.setCode(CliqResponse.Code.GENERAL_ERROR)
            return mResponse
        }
        mResponse.setHttpStatus(responseCode)
        // Once the request completes, data holds the reply text, and the code is OK only for 200
        // or 204.
        if (response != null) {
            mResponse.setData(response)
            if (responseCode == 200 || responseCode == 204) {
                mResponse.setCode(CliqResponse.Code.OK)
            } else {
                mResponse.setCode(CliqResponse.Code.NETWORK_ERROR)
            }
        } else {
            mResponse.setData(null)
            mResponse.setCode(CliqResponse.Code.GENERAL_ERROR)
        }
        return mResponse
    }
}
