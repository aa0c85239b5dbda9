/*
 * Runs a background bot sync on its own thread. It gets an OAuth token, requests the bot list with
 * the stored sync token when one exists, then applies the server's deletions, inserts and new sync
 * token to the local store and shared preferences. A response header can wipe all local bots and
 * drop the stored token before the body is applied. A 401 goes to the logout check, other status
 * codes end the sync without changes, and an opened connection is disconnected in finally.
 */
package com.zoho.cliq.chatclient.utils.chat

import android.content.SharedPreferences
import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.queries.BotQueries
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import javax.net.ssl.HttpsURLConnection

/**
 * The nullable user is forwarded unchanged to every token, preference, URL and database call
 * below.
 */
class BotUtil(private val cliqUser:CliqUser?) : Thread() {
    override fun run() {
        IAMOAUTH2Util.getToken(cliqUser, object : IAMOAUTH2Util.Listener {
            override fun onComplete(iamOauthToken: String) {
                var con: HttpsURLConnection? = null
                val sp: SharedPreferences = CommonUtil.getMySharedPreference(cliqUser?.zuid)
                try {
                    var url = URLConstants.getResolvedUrl(cliqUser, "api/v2/bots")
                    // A stored token asks only for changes since the last sync; without one the
                    // whole list is requested, and both forms append limit=1000.
                    if (sp.contains("bot_sync_tkn")) {
                        url += "?sync_token="+sp.getString("bot_sync_tkn",null)+"&limit=1000";
                    } else {
                        url += "?limit=1000";
                    }


                    con = ChatServiceUtil.getURLConnection(cliqUser, url, iamOauthToken)
                    con.addRequestProperty("Content-Type", "application/json;charset=utf-8")
                    con.connectTimeout = 30000;
                    con.readTimeout = 30000;
                    con.instanceFollowRedirects = true
                    when(con.responseCode){
                        200->{
                            val response = con.inputStream.bufferedReader().readText()
                            // The clear step runs before the body is read, so a reset removes old
                            // rows and the old token first, and the data and token below then
                            // rebuild them.
                            if(con.getHeaderField("X-Clear-Resource")?.contains("command") == true){
                                BotQueries.deleteBots(cliqUser)
                                val editor = sp.edit()
                                editor.remove("bot_sync_tkn")
                                editor.apply()
                            }

                            // The trim drops spaces and control characters, so a blank body skips
                            // parsing and keeps whatever token is stored.
                            if (response.trim { it <= ' ' }.isNotEmpty()){
                                val json = HttpDataWraper.getObject(response) as Hashtable<*,*>

                                // Deletions run before inserts, and each id is cast to String, so
                                // a non-string entry throws into the catch below, skipping the
                                // insert and the token save.
                                if (json.containsKey("deleted")) {
                                    val list =  json["deleted"] as ArrayList<*>
                                    for(bot in list){
                                        BotServiceUtil.deleteBot(cliqUser,bot as String)
                                    }
                                }
                                BotServiceUtil.insertBots(cliqUser,json["data"] as ArrayList<*>?)
                                // The token is saved only after deletes and inserts succeed, so a
                                // sync that throws is retried from the previous token next time.
                                if (json.containsKey("sync_token")) {
                                    val syncToken =  json["sync_token"] as String?
                                    val editor = sp.edit()
                                    editor.putString("bot_sync_tkn",syncToken)
                                    editor.apply()
                                }
                            }
                            return
                        }
                        401->{
                            // No retry with a fresh token happens here; the status is handed to
                            // the logout check and the sync ends.
                            IAMOAUTH2Util.checkandLogout(cliqUser,con.responseCode)
                            return
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Log.e("BotUtil", Log.getStackTraceString(e))
                }finally {
                    if (con != null) {
                        try {
                            con.disconnect();
                        } catch (e: java.lang.Exception) {
                            Log.getStackTraceString(e);
                        }
                    }

                }
            }
            override fun onError() {

            }
        })
    }
}
