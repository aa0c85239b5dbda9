/*
 * Fetches link preview settings with an authenticated GET to getlinkpreviewsettings.api and
 * returns the body and status in a CliqResponse. execute opens the connection through the
 * inherited getURLConnection and applies a 30-second read timeout and a 15-second connect timeout.
 * On any status other than 200 or 204 it calls IAMOAUTH2Util.checkandLogout and reads the error
 * stream instead of the input stream. The code is OK for 200 or 204, NETWORK_ERROR for other
 * statuses, and GENERAL_ERROR on exception.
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

class GetLinkPreviewSettingsTask(cliqUser: CliqUser?) :
    CliqTask(cliqUser) {



    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse{
        // Declared nullable outside the try so that finally can disconnect it; it stays null if
        // getURLConnection throws.
        var httpURLConnection: HttpURLConnection? = null;
        var response: CliqResponse = CliqResponse();
        var responseCode = 0;
        try {
            httpURLConnection = getURLConnection(URLConstants.getResolvedUrl(cliqUser,"getlinkpreviewsettings.api"), iamToken);
            httpURLConnection.setReadTimeout(30000);
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setRequestMethod("GET");
            responseCode = httpURLConnection.getResponseCode();
            val jsonResponse: String?
            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_NO_CONTENT
            ) {
                IAMOAUTH2Util.checkandLogout(cliqUser,responseCode)
                val responseStream: InputStream = httpURLConnection.getErrorStream()
                // use closes the reader, and the stream under it, once readText returns or throws.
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

            // 204 is accepted here as well, so OK may come with an empty body.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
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
            response.setHttpStatus(responseCode);
            // The safe call skips disconnect when no connection was opened; otherwise the
            // connection is released on every path, after httpStatus is set.
            httpURLConnection?.disconnect()
        }
    }


}
