/*
 * Fetches server data for one latitude/longitude pair with an authenticated GET and wraps the
 * result in a CliqResponse. execute checks both coordinates and resolves the geolocations path for
 * the user. It reads the body from the input stream on 200 or 204, or from the error stream
 * otherwise, and the finally block turns status and body into a result code. Missing coordinates
 * skip the request entirely and yield GENERAL_ERROR with httpStatus 0.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.net.HttpURLConnection
import kotlin.io.readText

class GeoLocationTask(cliqUser: CliqUser?,var lat : String?,var lng : String?) : CliqTask(cliqUser) {
    override fun execute(cliqUser : CliqUser,iamToken : String): CliqResponse {
        val response = CliqResponse()
        var responseString : String? = null
        var responseCode = 0
        try {
            if(lat.isNullOrEmpty() || lng.isNullOrEmpty()) throw java.lang.Exception("Invalid param values. API call skipped.")
            // Both values fill the path in order, so lat 12.9 and lng 77.6 give
            // api/v2/geolocations/12.9,77.6.
            val con = getURLConnection(URLConstants.getResolvedUrl(cliqUser,"api/v2/geolocations/%1\$s,%2\$s",lat,lng),iamToken)
            con.requestMethod = "GET"
            con.setRequestProperty("Accept", "*/*")
            con.setRequestProperty("X-Consents-Version", "1")
            con.connectTimeout = 30000
            con.readTimeout = 30000
            con.connect()
            responseCode = con.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                responseString = con.inputStream.bufferedReader().use { it.readText() }
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                responseString = con.errorStream.bufferedReader().use { it.readText() }
            }
        }catch (ex: java.lang.Exception) {
            // Every exception, the parameter check included, ends here so the finally block still
            // builds the response; the body is read last, so a caught exception leaves
            // responseString null.
            Log.getStackTraceString(ex)
        }
        finally {
            response.httpStatus = responseCode
            if(responseString != null){
                response.data = responseString
                if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_NO_CONTENT || responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    response.code = CliqResponse.Code.OK
                } else {
                    response.code = CliqResponse.Code.NETWORK_ERROR
                }
            }else{
                response.data = null
                response.code = CliqResponse.Code.GENERAL_ERROR
            }
        }
        return  response
    }
}
