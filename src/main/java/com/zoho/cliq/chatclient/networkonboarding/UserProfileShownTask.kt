/*
 * Tells the mobile settings API whether to show the user's profile by sending a POST with no body
 * and show as the set_user_profile query value. The reply maps onto a CliqResponse in the same way
 * as for a profile update: OK on 200, NETWORK_ERROR with the error body for any other status, and
 * GENERAL_ERROR with null data if an exception occurs before a body is read.
 */
package com.zoho.cliq.chatclient.networkonboarding

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import javax.net.ssl.HttpsURLConnection
import kotlin.io.readText

class UserProfileShownTask(cliqUser: CliqUser,val show:String): CliqTask(cliqUser) {

     override fun execute(cliqUser: CliqUser, iamToken:String): CliqResponse {
        var urlConnection : HttpsURLConnection
        var response = CliqResponse()
        var responseCode:Int = 0;
        var out: String? = null
        try {
            // show is concatenated into the query string as it is, without URL encoding.
            var urlStr =  URLConstants.getResolvedUrl(cliqUser,"updatemobilesettings.api")+"?set_user_profile="+show
            urlConnection = getURLConnection(urlStr,iamToken)
            urlConnection.requestMethod = "POST"
            // The POST carries no body. responseCode is read right after connect, and reading it
            // waits for the server's status line.
            urlConnection.connect()
            responseCode = urlConnection.responseCode;
            if(responseCode == 200)
                out = urlConnection.inputStream.bufferedReader().readText()
            else{
                // Any non-200 code is passed to checkandLogout before the error body is kept as
                // data.
                IAMOAUTH2Util.checkandLogout(cliqUser,responseCode)
                out = urlConnection.errorStream.bufferedReader().readText()
            }
        }catch (e:Exception){
            Log.getStackTraceString(e)
        }
        // If the request failed before a code arrived, httpStatus remains 0. Callers see 0
        // together with GENERAL_ERROR.
        response.httpStatus = responseCode
        return if(out != null) {
            response.data = out
            if (responseCode == 200) response.setCode(CliqResponse.Code.OK) else response.setCode(CliqResponse.Code.NETWORK_ERROR)
            response
        }else {
            response.data = null
            response.setCode(CliqResponse.Code.GENERAL_ERROR)
            response
        }
    }
}
