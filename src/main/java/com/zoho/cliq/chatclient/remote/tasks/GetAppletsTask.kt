/*
 * Downloads the user's applet list with an authenticated GET, asking for up to 1000 entries and
 * passing a stored sync token when one exists. The token is read from the user's shared
 * preferences keyed by zuid. This task only reads the token and does not store a new one from the
 * reply. Status and body are turned into a CliqResponse the same way as in the other applet tasks.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.net.HttpURLConnection
import kotlin.io.readText

class GetAppletsTask(cliqUser: CliqUser?) : CliqTask(cliqUser) {
    override fun execute(cliqUser : CliqUser,iamToken : String): CliqResponse {
        val response = CliqResponse()
        var responseString : String? = null
        var responseCode = 0
        try {
            val sharedPreferences = CommonUtil.getMySharedPreference(cliqUser.zuid)
            val sync_token = sharedPreferences.getString("applets_sync_token",null)
            var url = URLConstants.getResolvedUrl(cliqUser,"api/v2/applets") + "?limit=1000"
            // A token that is blank after trimming is left out; otherwise the stored value itself
            // is appended, so abc makes the URL end in api/v2/applets?limit=1000&sync_token=abc.
            if(sync_token != null && sync_token.trim { it <= ' ' }.isNotEmpty()){
                url += "&sync_token="+sync_token
            }
            val con = getURLConnection(url,iamToken)
            con.requestMethod = "GET"
            con.setRequestProperty("Accept", "*/*")
            con.setRequestProperty("X-Consents-Version", "1")
            con.connectTimeout = 30000
            con.readTimeout = 30000
            con.connect()
            responseCode = con.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                responseString = con.inputStream.bufferedReader().readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                responseString = con.errorStream.bufferedReader().readText()
            }
        }catch (ex: java.lang.Exception) {
            Log.getStackTraceString(ex)
        }
        finally {
            response.httpStatus = responseCode
            if(responseString != null){
                response.data = responseString
                // A 204 reply reads as an empty string, not null, so it still counts as OK with
                // empty data.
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
