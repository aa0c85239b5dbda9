/*
 * Sends a location-type status message to the server on a background thread and stores the
 * server's answer locally. run first asks IAMOAUTH2Util for a token. On success, the callback
 * reads the saved status code from the user's shared preferences and posts it with the message as
 * a form. It then parses the reply and, when the reply holds a non-blank message, writes that
 * message and code back and clears the geotag keys. Every path through the token callback ends by
 * calling onStatusReset, while a token error calls onStatusUpdateFailure instead.
 */
package com.zoho.cliq.chatclient.utils

import android.content.SharedPreferences
import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.PrintWriter
import java.util.Hashtable
import javax.net.ssl.HttpsURLConnection

/**
 * The request runs only after start() is called, since the work is done in run on this Thread; the
 * listener is optional and is called from inside the token callback.
 */
class SetLocationUtil(private val cliqUser: CliqUser?, private val statusMsg: String?, private val listener: Listener?) : Thread() {
    interface Listener {
        fun onStatusReset()
        fun onStatusUpdateFailure()
    }

    override fun run() {
        IAMOAUTH2Util.getToken(cliqUser, object : IAMOAUTH2Util.Listener {
            override fun onComplete(iamOauthToken: String) {
                var ins: InputStream? = null
                try {
                    val statusMsg2: String? = statusMsg
                    if (statusMsg2 == null || statusMsg2.trim { it <= ' ' }.isEmpty()) {
                        // Nothing to send; the finally block still resets the status
                        return
                    }
                    // A null cliqUser makes the !! throw here; the catch below absorbs it and the
                    // finally block still calls onStatusReset.
                    val shared: SharedPreferences = cliqUser?.let { CommonUtil.getMySharedPreference(it.zuid) }!!
                    val editor: SharedPreferences.Editor = shared.edit()
                    editor.remove("statuslocmsg")
                    editor.commit()
                    // The previously saved code is sent unchanged as scode, falling back to "0"
                    // when no code is stored.
                    val savedstatus: String? = shared.getString("statuscode", "0")
                    val cookieUrl: String = URLConstants.getAppNetworkUrl(cliqUser) + "/setlocation.api"
                    val con: HttpsURLConnection = ChatServiceUtil.getURLConnection(cliqUser, cookieUrl,iamOauthToken)!!
                    con!!.setDoOutput(true)
                    con!!.setRequestMethod("POST")
                    con!!.setConnectTimeout(3000)
                    con!!.setReadTimeout(3000)
                    val httpParams: HashMap<String, String?> = HashMap<String, String?>()
                    httpParams.put("scode", savedstatus)
                    httpParams.put("smsg", statusMsg)
                    val str: String = ChatServiceUtil.createQueryStringForParameters(httpParams)
                    // Fixed-length streaming needs the exact byte count of the body written below,
                    // which is rebuilt from the same parameters.
                    con!!.setFixedLengthStreamingMode(str.toByteArray().size)
                    con!!.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    val pOut: PrintWriter = PrintWriter(con!!.getOutputStream())
                    pOut.print(ChatServiceUtil.createQueryStringForParameters(httpParams))
                    pOut.flush()
                    pOut.close()
                    // Reading the code sends the request, but its value is not checked; for error
                    // codes getInputStream throws, and control lands in the catch.
                    con!!.getResponseCode()
                    ins = con!!.getInputStream()
                    val buf: ByteArrayOutputStream = ByteArrayOutputStream()
                    var ch: Int
                    // The bytes read are collected, then decoded as UTF-8.
                    while (ins.read().also { ch = it } != -1) {
                        buf.write(ch)
                    }
                    val value: String = buf.toString("UTF-8")
                    if (value.trim { it <= ' ' }.isNotEmpty()) {
                        // The reply is expected to be a list whose first element is a table
                        // holding an objString table with smsg and scode; any other shape throws a
                        // cast or index exception, which is caught below.
                        val res: ArrayList<Any?> = HttpDataWraper.getObject(value) as ArrayList<Any?>
                        val map = res[0] as Hashtable<*, *>
                        val obj: Map<*,*>?
                        obj = map.get("objString") as Hashtable<*, *>
                        val smsg = obj["smsg"] as String?
                        val scode = obj["scode"] as String?
                        if (smsg != null && smsg.trim { it <= ' ' }.isNotEmpty()) {
                            val editor1: SharedPreferences.Editor = shared.edit()
                            editor1.putString("statusmsg", smsg)
                            editor1.putString("statuscode", scode)
                            editor1.remove(ChatConstants.geotag)
                            editor1.remove("geosmsg")
                            editor1.commit()
                            ChatConstants.setstatus = false
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Log.getStackTraceString(e)
                } finally {
                    try {
                        // This runs after success, blank input and exceptions alike, so callers
                        // get onStatusReset even when nothing was sent or the request failed.
                        listener?.onStatusReset();
                        ins?.close()
                    } catch (e3: Exception) {
                        Log.getStackTraceString(e3)
                    }
                }
            }

            override fun onError() {
                listener?.onStatusUpdateFailure()
            }

        })
    }

}
