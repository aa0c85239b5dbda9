package com.zoho.cliq.chatclient.utils.remote

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.NetworkingUtil
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.io.IOException
import java.util.HashMap
import kotlin.io.readText

/**
 * Fetches the participants of chatId on its own thread once a token is available. Only non-empty
 * values among nextToken, searchKey, mode and category become query parameters, so null and "" are
 * treated alike. Depending on the status code, either the reply body or the error body is read
 * into a local value, and the connection is then closed. IOException is caught here, and a token
 * error reaches only the empty onError.
 */
class GetChannelMembersTask(private val chatId: String, private val cliqUser: CliqUser, private val searchKey: String? = null,private val nextToken: String? = null,private val mode: String? = null,private val category: String? = null) : Thread() {
    override fun run() {
        IAMOAUTH2Util.getToken(cliqUser,object : IAMOAUTH2Util.Listener{
            override fun onComplete(iamOauthToken: String?) {
                val queryMap = HashMap<String,String>()
                if (!nextToken.isNullOrEmpty()){
                    queryMap["next_token"] = nextToken
                }
                if(!searchKey.isNullOrEmpty()){
                    queryMap["search"] = searchKey
                }
                if(!mode.isNullOrEmpty()){
                    queryMap["mode"] = mode
                }
                if(!category.isNullOrEmpty()){
                    queryMap["category"] = category
                }
                // NetworkingUtil.getQueryString builds the query suffix from the map.
                val urlString = "${URLConstants.getAppNetworkUrl(cliqUser)}/api/v1/chats/$chatId/participants${NetworkingUtil.getQueryString(queryMap)}"
                val urlConnection = ChatServiceUtil.getURLConnection(cliqUser, urlString, iamOauthToken)
                // The read timeout is 30 seconds and the connect timeout 15 seconds; both must be
                // set before responseCode opens the connection.
                urlConnection.readTimeout = 30000
                urlConnection.connectTimeout = 15000
                try {
                    if (urlConnection.responseCode == 200) {
                        val response = urlConnection.inputStream.reader().use { it.readText() }
                    } else {
                        val response = urlConnection.errorStream?.reader()?.use { it.readText() }
                    }
                } catch (e: IOException) {
                } finally {
                    urlConnection.disconnect()
                }
            }

            override fun onError() {
            }

        })
}
}
