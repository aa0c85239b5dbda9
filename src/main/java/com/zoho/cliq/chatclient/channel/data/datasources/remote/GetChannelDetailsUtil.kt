/*
 * Fetches one channel's details from the server on a background thread and writes parts of the
 * reply into the local channel table. Running the thread first obtains an OAuth token, then sends
 * an HTTPS request that asks for recent conversation. It parses the body into Hashtables and
 * applies two separate updates keyed by the returned chid. The first stores the participant count
 * and sends a local broadcast, and the second stores the active participant list with the
 * open-to-all flag. Exceptions are logged rather than rethrown.
 */
package com.zoho.cliq.chatclient.channel.data.datasources.remote

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.queries.ChannelQueries
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.Hashtable
import javax.net.ssl.HttpsURLConnection
import kotlin.io.readText
import kotlin.text.Charsets

/**
 * Call start() rather than run() so the network call leaves the caller's thread.
 */
class GetChannelDetailsUtil(val cliqUser:CliqUser,val channelId:String): Thread(){
    override fun run() {
        // All work runs inside the token callback, so nothing is requested until getToken
        // completes, and the token is passed on even when null.
        IAMOAUTH2Util.getToken(cliqUser,object :IAMOAUTH2Util.Listener{
            override fun onComplete(iamOauthToken: String?) {
                try{
                    val baseURL = URLConstants.getAppNetworkUrl(cliqUser)
                    val methodEndUrl = String.format("api/v1/channels/%1\$s", channelId)
                    // For channelId "C1" this builds
                    // "<base>/api/v1/channels/C1?getrecentconv=true".
                    val url = "$baseURL/$methodEndUrl?getrecentconv=true"

                    val urlConnection: HttpsURLConnection = ChatServiceUtil.getURLConnection(cliqUser, url, iamOauthToken)
                    val mHttp : HttpURLConnection  = urlConnection as HttpURLConnection
                    mHttp.setRequestProperty("Content-Type", "application/json;charset=utf-8")
                    mHttp.setConnectTimeout(30000)
                    mHttp.setReadTimeout(30000)
                    mHttp.setInstanceFollowRedirects(true)

                    // Only an HTTP 200 reply is read, and any other status skips every update
                    // without logging.
                    if (mHttp.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        val istream = mHttp.inputStream
                        val dataResponse = BufferedReader(
                            InputStreamReader(istream, Charsets.UTF_8)).use { it.readText() }
                        mHttp.disconnect()

                        if (dataResponse.trim().length > 0) {

                            val obj = HttpDataWraper.getObject(dataResponse) as Hashtable<*, *>
                            // A reply without a data object throws here, and the outer catch logs
                            // it before any column changes.
                            val data = (obj.get("data") as Hashtable<*, *>?)!!
                            val chuid = data.get("chid") as String?
                            var isOpenToAll = -1
                            val open_to_all: String? = data.get("open_to_all") as String?
                            if (open_to_all != null) {
                                if (open_to_all.trim().isNotEmpty()) {
                                    isOpenToAll = if (open_to_all.equals("true", ignoreCase = true)) 1 else 0
                                }
                            }
                            val pcount = data.get("pc")

                            // A pc value of any type other than String is ignored.
                            if (pcount != null && pcount is String) {
                                val channelvalues = ContentValues()
                                channelvalues.put("PCOUNT", pcount.toString())
                                // The row is matched by the chid from the reply, not by channelId.
                                ChannelQueries.updateChannelByChId(cliqUser,channelvalues, chuid)
                                // Listeners on the "chatmessage" local action are told of the
                                // count change only after the row is written.
                                val lodintent = Intent("chatmessage")
                                val pcounbundle = Bundle()
                                pcounbundle.putString("message", "pcountchange")
                                pcounbundle.putString("chid", chuid)
                                lodintent.putExtras(pcounbundle)
                                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(lodintent)
                            }

                            val channelmemarr = data.get("ap") as ArrayList<*>?
                            if (channelmemarr != null) {
                                try {
                                    val channelvalues = ContentValues()
                                    channelvalues.put("ACTUSERS", HttpDataWraper.getString(channelmemarr))
                                    // OPEN is only written together with ACTUSERS, so an
                                    // open_to_all value without an ap list is dropped.
                                    if (isOpenToAll != -1) {
                                        channelvalues.put("OPEN", isOpenToAll)
                                    }
                                    ChannelQueries.updateChannelByChId(cliqUser,channelvalues, chuid)
                                } catch (e: java.lang.Exception) {
                                    Log.e("GetChannelDetailsUtil", Log.getStackTraceString(e))
                                }
                            }

                        } else {
                            IAMOAUTH2Util.checkandLogout(cliqUser,mHttp.getResponseCode())
                        }
                    }
                } catch(e: Exception){
                    Log.e("GetChannelDetailsUtil", Log.getStackTraceString(e))
                }
            }

            override fun onError() {
                //currently does nothing in case of failure
            }

        })
    }
}
