/*
 * Fetches one page of GIF data with an authenticated GET, optionally filtered by a search key.
 * execute builds the query URL, sets timeouts, and sends the request by reading the status. For
 * 200 or 204 it reads the success stream; for any other status it first passes that status to
 * IAMOAUTH2Util.checkandLogout and then reads the error stream. The text and status go into a
 * CliqResponse whose code is OK, NETWORK_ERROR, or GENERAL_ERROR on exception.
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
import java.net.URLEncoder

/**
 * The constructor user may be null and is only handed to CliqTask; execute builds its URL from the
 * non-null user it receives.
 */
class GetGifTask(cliqUser: CliqUser?, private val searchKey: String?, private val pageNo :Int) :
    CliqTask(cliqUser) {


    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        var gifDataUrl: String;
        var httpURLConnection: HttpURLConnection;
        var response: CliqResponse = CliqResponse();
        var responseCode = 0;
        try {

            // For example, pageNo 2 and searchKey "cat" give "api/v2/gifs?p_no=2&search=cat", with
            // the key URL-encoded as UTF-8.
            gifDataUrl =  URLConstants.getResolvedUrl(cliqUser,"api/v2/gifs") + "?p_no=" + pageNo
            // search is only added when the key holds more than control characters and spaces
            if (searchKey?.trim { it <= ' ' }?.isNotEmpty() == true) {
                gifDataUrl = "$gifDataUrl&search=" + URLEncoder.encode(searchKey, "UTF-8")
            }

            httpURLConnection = getURLConnection(gifDataUrl, iamToken);
            // Reading may wait up to 30 seconds and connecting up to 15 seconds; a timeout throws
            // and ends in the catch block with GENERAL_ERROR.
            httpURLConnection.setReadTimeout(30000);
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setRequestMethod("GET");
            // getResponseCode is what actually sends the GET, so it is the first place a network
            // failure can throw.
            responseCode = httpURLConnection.getResponseCode();
            val jsonResponse: String?
            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_NO_CONTENT
            ) {
                // The failing status goes to checkandLogout before the error body is read, so that
                // check runs even when reading the body then throws.
                IAMOAUTH2Util.checkandLogout(cliqUser,responseCode)
                val responseStream: InputStream = httpURLConnection.getErrorStream()
                jsonResponse = InputStreamReader(responseStream, Charsets.UTF_8).buffered().readText()

            } else {
                val responseStream: InputStream = httpURLConnection.getInputStream()
                jsonResponse = InputStreamReader(responseStream, Charsets.UTF_8).buffered().readText()
            }
            response.setHttpStatus(responseCode)
            if (jsonResponse == null) {
                response.setData(null);
                response.setCode(CliqResponse.Code.GENERAL_ERROR);
                return response
            }
            response.setData(jsonResponse);
            // 204 counts as success, so a response can carry OK with an empty string as data.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                response.setCode(CliqResponse.Code.OK);
                return response
            } else {
                response.setCode(CliqResponse.Code.NETWORK_ERROR);
                return response
            }

        } catch (e: Exception) {
            Log.getStackTraceString(e);
            response.setHttpStatus(responseCode);
            response.setData(null);
            response.setCode(CliqResponse.Code.GENERAL_ERROR);
            return response
        } finally {
            // finally copies the status once more; it is 0 when the failure happened before any
            // response arrived.
            response.setHttpStatus(responseCode);
        }
    }


}
