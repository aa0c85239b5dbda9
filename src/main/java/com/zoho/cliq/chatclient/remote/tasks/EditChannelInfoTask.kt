/*
 * Updates a channel's name, description, open-to-all flag, team ids and photo with one
 * multipart/form-data PUT, writing each part by hand around a fixed boundary. Callers build the
 * task, may call setChannelOpenType and setTitle or set photoId and teamIds, and then execute runs
 * the request. Each text field is written only when it has a value, the photo is streamed after
 * them, and the closing boundary is always written last. The finally block turns the status and
 * the body read from the input or error stream into a CliqResponse, so a thrown exception still
 * yields a result.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.preferences.CliqImageCachePreference
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.nio.charset.StandardCharsets

class EditChannelInfoTask(cliqUser: CliqUser?, private val channelId: String?, private var channelTitle: String?,
                          private val channelDescription: String?, private val channelPhoto : File?) : CliqTask(cliqUser) {

    private val lineEnd = "\r\n"
    private val twoHyphens = "--"
    /**
     * Must match the boundary named in the Content-Type header; each part starts with "--" plus
     * this value, and the body ends with that marker followed by "--".
     */
    private val boundary = "*****"

    /**
     * -1 leaves out the open_to_all field; 1 sends "true" and any other value sends "false".
     */
    private var openType : Int = -1
    /**
     * When set, its cached image entry is cleared after a 200 or 204 reply.
     */
    var photoId: String? = null
    var teamIds: Map<String, String>? = null


    /**
     * Writes one text part: the boundary line, the Content-Disposition header, a blank line, the
     * value, then CRLF. Exceptions are caught here and do not reach execute.
     */
    private fun addFormField(dos: DataOutputStream, parameter: String, value: String) {
        try {
            dos.writeBytes(twoHyphens + boundary + lineEnd)
            dos.writeBytes("Content-Disposition: form-data; name=\"$parameter\"" + lineEnd)
            dos.writeBytes(lineEnd)
            // Bytes are written one at a time from the UTF-8 encoding because writeBytes would
            // keep only the low byte of each char and garble non-ASCII text.
            for (b in value.toByteArray(StandardCharsets.UTF_8)) {
                dos.writeByte(b.toInt())
            }
            dos.writeBytes(lineEnd)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    public override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var res: String? = null
        var responseCode = 0
        var dos: DataOutputStream? = null
        var fileInputStream: FileInputStream? = null
        var conn: java.net.HttpURLConnection? = null
        try {
            // A missing or empty id throws before any connection opens, so the result is
            // GENERAL_ERROR with httpStatus 0.
            if ((channelId == null) || channelId.isEmpty()) {
                throw Exception("Channel ID null. API call skipped.")
            }
            conn = getURLConnection(URLConstants.getResolvedUrl(cliqUser, "api/v1/channels/%1\$s", channelId), iamToken)
            conn.setRequestProperty("X-XHR-EXCEPTION", "true")
            conn.setRequestProperty("Connection", "Keep-Alive")
            conn.setRequestProperty("ENCTYPE", "multipart/form-data")
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=$boundary")
            conn.doOutput = true
            conn.doInput = true
            conn.useCaches = false
            conn.requestMethod = "PUT"
            conn.connectTimeout = 60000
            dos = DataOutputStream(conn.outputStream)
            // trim drops every char up to a space, so a title of only whitespace or control chars
            // is not sent.
            if (channelTitle != null && channelTitle!!.trim { it <= ' ' }.isNotEmpty()) {
                addFormField(dos, "name", channelTitle!!)
            }
            if (channelDescription != null && channelDescription.trim { it <= ' ' }.isNotEmpty()) {
                addFormField(dos, "description", channelDescription)
            }
            if (openType != -1) {
                // Example: openType 1 sends "true" and openType 0 sends "false".
                addFormField(dos, "open_to_all", (openType == 1).toString())
            }

            if (teamIds != null && teamIds!!.isNotEmpty()) {
                // Sent only when the map is non-null and non-empty.
                addFormField(dos, "gids", ChatServiceUtil.frameStringForAPIWithKeys(teamIds))
            }

            val selectedImageFilePath: String?
            if (channelPhoto != null) {
                fileInputStream = FileInputStream(channelPhoto.absoluteFile)
                selectedImageFilePath = channelPhoto.name
                dos.writeBytes(twoHyphens + boundary + lineEnd)
                dos.writeBytes("Content-Disposition: form-data; name=\"cphoto\";filename=$selectedImageFilePath$lineEnd")
                dos.writeBytes(lineEnd)
                // The file is copied in chunks of at most 1 MiB, so a 2.5 MiB file goes out as 1,
                // 1 and 0.5 MiB. The loop stops once read returns 0 or -1.
                var maxBufferSize = 1024 * 1024
                var bytesAvailable = fileInputStream.available()
                var bufferSize = Math.min(bytesAvailable, maxBufferSize)
                // For an empty file the buffer has size 0, the first read returns 0, and only the
                // part headers and CRLF are written.
                val buffer = ByteArray(bufferSize)
                var bytesRead = fileInputStream.read(buffer, 0, bufferSize)
                while (bytesRead > 0) {
                    dos.write(buffer, 0, bytesRead)
                    bytesAvailable = fileInputStream.available()
                    bufferSize = Math.min(bytesAvailable, maxBufferSize)
                    bytesRead = fileInputStream.read(buffer, 0, bufferSize)
                }
                dos.writeBytes(lineEnd)
            }
            // The closing boundary is written even when no field was added.
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd)

            // Reading responseCode sends the request and waits for the reply.
            responseCode = conn.responseCode
            // Both 200 and 204 clear the cached photo, and both map to OK below.
            res = if (responseCode == 200 || responseCode == 204) {
                // Drop the cached image of the old photo
                photoId?.let {
                    CliqImageCachePreference.clear(cliqUser, it, null)
                }
                conn.inputStream.bufferedReader(charset = Charsets.UTF_8).use { it.readText() }
            } else {
                // If the error stream is null, the read throws, res stays null, and the result is
                // GENERAL_ERROR.
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                conn.errorStream.bufferedReader(charset = Charsets.UTF_8).use { it.readText() }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            try {
                dos?.close()
                fileInputStream?.close()
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            conn?.disconnect()
            // This runs on every path. With no status read, httpStatus stays 0. If a body was
            // read, 200 or 204 gives OK and any other code gives NETWORK_ERROR. If no body was
            // read, the result is GENERAL_ERROR.
            response.httpStatus = responseCode
            if (res != null) {
                response.data = res
                if (responseCode == 200 || responseCode == 204)
                    response.code = CliqResponse.Code.OK
                else
                    response.code = CliqResponse.Code.NETWORK_ERROR
            } else {
                response.data = null
                response.code = CliqResponse.Code.GENERAL_ERROR
            }
        }
        return response
    }

    /**
     * This must run before execute to take effect; see openType for the values.
     */
    fun setChannelOpenType(type:Int){
        this.openType = type
    }

    /**
     * This replaces the title given to the constructor and must run before execute.
     */
    fun setTitle(channel_title: String?) {
        this.channelTitle = channel_title
    }


}
