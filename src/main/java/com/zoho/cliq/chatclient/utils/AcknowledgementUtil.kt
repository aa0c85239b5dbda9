/*
 * Sends a one-shot acknowledgement POST to the resolved mobileack.api URL on its own thread,
 * form-encoding the given string under the key data. When a user is present and signed in and
 * isNullToken is false, run first fetches an OAuth token through IAMOAUTH2Util and sends from the
 * token callback with auth headers. Otherwise it posts the same body without those headers. run
 * blocks on network I/O, so calling start() keeps that work off the caller's thread. The response
 * body is never read, and exceptions during the request are caught rather than rethrown.
 */
package com.zoho.cliq.chatclient.utils

import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.HashMap

import kotlin.text.Charsets

class AcknowledgementUtil(private val currentUser: CliqUser?, private val data: String?) : Thread() {
    /**
     * Read only by run, both before fetching a token and again inside the callback; when it is
     * true, the headerless path is taken.
     */
    var isNullToken = false

    override fun run() {
        if (currentUser != null && IAMOAUTH2Util.isUserSignedIn(currentUser) && !isNullToken) {
            IAMOAUTH2Util.getToken(currentUser, object : IAMOAUTH2Util.Listener {
                override fun onComplete(iamOauthToken: String) {
                    try {
                        val TEST_URL = URLConstants.getResolvedUrl(
                            currentUser,
                            "mobileack.api"
                        )
                        val url = URL(TEST_URL)
                        val httpcon = url.openConnection() as HttpURLConnection
                        // Both timeouts are 15000 ms, so a stalled server holds this thread for
                        // about 15 seconds at most per phase.
                        httpcon.readTimeout = 15000
                        httpcon.connectTimeout = 15000
                        httpcon.requestMethod = "POST"
                        httpcon.doInput = true
                        httpcon.doOutput = true
                        val hashMap =
                            HashMap<String, String?>()

                        // Signed-in state is checked again because the token callback may arrive
                        // later. If the user signed out in the meantime, the request still goes
                        // out, just without auth headers.
                        if (IAMOAUTH2Util.isUserSignedIn(
                                currentUser
                            )
                            && !isNullToken
                        ) {
                            // Common headers are added only when that ChatServiceUtil check holds,
                            // and they go on before the token header.
                            if (ChatServiceUtil.isArattai()) {
                                ChatServiceUtil.addCommonHeader(httpcon)
                            }
                            IAMTokenUtil.addAuthCommonHeader(httpcon, iamOauthToken)
                        }

                        hashMap["data"] = data
                        httpcon.addRequestProperty(
                            "Content-Type",
                            "application/x-www-form-urlencoded"
                        )
                        // Content-Length is the UTF-8 byte count of the same encoded body written
                        // below, so a non-ASCII character such as é counts as 2 bytes, not 1.
                        httpcon.addRequestProperty(
                            "Content-Length",
                            "" + ChatServiceUtil.getPostDataString(hashMap).toByteArray(Charsets.UTF_8).size
                        )
                        try {
                            val outputStream = httpcon.outputStream
                            val writer =
                                BufferedWriter(OutputStreamWriter(outputStream, StandardCharsets.UTF_8))
                            writer.use {
                                it.write(ChatServiceUtil.getPostDataString(hashMap))
                                it.flush()
                            }
                            // Reading the response code makes the connection complete the
                            // exchange; the value itself is discarded.
                            httpcon.responseCode
                        } finally {
                            httpcon.disconnect()
                        }
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                }

                override fun onError() {
                }
            })
        } else {
            try {
                val TEST_URL = URLConstants.getResolvedUrl(
                    currentUser,
                    "mobileack.api"
                )
                val url = URL(TEST_URL)
                val httpcon = url.openConnection() as HttpURLConnection
                httpcon.readTimeout = 15000
                httpcon.connectTimeout = 15000
                httpcon.requestMethod = "POST"
                httpcon.doInput = true
                httpcon.doOutput = true
                val hashMap =
                    HashMap<String, String?>()

                hashMap["data"] = data
                // This path sends no auth headers, and setRequestProperty replaces any earlier
                // value of a header instead of adding another one.
                httpcon.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                httpcon.setRequestProperty(
                    "Content-Length",
                    "" + ChatServiceUtil.getPostDataString(hashMap).toByteArray(Charsets.UTF_8).size
                )
                try {
                    val outputStream = httpcon.outputStream
                    val writer =
                        BufferedWriter(OutputStreamWriter(outputStream, StandardCharsets.UTF_8))
                    writer.use {
                        it.write(ChatServiceUtil.getPostDataString(hashMap))
                        it.flush()
                    }
                    httpcon.responseCode
                } finally {
                    httpcon.disconnect()
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }
}
