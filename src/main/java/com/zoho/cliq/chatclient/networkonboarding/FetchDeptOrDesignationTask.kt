/*
 * Fetches either one network's department list or the shared designation list with an
 * authenticated GET, and returns the raw body text in a CliqResponse. The caller picks the
 * endpoint with isDepartment, and networkId is used only in the department URL. A status other
 * than 200 returns the fresh response untouched, so its code, httpStatus and data keep their
 * defaults.
 */
package com.zoho.cliq.chatclient.networkonboarding

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import java.io.BufferedInputStream

class FetchDeptOrDesignationTask(var currentuser: CliqUser, var isDepartment: Boolean, val networkId: String) :
    CliqTask(currentuser) {

    override fun execute(currentuser: CliqUser, iamToken: String?): CliqResponse {
        val cliqResponse = CliqResponse()
        try {
            val designationUrl = URLConstants.getResolvedUrl(currentuser, "api/v2/designations")
            // With isDepartment true and networkId 42, the path becomes the organisations URL
            // followed by /42/departments; with false, the designation URL is used as is.
            val urlToFetch = if (isDepartment)
                "${URLConstants.getResolvedUrl(currentuser, "api/v2/organisations")}/${networkId}/departments"
            else
                designationUrl
            val connection = getURLConnection(urlToFetch, iamToken)
            connection.setRequestMethod("GET")
            connection.connect()
            val responseCode = connection.responseCode
            if(responseCode != 200)
               return cliqResponse
            val data = StringBuilder()
            val bufferedInputStream = BufferedInputStream(connection.inputStream)
            // use closes the reader, and with it the connection's input stream, once the whole
            // body is read.
            data.append(bufferedInputStream.bufferedReader().use { it.readText() })
            cliqResponse.httpStatus = responseCode
            cliqResponse.data = data.toString()
            if(responseCode == 200) {
                cliqResponse.code = CliqResponse.Code.OK
            }

        } catch (ex: Exception) {
            // Exceptions are logged and swallowed. A failure while reading the body leaves
            // httpStatus and data unset.
            Log.e("FetchDeptOrDesignationTask", Log.getStackTraceString(ex))
        }
        return cliqResponse
    }

}
