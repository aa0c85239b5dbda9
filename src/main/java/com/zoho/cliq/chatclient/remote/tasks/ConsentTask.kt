/*
 * Confirms a consent by POSTing its key to a fixed executions endpoint, optionally with an
 * extension flag, and wraps the reply in a CliqResponse. The key is validated first. Then the
 * connection is opened and the body written and closed, and only after that is the status read.
 * Status 200 or 204 with a readable body yields OK, and other statuses with an error body yield
 * NETWORK_ERROR. An exception before any body is read yields GENERAL_ERROR, with httpStatus left
 * at 0 if it happened before the status was read.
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

class ConsentTask(
    currentUser: CliqUser?,
    private val consentKey: String?,
    private val isExtension:Boolean,
    private val allowForExtension:Boolean
) :
    CliqTask(currentUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var responseCode = 0
        var data: String? = null

        try {
            // Besides skipping the call, this guarantees the put of key below never receives null,
            // which Hashtable would reject.
            if (consentKey.isNullOrEmpty()) {
                throw Exception("consentKey is empty. API call skipped.")
            }
            val endPoint = "api/v1/executions/1/confirmconsent"
            val finalUrl = URLConstants.getResolvedUrl(cliqUser, endPoint)
            val connection = getURLConnection(finalUrl, iamToken);

            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.setRequestProperty("Accept", "application/json")
            connection.doOutput = true
            connection.connectTimeout = 30000 // 30
            connection.readTimeout = 30000 // 30
            connection.connect()

            val writer = BufferedWriter(OutputStreamWriter(connection.outputStream))
            val params = Hashtable<String, Any?>().apply {
                put("key", consentKey)
                // allowForExtension is only sent when isExtension is true; with isExtension false
                // and allowForExtension true, the body holds just key.
                if(isExtension){
                    put("allow_for_extension",allowForExtension)
                }
            }

            writer.write(HttpDataWraper.getString(params));
            writer.flush();
            writer.close()

            // Reading the status here, after the writer is closed, is what waits for the server's
            // reply.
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
