/*
 * Sends an authenticated POST that asks the server for a form's view. When a store app id is given
 * the request goes to an extension-scoped path, and otherwise to a plain forms path. execute
 * builds that URL, opens the connection through the inherited getURLConnection with the token it
 * receives, writes the params as a form-encoded body, then reads either the success stream or the
 * error stream. The body text and HTTP status end up in one CliqResponse. Its code is OK for 200
 * or 204, NETWORK_ERROR for other statuses, and GENERAL_ERROR when an exception is thrown.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.wms.common.HttpDataWraper

import java.io.BufferedWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.util.Hashtable

/**
 * Holds the form id, the optional store app id and the params that execute sends, and passes the
 * user on to CliqTask.
 */
class GetFormViewTask(var currentUser: CliqUser, var formId: String, var storeAppId: String?, private var paramMap: HashMap<String, String>) : CliqTask(currentUser) {




    override fun execute(currentuser: CliqUser, iamToken: String?): CliqResponse {
        var response: CliqResponse = CliqResponse()
        var responseCode = 0
        try {
            // With storeAppId "a1" and formId "f9" the path ends in
            // api/v2/extensions/a1/forms/f9/actions/view; with storeAppId null it ends in
            // api/v2/forms/f9/actions/view.
            var viewURL = if(storeAppId!=null){
                URLConstants.getResolvedUrl(currentuser,
                "api/v2/extensions/%1\$s/forms/%2\$s/actions/view",storeAppId,formId)}else{
                URLConstants.getResolvedUrl(currentuser,
                    "api/v2/forms/%1\$s/actions/view",formId)}

            var urlConnection: HttpURLConnection =
                getURLConnection(viewURL, iamToken)
            urlConnection.setRequestMethod("POST")
            urlConnection.setRequestProperty("X-Consents-Version","1")
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            urlConnection.setRequestProperty("Accept", "application/json")


            // Output has to be enabled before connect and before getOutputStream, or no request
            // body can be written.
            urlConnection.setDoOutput(true)
            urlConnection.connect()

            // The writer is flushed and closed even when no params are written, so the request is
            // complete before the status is read.
            val writer = BufferedWriter(OutputStreamWriter(urlConnection.getOutputStream()))
            if (paramMap!=null && paramMap.isNotEmpty()) {
                // The whole param map becomes a single string value under the "params" key, and
                // that one-entry table is what gets encoded as the body.
                val ht: Hashtable<String, String> = Hashtable<String, String>()
                ht.put("params", HttpDataWraper.getString(paramMap))
                val postData: String = HttpDataWraper.getValuesAsString(ht)
                writer.write(postData)
            }
            writer.flush()
            writer.close()

            // The status is read only after the body is closed, so it belongs to the complete
            // request.
            responseCode = urlConnection.responseCode
            var jsonResponse: String?
            jsonResponse = if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_NO_CONTENT
            ) {
                // Any status other than 200 or 204 reads the error stream, so the server's error
                // body is still passed back as data.
                val responseStream: InputStream = urlConnection.errorStream
                InputStreamReader(responseStream, Charsets.UTF_8).buffered().readText()
            } else {
                val responseStream: InputStream = urlConnection.inputStream
                InputStreamReader(responseStream, Charsets.UTF_8).buffered().readText()
            }

            response.httpStatus =
               responseCode
            if(jsonResponse==null){
                response.data = null;
                response.code = CliqResponse.Code.GENERAL_ERROR;
                return response
            }
            response.data = jsonResponse

            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                response.code = CliqResponse.Code.OK;
                return response
            } else {
                response.code = CliqResponse.Code.NETWORK_ERROR;
                return response
            }
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
            response.httpStatus =
               responseCode
            response.data = null;
            response.code = CliqResponse.Code.GENERAL_ERROR;
            return response
        }finally {
            response.httpStatus =
               responseCode
        }
    }


}
