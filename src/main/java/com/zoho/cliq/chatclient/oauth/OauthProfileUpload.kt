/*
 * Uploads a local image file as the signed-in user's profile photo on a background thread. run
 * first asks IAMOAUTH2Util for a token; on success the file is read whole, Base64-encoded and sent
 * as a PUT body. A 200 then updates the user's photo cache status and clears two cached photo
 * entries before the success callback fires. The companion's threadInstance is shared state that
 * points at the latest constructed upload and is cleared when that upload finishes.
 */
package com.zoho.cliq.chatclient.oauth

import android.util.Base64
import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.preferences.CliqImageCachePreference
import java.io.File
import java.io.FileInputStream
import java.io.OutputStreamWriter
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Thread that uploads the file as the user's own profile photo with an OAuth token. Each callback
 * fires at most once, and a non-200 response reports a failure.
 */
class OauthProfileUpload(
    private val cliqUser: CliqUser,
    private val file: File,
    private val callback: Callback?
) : Thread() {

    /**
     * Sent as the X-PHOTO-VIEW-PERMISSION header value, so that header always carries the text 3.
     */
    private val permission = 3

    /**
     * threadInstance is set at construction, not at start(), so creating a second upload replaces
     * the reference even before either one runs.
     */
    init {
        threadInstance = this
    }

    interface Callback {
        fun onUploadFailed()
        fun onUploadSuccess()
    }

    /**
     * Does no network work itself: the token lookup's listener runs the upload from onComplete or
     * reports failure from onError, so both callbacks fire from inside IAMOAUTH2Util's callback.
     */
    override fun run() {
        IAMOAUTH2Util.getToken(cliqUser, object : IAMOAUTH2Util.Listener {

            override fun onComplete(iamOauthToken: String) {
                var mInputStream: FileInputStream? = null
                try {
                    var succeed = true
                    try {
                        val urlString = SSOConstants.profile_upload_url + "/api/v1/user/self/photo"
                        val mURL = URL(urlString)
                        val mConn = mURL.openConnection() as HttpsURLConnection
                        IAMTokenUtil.addAuthCommonHeader(mConn, iamOauthToken)
                        mConn.setRequestProperty(
                            "X-PHOTO-VIEW-PERMISSION",
                            permission.toString()
                        )
                        mConn.setRequestProperty("Content-Type", "text/html")
                        mConn.doOutput = true
                        mConn.doInput = true
                        mConn.requestMethod = "PUT"
                        // Only the connect timeout is set, at 10000 ms (10 s); no read timeout is
                        // set here for waiting on the response.
                        mConn.connectTimeout = 10000
                        mInputStream = FileInputStream(file)
                        // The photo is sent Base64-encoded as the request body
                        val bytes = ByteArray(file.length().toInt())
                        // The array is sized from file.length(), so a 2048-byte file gives a
                        // 2048-byte buffer, which is passed whole to a single read call.
                        mInputStream.read(bytes, 0, bytes.size)
                        mInputStream.close()
                        // NO_WRAP keeps the encoded text on one line, with no line breaks inserted
                        // every 76 characters.
                        val encodeImage = Base64.encodeToString(bytes, Base64.NO_WRAP)
                        val outputWriter = OutputStreamWriter(mConn.outputStream)
                        outputWriter.write(encodeImage)
                        outputWriter.flush()
                        // Reading responseCode sends the written body and waits for the server's
                        // status.
                        val responseCode = mConn.responseCode
                        // Logs the URL with the status appended, for example ending in
                        // /api/v1/user/self/photo:200.
                        ChatServiceUtil.insertConnectLog(
                            cliqUser,
                            urlString + ":" + responseCode,
                            true
                        )
                        // Only an exact 200 counts as success. Any other code is reported as a
                        // failure.
                        if (responseCode == 200) {
                            cliqUser?.let {
                                CliqImageCachePreference.updateStatus(
                                    cliqUser,
                                    cliqUser.zuid,
                                    responseCode
                                )
                            }
                            // Drops the cached entry under the plain zuid key and the one under
                            // zuid + "_original", each paired with the URL that CliqImageUrls
                            // builds for type 1 and type 2 respectively.
                            CliqImageCachePreference.clear(
                                cliqUser,
                                cliqUser.zuid,
                                CliqImageUrls.get(cliqUser, 1, cliqUser.zuid)
                            )
                            CliqImageCachePreference.clear(
                                cliqUser,
                                cliqUser.zuid + "_original",
                                CliqImageUrls.get(cliqUser, 2, cliqUser.zuid)
                            )
                            callback!!.onUploadSuccess()
                        } else {
                            succeed = false
                        }
                    } catch (e: Exception) {
                        succeed = false
                    }

                    if (!succeed) {
                        callback?.onUploadFailed()
                    }
                } finally {
                    // This is cleared on every path out of onComplete, unless a newer upload has
                    // since replaced this one in threadInstance.
                    if (threadInstance === this@OauthProfileUpload) {
                        threadInstance = null
                    }
                    // Closes the stream again because an exception between opening it and the
                    // earlier close would otherwise leave it open; a second close on a
                    // FileInputStream has no effect.
                    try {
                        mInputStream?.close()
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                }
            }

            // Token lookup failed, so no request is made: the shared reference is released the
            // same way as after an upload, and only the failure callback fires.
            override fun onError() {
                if (threadInstance === this@OauthProfileUpload) {
                    threadInstance = null
                }
                callback?.onUploadFailed()
            }

        })
    }

    /**
     * Holds the most recently constructed upload; each upload clears it only if it still points at
     * itself.
     */
    companion object {
        var threadInstance: OauthProfileUpload? = null
    }
}
