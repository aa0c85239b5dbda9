/*
 * Sends a DELETE to the clear-completed reminders endpoint with the category in the request body,
 * and turns the outcome into a CliqResponse. execute first rejects a missing category. It then
 * opens the connection, writes the body and reads the status and reply. The finally block
 * classifies the result, so a thrown exception still yields a classified response.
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

class ClearCompletedRemindersTask(
    cliqUser: CliqUser?,
    private val category: String?
) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var responseCode = 0
        var data: String? = null

        try {
            // A null or empty category throws before any connection is made, so responseCode stays
            // 0 and data stays null, and the finally block returns GENERAL_ERROR with httpStatus
            // 0.
            if (category.isNullOrEmpty()) {
                throw Exception("category is empty. API call skipped.")
            }

            val endPoint = "api/v2/reminders/clearcompleted"
            val finalUrl = URLConstants.getResolvedUrl(cliqUser, endPoint)

            val connection = getURLConnection(finalUrl, iamToken)
            connection.requestMethod = "DELETE"
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.setRequestProperty("Accept", "application/json")
            connection.doOutput = true
            connection.connect()


            val writer = BufferedWriter(OutputStreamWriter(connection.outputStream))

            // The check above also matters here, since Hashtable rejects null values.
            val params = Hashtable<String, Any>()
            params["category"] = category

            writer.write(HttpDataWraper.getString(params))
            writer.flush()
            writer.close()

            // Reading the status completes the request, so the body must already be written and
            // the writer closed.
            responseCode = connection.responseCode
            if (responseCode == 200 || responseCode == 204) {
                data = connection.inputStream.bufferedReader().readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                data = connection.errorStream.bufferedReader().readText()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            response.httpStatus = responseCode
            // A 200 or 204 with a read body gives OK, and a body read from the error stream gives
            // NETWORK_ERROR. A failed read or an earlier exception gives GENERAL_ERROR, with
            // whatever status had been reached.
            if (data != null) {
                response.data = data
                if (responseCode == 200 || responseCode == 204) {
                    response.code = CliqResponse.Code.OK
                } else {
                    response.code = CliqResponse.Code.NETWORK_ERROR
                }
            } else {
                response.data = null
                response.code = CliqResponse.Code.GENERAL_ERROR
            }
        }
        return response
    }
}
