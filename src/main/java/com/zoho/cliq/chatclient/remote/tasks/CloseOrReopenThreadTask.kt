/*
 * Sends a PUT to the thread endpoint for threadchid with an action of close or reopen, and reports
 * OK only when the server answers 204. It sets neither httpStatus nor data on the response.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.util.Hashtable

class CloseOrReopenThreadTask(
    val currentuser: CliqUser,
    val threadchid: String,
    val isClose: Boolean,
) : CliqTask(currentuser) {

    override fun execute(currentuser: CliqUser, iamToken: String?): CliqResponse {
        val response = CliqResponse();

        try {
            val endPoint = "api/v2/threads"

            // The thread id is appended as a path segment after the resolved endpoint, so id abc
            // gives a URL ending in api/v2/threads/abc.
            val url = URLConstants.getResolvedUrl(currentuser, endPoint) + "/" + threadchid
            val conn = getURLConnection(url, iamToken)
            conn.requestMethod = "PUT"
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            conn.setRequestProperty("Accept", "application/json")
            conn.doOutput = true
            conn.connect()
            val wr = BufferedWriter(OutputStreamWriter(conn.outputStream))
            val params = Hashtable<String, Any>()
            if (isClose) {
                params["action"] = "close"
            } else {
                params["action"] = "reopen"
            }
            wr.write(HttpDataWraper.getValuesAsString(params))
            wr.flush()
            wr.close()

            // Any other status, or an exception anywhere above, leaves the response code as
            // CliqResponse created it.
            if (conn.responseCode == 204) {
                response.code = CliqResponse.Code.OK
            }
        } catch (e: java.lang.Exception) {
            Log.getStackTraceString(e)
        }

        return response;
    }
}
