/*
 * Posts one tracking event, an optional action name plus arbitrary properties, to a per-customer
 * URL built from wmsid. It runs synchronously on the caller's thread and only when the callback
 * reports crash reporting as enabled. Failures are caught and never reach the caller.
 */
package com.zoho.cliq.chatclient.utils.tracking

import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.wms.common.HttpDataWraper
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Hashtable

class TrackingUtil(private val action: String?, private val properties: Any?, private val wmsid: String) {

    fun start() {
        // A missing callback gives null, which is not true, so nothing is sent.
        if (CliqSdk.getApptisCallBack()?.isCrashReportingEnabled() != true) return
        try {
            val url = URL("https://api.tracking.example/usage/v1/customer/" + wmsid + "/track.json")


            val urlConnection: HttpURLConnection = url.openConnection() as HttpURLConnection

            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8")
            urlConnection.doOutput = true
            urlConnection.requestMethod = "POST"
            // Connect and read each time out after 3000 ms, which bounds how long start() blocks
            // in each phase.
            urlConnection.connectTimeout=3000
            urlConnection.readTimeout=3000

            val body= Hashtable<String,Any?>()

            // The action is included only when non-blank, while non-null properties go in as given
            // and are serialised by HttpDataWraper.
            action?.let {
                if(it.trim { ch -> ch <= ' ' }.isNotEmpty()) body["action"]=action
            }
            properties?.let {
                body["properties"]=properties
            }
            body["token"]="TRACKING_API_TOKEN"

            var json: String = ""
            try {
                json = HttpDataWraper.getString(body)
                urlConnection.setFixedLengthStreamingMode(json.toByteArray().size)
                urlConnection.setRequestProperty("Content-Type", "application/json;charset=UTF-8")

                //send the POST out
                val printout = PrintWriter(urlConnection.outputStream)
                printout.print(HttpDataWraper.getString(body))
                printout.flush()
                printout.close()

                // Reading the response code makes the request complete and waits for the server's
                // reply, but the value itself is not used.
                urlConnection.responseCode

            } catch (ex: Exception) {
                Log.getStackTraceString(ex)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }


}
