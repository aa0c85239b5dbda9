/*
 * Posts a form action, such as submit, for one form id, sends the optional target and values
 * tables, and wraps the reply in a CliqResponse. The flow follows the fork task: validate,
 * connect, write the serialized body, read the success or error stream, then map status and body
 * to a result code. Here 204 counts as success alongside 200.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.content.Context
import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.util.Hashtable

class FormsTask(cliqUser: CliqUser?,var context: Context, var form_id:String,
                var action:String, var values: Hashtable<*,*>?, var target:Hashtable<*,*>?) : CliqTask(cliqUser) {
     /**
      * Compared with action ignoring case, so "Submit" or "SUBMIT" also triggers the values check.
      */
     var submit:String = "submit"
    override fun execute(cliqUser : CliqUser, iamToken : String): CliqResponse {
        val response = CliqResponse()
        var responseStatus = 0
        var stringData: String? = null
        try {
            // A submit without values throws into the catch, giving GENERAL_ERROR with status 0
            // and sending no request. Other actions may go ahead with null values.
            if (action.equals(submit, ignoreCase = true) && values == null) {
                throw Exception("FormsValues is empty. API call skipped.")
            }
            // action is appended to the path as it stands. For example, form_id F1 and action
            // submit give api/v2/forms/F1/actions/submit.
            val connection = getURLConnection(URLConstants.getResolvedUrl(cliqUser,"api/v2/forms/%1\$s/actions/" + action,form_id),iamToken)
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.setRequestProperty("Accept", "application/json")
            connection.setRequestProperty("X-Consents-Version",
                "1")
            connection.doOutput = true
            // Both the connect and each read wait up to 30 s.
            connection.connectTimeout = 30000
            connection.readTimeout= 30000
            connection.connect()
            val writer = BufferedWriter(OutputStreamWriter(connection.outputStream))
            // Only non-null target and values become keys, so the body may be serialized from an
            // empty table.
            val postreq = Hashtable<String, Any>()

            target?.let {
                postreq.put("target", it)
            }

            values?.let {
                postreq.put("values", it)
            }
            writer.write(HttpDataWraper.getString(postreq))

            writer.flush()
            writer.close()
            val responseCode = connection.responseCode
            responseStatus = responseCode
            // A 204 body reads as an empty string rather than null, so the mapping below still
            // gives OK.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                val inputStream = connection.inputStream
                stringData = inputStream.bufferedReader().use { it.readText() }
            }
            else {
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                val inputStream = connection.errorStream
                stringData = inputStream.bufferedReader().use { it.readText() }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            response.setHttpStatus(responseStatus)
            response.setData(null)
            response.setCode(CliqResponse.Code.GENERAL_ERROR)
            return response
        }
        response.setHttpStatus(responseStatus)
        if (stringData != null) {
            response.setData(stringData)
            if (responseStatus == HttpURLConnection.HTTP_OK || responseStatus == HttpURLConnection.HTTP_NO_CONTENT) {
                response.setCode(CliqResponse.Code.OK)
            } else {
                response.setCode(CliqResponse.Code.NETWORK_ERROR)
            }
        } else {
            response.setData(stringData)
            response.setCode(CliqResponse.Code.GENERAL_ERROR)
        }
        return response
    }
}
