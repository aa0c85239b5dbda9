/*
 * Requests an applet's home content by POSTing a type-specific body to the applet's home endpoint
 * and wraps the reply in a CliqResponse. The type decides both which params are required and which
 * are sent: load needs only the id, channel_tab also needs tab_id and channel_id, and any other
 * type needs tab_id and cache_id. Validation failures throw before any connection, so the response
 * carries GENERAL_ERROR and httpStatus 0. Otherwise the finally block maps status and body as in
 * the other tasks.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.util.Hashtable
import kotlin.io.readText

class GetAppletTabDetailsTask(cliqUser: CliqUser?, private val id : String?,private val type : String?,private val cache_id : String?,private val tab_id : String?,private val channel_id : String?) : CliqTask(cliqUser) {
    override fun execute(cliqUser : CliqUser,iamToken : String): CliqResponse {
        val response = CliqResponse()
        var responseString : String? = null
        var responseCode = 0
        try {
            if(id.isNullOrEmpty() || type.isNullOrEmpty()) throw java.lang.Exception("Invalid param values. API call skipped.")
            // Type is matched ignoring case, so LOAD or Channel_Tab take the same branches, while
            // the original spelling is what gets sent.
            when {
                type.equals("load", ignoreCase = true) -> {
                    // a plain load needs no further params
                }
                type.equals("channel_tab", ignoreCase = true) -> {
                    if(tab_id.isNullOrEmpty() || channel_id.isNullOrEmpty())  throw java.lang.Exception("Invalid param values. API call skipped.")
                }
                else -> {
                    if(cache_id.isNullOrEmpty() || tab_id.isNullOrEmpty())  throw java.lang.Exception("Invalid param values. API call skipped.")
                }
            }
            val con = getURLConnection(URLConstants.getResolvedUrl(cliqUser,"api/v2/applets/%1\$s/home",id),iamToken)
            con.requestMethod = "POST"
            con.doOutput = true
            con.setRequestProperty("Content-Type", "application/json")
            con.setRequestProperty("Accept", "*/*")
            con.setRequestProperty("X-Consents-Version", "1")
            con.connectTimeout = 30000
            con.readTimeout = 30000
            con.connect()
            val out = BufferedWriter(OutputStreamWriter(con.outputStream))
            val hashtable = Hashtable<String,String?>()
            hashtable["type"] = type
            // Tab details are only added for non-load types, so a load request sends just the type
            // even when tab_id is set.
            if (!type.equals("load", ignoreCase = true)) {
                if (tab_id != null && tab_id.isNotEmpty()) {
                    hashtable["tab_id"] = tab_id
                    // Because channel_tab was validated to carry channel_id, it always sends
                    // tab_id and channel_id and never cache_id; other types fall to the cache_id
                    // branch. For example, type channel_tab with tab t1 and channel c1 sends type,
                    // tab_id t1 and channel_id c1.
                    if (type.equals("channel_tab", ignoreCase = true) && channel_id != null && channel_id.isNotEmpty()) {
                        hashtable["channel_id"] = channel_id
                    } else if (cache_id != null && cache_id.isNotEmpty()) {
                        hashtable["cache_id"] = cache_id
                    }
                }
            }
            out.write(HttpDataWraper.getString(hashtable))
            out.flush()
            out.close()
            // The status is read only after the body writer is closed, so the full body goes out
            // before the response is awaited.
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
