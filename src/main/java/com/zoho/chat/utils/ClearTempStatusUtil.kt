/*
 * Clears the user's temporary status on a background thread by sending an empty form POST to the
 * cleartempstatus.api endpoint with an OAuth token. If the server replies with a non-blank status
 * message, it rewrites the status keys in that user's shared preferences and clears
 * ChatConstants.setstatus. It then tells the caller through Listener or, with no listener, sends a
 * local "statuschange" broadcast. The work starts with run(), which is normally reached through
 * start().
 */
package com.zoho.chat.utils

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.chat.MyApplication
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import java.io.InputStream
import java.io.PrintWriter
import java.util.Hashtable

class ClearTempStatusUtil : Thread {
    private val cliqUser: CliqUser
    /**
     * A null listener selects the full reset: the status message is stored, location keys are
     * removed and a broadcast is sent instead of a callback.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onStatusReset()
    }

    constructor(cliqUser: CliqUser, listener: Listener?) : super() {
        this.cliqUser = cliqUser
        this.listener = listener
    }

    /**
     * Leaves listener null, so a successful reset ends in the "gpsoff" broadcast rather than a
     * callback.
     */
    constructor(cliqUser: CliqUser) : super() {
        this.cliqUser = cliqUser
    }

    override fun run() {
        // All network and preference work happens in onComplete; onError is empty, so a token
        // failure leaves preferences unchanged and nobody is notified.
        IAMOAUTH2Util.getToken(cliqUser, object : IAMOAUTH2Util.Listener {
            override fun onComplete(iamOauthToken: String) {
                var inputStream: InputStream?=null
                try {
                    val sharedPreferences = CommonUtil.getMySharedPreference(cliqUser.zuid)
                    val urlString = URLConstants.getAppNetworkUrl(cliqUser) + "/cleartempstatus.api"
                    val urlConnection = ChatServiceUtil.getURLConnection(
                        cliqUser,
                        urlString,
                        iamOauthToken
                    )
                    urlConnection.doOutput = true
                    urlConnection.requestMethod = "POST"
                    // Connecting and reading each have 3000 ms, and a timeout exception is caught
                    // below.
                    urlConnection.connectTimeout = 3000
                    urlConnection.readTimeout = 3000
                    // The map stays empty, so the form body is empty. The fixed streaming length
                    // is its byte count, and the body written below is built from the same map so
                    // that it matches.
                    val queryParam: MutableMap<String, String> = HashMap<String, String>()
                    val params: String = ChatServiceUtil.createQueryStringForParameters(queryParam)
                    val paramLength = params.toByteArray().size
                    urlConnection.setFixedLengthStreamingMode(paramLength)
                    urlConnection.addRequestProperty(
                        "Content-Type",
                        "application/x-www-form-urlencoded"
                    )
                    val out = PrintWriter(urlConnection.getOutputStream())
                    out.print(ChatServiceUtil.createQueryStringForParameters(queryParam))
                    out.flush()
                    out.close()
                    urlConnection.getResponseCode()
                    inputStream = urlConnection.getInputStream()
                    // use closes the stream after reading, so the close in finally runs on an
                    // already closed stream.
                    val content = inputStream.use { `in` -> `in`.readBytes().toString(Charsets.UTF_8) }
                    // A blank reply skips every preference change and notification.
                    if (content.toString().trim { it <= ' ' }.isNotEmpty()) {
                        val deConnArrObj: ArrayList<Hashtable<*, *>> =
                            HttpDataWraper.getObject(content.toString()) as ArrayList<Hashtable<*, *>>
                        // An empty list, a missing "objString" or a wrong type throws here and is
                        // caught below, which ends the attempt.
                        val objString =
                            deConnArrObj.get(0).get("objString") as Hashtable<*, *>
                        val smsg: String? = objString.get("smsg") as String?
                        val scode: String? = objString.get("scode") as String?
                        if (smsg != null && smsg.trim { it <= ' ' }.isNotEmpty()) {
                            val editor = sharedPreferences.edit()
                            // With a listener, the stored status message and the location keys are
                            // kept, and only the code and geotag keys change.
                            if (listener == null) {
                                editor.putString("statusmsg", smsg)
                                editor.remove("curloctype")
                                editor.remove("isloc")
                            }
                            editor.putString("statuscode", scode)
                            editor.remove(ChatConstants.geotag)
                            editor.remove("geosmsg")
                            // commit writes synchronously on this thread, so the preferences are
                            // saved before the callback or broadcast.
                            editor.commit()
                            ChatConstants.setstatus = false
                            // If a listener is set it is called alone. Otherwise a broadcast
                            // carrying the zuid and "gpsoff" goes out, but only while the app is
                            // live.
                            listener?.onStatusReset() ?: run {
                                if (MyApplication.getAppContext().isAppLive()) {
                                    val gpsIntent = Intent("statuschange")
                                    val bundle = Bundle()
                                    bundle.putString("currentuser", cliqUser.zuid)
                                    bundle.putString("message", "gpsoff")
                                    gpsIntent.putExtras(bundle)
                                    LocalBroadcastManager.getInstance(MyApplication.getAppContext())
                                        .sendBroadcast(gpsIntent)
                                }
                            }
                        }
                    }

                } catch (e: java.lang.Exception) {
                    // Any failure ends the attempt quietly, with no retry and no callback.
                    Log.getStackTraceString(e)
                } finally {
                    try {
                        inputStream?.close()
                    } catch (ex: java.lang.Exception) {
                        Log.getStackTraceString(ex)
                    }
                }
            }

            override fun onError() {

            }


        })
    }
}
