/*
 * Fetches the user's networks with an authenticated GET, asking for a narrower field list when
 * only unread data is wanted. For any status other than 200, execute returns the response without
 * reading a stream or setting status, data or code. On 200 it reads the whole body, stores it with
 * the status and sets code OK. Exceptions are caught and return the response in whatever state it
 * had reached.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants

import java.io.BufferedInputStream
import java.net.HttpURLConnection

class GetNetworksTask(
    var currentuser: CliqUser,
    var fetchUnreadField :Boolean): CliqTask(currentuser) {


    override fun execute(currentuser: CliqUser, iamToken: String?): CliqResponse {
        var response: CliqResponse = CliqResponse()

        try {
            // fetchUnreadField true appends ?fields=unread,logo_urls; false appends
            // ?fields=all,logo_urls,unread.
            val networkUrl =URLConstants.getResolvedUrl(currentuser, "api/v2/networks") +
                if (fetchUnreadField) {
                "?fields=unread,logo_urls"
            } else {
                "?fields=all,logo_urls,unread"
            }
            var urlConnection: HttpURLConnection =
                getURLConnection(networkUrl, iamToken)

            urlConnection.setRequestMethod("GET")
            urlConnection.connect()
            val responseCode = urlConnection.getResponseCode()
            // A non-200 result leaves the response as CliqResponse creates it, so the caller
            // cannot see which status came back.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return response
            }

            val networksResponse = buildString {

                // use closes the reader after the full body has been appended to the builder.
                BufferedInputStream(urlConnection.inputStream).bufferedReader().use {
                    append(it.readText())
                }

            }

            response.setHttpStatus(responseCode);
            response.setData(networksResponse);

            // This check always passes here, since any non-200 status has already returned above.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                response.setCode(CliqResponse.Code.OK);
            }

            return response

        } catch (e: java.lang.Exception) {
            Log.getStackTraceString(e)
            return response
        }
    }

}
