/*
 * Sends the list of enabled tabs to the server in one PUT request and wraps the outcome in a
 * CliqResponse. execute opens an HTTPS connection with the given token and writes a payload that
 * marks the client as mobile, serialised by HttpDataWraper.getString and sent as JSON. It then
 * reads the success body or the error body. The finally block always disconnects and sets the
 * status and result code from what was read.
 */
package com.zoho.chat.custombottomnavigation

import android.util.Log
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.util.Hashtable
import javax.net.ssl.HttpsURLConnection

class BulkUpdateTabsTask(cliqUser: CliqUser?, private val enabledTabs: List<Map<String, Any>>) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = AdapterUiHelper.newCliqResponse(cliqUser, "cliqUser", iamToken, "iamToken")
        var data: String? = null
        // This stays 0 if the request fails before a response code is read, so httpStatus is then
        // 0.
        var status = 0
        // It is declared outside the try so the finally block can disconnect even when a later
        // step throws.
        var httpConnection: HttpsURLConnection? = null
        try {
            val url = URLConstants.getResolvedUrl(cliqUser, "api/v2/tabs")
            val connection: HttpsURLConnection = getURLConnection(url, iamToken)
            httpConnection = connection
            connection.requestMethod = "PUT"
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.setRequestProperty("Accept", "application/json")
            connection.doOutput = true
            connection.connect()
            val writer = BufferedWriter(OutputStreamWriter(connection.outputStream))
            writer.use {
                val payload = Hashtable<Any, Any>()
                payload["client"] = "mobile"
                payload["enabled_tabs"] = enabledTabs

                writer.write(HttpDataWraper.getString(payload))
                writer.flush()
                writer.close()
            }
            status = connection.responseCode
            // Only 200 counts as success; any other status is first passed to checkandLogout, and
            // then the error body is read instead.
            data = if (status == 200) {
                connection.inputStream.bufferedReader().use { it.readText() }
            }
            else{
                IAMOAUTH2Util.checkandLogout(cliqUser, status)
                connection.errorStream.bufferedReader().use { it.readText() }
            }
        }
        catch (ex: Exception) {
            Log.getStackTraceString(ex)
        }
        finally {
            httpConnection?.disconnect()
            response.httpStatus = status
            // For example, status 500 with an error body gives NETWORK_ERROR with that body as
            // data, while an exception before any body is read leaves data null and gives
            // GENERAL_ERROR.
            if (data != null) {
                response.data = data
                if (status == 200) {
                    response.setCode(CliqResponse.Code.OK)
                }
                else {
                    response.setCode(CliqResponse.Code.NETWORK_ERROR)
                }
            }
            else {
                response.data = null
                response.setCode(CliqResponse.Code.GENERAL_ERROR)
            }
        }
        return response
    }
}
