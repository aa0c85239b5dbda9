/*
 * Loads the user's own org groups ("mine=true") on a background thread and stores each one locally
 * through CursorUtility. execute() sets the user and flag, then starts the thread, so it can run
 * only once per instance. When the fetch goes ahead, a local "orggroup" broadcast follows every
 * reply and every exception, but not a token error. Each group is written as soon as it is parsed,
 * so groups stored before a failure remain.
 */
package com.zoho.cliq.chatclient.utils.remote

import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.ArrayList
import java.util.Hashtable
import javax.net.ssl.HttpsURLConnection
import kotlin.io.readText

class GetORGGroups : Thread() {
    /**
     * Null until execute() sets it; calling start() directly would run with a null user.
     */
    private var cliqUser: CliqUser? = null
    private var isFetchIfNotExist: Boolean = true
    fun execute(cliqUser: CliqUser?,isFetchIfNotExist: Boolean){
        this.cliqUser = cliqUser
        this.isFetchIfNotExist = isFetchIfNotExist
        start()
    }

    override fun run() {
        // The fetch is skipped only when groups already exist and isFetchIfNotExist is false. For
        // example, with the flag false and no stored groups, it still fetches; with the flag true,
        // it always fetches.
        if(ChannelServiceUtil.isORGGroupExist(cliqUser) && !isFetchIfNotExist){
            return
        }
        IAMOAUTH2Util.getToken(cliqUser,object : IAMOAUTH2Util.Listener{
            override fun onComplete(iamOauthToken: String) {
                var connection : HttpsURLConnection? = null
                try {
                    val strUrl = URLConstants.getResolvedUrl(cliqUser, "api/v1/orggroups")+"?mine=true"
                    connection = ChatServiceUtil.getURLConnection(cliqUser, strUrl, iamOauthToken)
                    connection.setRequestProperty("Content-Type","application/json;charset=utf-8")
                    connection.connectTimeout = 30*1000
                    connection.readTimeout = 30*1000
                    connection.instanceFollowRedirects=true
                    val responseCode = connection.responseCode
                    if (responseCode == 200) {
                        val response = connection.inputStream.reader().readText()
                        // The trim drops every character up to and including the space, so a body
                        // of only whitespace or control characters stores nothing.
                        if(response.trim { it <= ' ' }.isNotEmpty()){
                            // The casts assume data.orggroups is a list of maps; a mismatch
                            // throws, and the catch below still sends the broadcast.
                            val jsonObject = HttpDataWraper.getObject(response) as Hashtable<String,Any?>
                            val dataParser = jsonObject["data"] as Map<String,Any?>
                            val orgGroupList = dataParser["orggroups"] as ArrayList<Hashtable<String,Any?>>
                            for(orggroupObject in orgGroupList){
                                val id = orggroupObject["id"] as String?
                                val name = orggroupObject["name"] as String?
                                val desc = orggroupObject["desc"] as String?
                                val isAdmin = orggroupObject["isadmin"] as Int
                                CursorUtility.INSTANCE.insertOrUpdateORGGroup(cliqUser,CliqSdk.getAppContext().contentResolver,id,name,desc,0,isAdmin,null,null,null)
                            }

                        }
                    } else {
                        // A non-200 status is handed to checkandLogout together with its code; no
                        // groups are written.
                        IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                    }
                    // Listeners for "orggroup" are notified after a 200 or a non-200 reply, and
                    // also after an exception.
                    val localIntent = Intent("orggroup")
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(localIntent)
                } catch (e: Exception) {
                    Log.e("GetORGGroups", Log.getStackTraceString(e))
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(Intent("orggroup"))
                } finally {
                    // The connection is null if getURLConnection threw, and then there is nothing
                    // to close.
                    if (connection != null) {
                        try {
                            connection.disconnect()
                        } catch (e2: Exception) {
                            Log.getStackTraceString(e2)
                        }
                    }
                }
            }

            // Unlike the other failure paths, a token error sends no "orggroup" broadcast.
            override fun onError() {
            }

        })
    }
}
