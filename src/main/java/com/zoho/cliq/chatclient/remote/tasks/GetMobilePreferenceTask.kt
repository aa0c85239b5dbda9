/*
 * Fetches mobile preferences with an authenticated GET to getmobilepreferences.api. execute sets a
 * 30-second read timeout and a 15-second connect timeout, then reads the status, which decides
 * which stream holds the body. For any status other than 200 or 204 it calls
 * IAMOAUTH2Util.checkandLogout and reads the error stream; otherwise it reads the input stream.
 * The body and status go into a CliqResponse, and any exception gives GENERAL_ERROR with null
 * data.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util

import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection

class GetMobilePreferenceTask(cliqUser: CliqUser?) :
    CliqTask(cliqUser) {



    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        var httpURLConnection: HttpURLConnection;
        var response: CliqResponse = CliqResponse();
        var responseCode = 0;
        try {

            httpURLConnection = getURLConnection(URLConstants.getResolvedUrl(cliqUser,"getmobilepreferences.api"), iamToken);
            httpURLConnection.setReadTimeout(30000);
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setRequestMethod("GET");

            // Reading the status sends the request, so this is where connection failures first
            // throw.
            responseCode = httpURLConnection.getResponseCode();
            val jsonResponse: String?
            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_NO_CONTENT
            ) {
                IAMOAUTH2Util.checkandLogout(cliqUser,responseCode)
                val responseStream: InputStream = httpURLConnection.getErrorStream()
                // use closes the reader and its stream once the text is read, even if reading
                // throws.
                jsonResponse = InputStreamReader(responseStream, Charsets.UTF_8).buffered().use { it.readText() }
            } else {
                val responseStream: InputStream = httpURLConnection.getInputStream()
                jsonResponse = InputStreamReader(responseStream, Charsets.UTF_8).buffered().use { it.readText() }
            }
            response.setHttpStatus(responseCode);
            if(jsonResponse==null){
                response.setData(null);
                response.setCode(CliqResponse.Code.GENERAL_ERROR);
                return response
            }

            response.setData(jsonResponse);
            // Only 200 yields OK: a 204 reads the input stream above but still ends with
            // NETWORK_ERROR.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                response.setCode(CliqResponse.Code.OK);
                return response
            } else {
                response.setCode(CliqResponse.Code.NETWORK_ERROR);
                return response
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            response.setHttpStatus(responseCode);
            response.setData(null);
            response.setCode(CliqResponse.Code.GENERAL_ERROR);
            return response
        } finally {
            // finally sets the status once more; it is 0 if the exception came before any
            // response.
            response.setHttpStatus(responseCode);
        }
    }


}
