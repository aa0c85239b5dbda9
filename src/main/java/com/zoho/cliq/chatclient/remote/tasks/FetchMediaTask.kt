/*
 * Builds a paged GET request for one chat's media list and returns the raw body wrapped in a
 * CliqResponse. The constructor resolves mediaType to a type string once. execute then builds the
 * query from getLimit, getMediaTypeQuery, getNextTokenQuery and getSearchQuery, and each of the
 * last three returns an empty string when its value is absent. Callers set nextToken and searchKey
 * before execute to ask for a later page or to filter results.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.MediaTypes
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.net.HttpURLConnection
import java.net.URLEncoder

public class FetchMediaTask(currentUser : CliqUser? , private val chid : String? , private val mediaType : Int? ) : CliqTask(currentUser) {
    public val currentUser : CliqUser? =  currentUser
    private var type : String? = null
    public var nextToken  : String? = null
    public var searchKey:String? = null
    init {
        // mediaType must be non-null here, because the !! throws on null and the task cannot be
        // built without a type.
        type = ChatServiceUtil.getMediaForType(mediaType!!)
    }

    override fun execute(currentuser: CliqUser?, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var responseCode = 0
        try {

            // chid fills %1$s, and the parameters follow limit in a fixed order, so each helper
            // adds its own '&'. For example, links with searchKey "a b" and no token give
            // ?limit=30&type=<type>&search=a+b.
            val connection = getURLConnection(
                URLConstants.getResolvedUrl(currentuser, "api/v2/chats/%1\$s/media", chid )+ "?limit=" + getLimit().toString() + getMediaTypeQuery() + getNextTokenQuery(
                ) + getSearchQuery(), iamToken) as HttpURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("X-Consents-Version",
                "1")
            // Waits up to 30 s to connect and up to 15 s for each read.
            connection.connectTimeout = 30000
            connection.readTimeout = 15000
            connection.doOutput = false
            connection.doInput = true
            connection.connect()
            responseCode = connection.responseCode
            var stringData: String? = null
            // Only a 200 body is read. Any other status leaves stringData null, so the result
            // becomes GENERAL_ERROR while httpStatus keeps the real status.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = connection.inputStream
                stringData = inputStream.bufferedReader().readText()
            }
            response.httpStatus = responseCode
            if (stringData != null) {
                response.data = stringData
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    response.code = CliqResponse.Code.OK
                } else {
                    response.code = CliqResponse.Code.NETWORK_ERROR
                }
            } else {
                response.data = null
                response.code = CliqResponse.Code.GENERAL_ERROR
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            response.httpStatus = responseCode
            response.data = null
            response.code = CliqResponse.Code.GENERAL_ERROR
        }
        return response

    }

    // Links are fetched in smaller pages than other media
    private fun getLimit() : Int
    {
        if(mediaType != null && mediaType == MediaTypes.LINKS.ordinal) {
            return 30
        }
        return 100
    }

    private fun getMediaTypeQuery() : String
    {
        return if (type.isNullOrEmpty()) {
             ""
        } else {
            "&type=$type"
        }
    }
    private fun getNextTokenQuery() : String
    {
        return if (nextToken.isNullOrEmpty()) {
            ""
        } else {
            "&next_token=$nextToken"
        }
    }
    private fun getSearchQuery() : String
    {
        return if (searchKey.isNullOrEmpty()) {
            ""
        } else {
            "&search=" + URLEncoder.encode(searchKey, "UTF-8")
        }
    }


}
