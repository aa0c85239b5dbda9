/*
 * Sends user feedback as a multipart/form-data POST to the resolved "sendfeedback.api" endpoint
 * and wraps the HTTP result in a CliqResponse. execute first requires module, subject and msg to
 * be non-empty, then opens the connection and writes the parts in order: each text part through
 * addFormField, each attachment's bytes through copyStream, and finally the closing delimiter. The
 * lineEnd, twoHyphens and boundary fields are shared by every part so that the delimiters in the
 * body match the Content-Type header. Status 200 or 204 counts as success; any other status
 * triggers a logout check and the error body is read instead.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.models.FeedBackAttachment
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.FileUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.io.DataOutputStream
import java.io.FileInputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.nio.charset.StandardCharsets

class SendFeedbackTask(cliqUser: CliqUser?, private var module: String?, private var subject: String?, private var msg: String?, private var feedbackAttList: ArrayList<FeedBackAttachment>) : CliqTask(cliqUser) {
    private val lineEnd = "\r\n"
    private val twoHyphens = "--"
    private val boundary = "*****"

    /**
     * Writes one text part: a boundary line, a Content-Disposition header naming the field, a
     * blank line, the value and a closing CRLF. Exceptions are caught here, so a failed field
     * returns normally to execute.
     */
    private fun addFormField(dos: DataOutputStream, parameter: String, value: String) {
        try {
            dos.writeBytes(twoHyphens + boundary + lineEnd)
            dos.writeBytes("Content-Disposition: form-data; name=\"" + parameter + "\"" + lineEnd)
            dos.writeBytes(lineEnd)
            // The value is written as UTF-8 bytes so non-ASCII text survives;
            // DataOutputStream.writeBytes would keep only the low byte of each char.
            val fileEncode = value.toByteArray(StandardCharsets.UTF_8)
            for (b in fileEncode) {
                dos.writeByte(b.toInt())
            }
            dos.writeBytes(lineEnd)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    // Copies the input in 4 KB chunks while tracking the copied percentage of tBytes.
    fun copyStream(tBytes: Int, input: FileInputStream, out: OutputStream) {
        val buffer = ByteArray(4 * 1024)
        var read: Int
        var total = 0
        var perNum = 1
        var nxt:Boolean
        while (input.read(buffer).also { read = it } != -1) {
            nxt = false
            out.write(buffer, 0, read)
            total += read
            if (perNum != 1 && total <= tBytes * perNum / 100 && !nxt) {
                nxt = true
                continue
            }
            while (total >= tBytes * perNum / 100) {
                perNum++
                break
            }
        }
    }

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val cliqResponse = CliqResponse()
        var code = 0
        var responseStr: String? = null
        try {
            // A missing field throws before any connection is opened, so code stays 0 and
            // responseStr stays null, which yields GENERAL_ERROR below.
            if (module.isNullOrEmpty() || subject.isNullOrEmpty() || msg.isNullOrEmpty()) {
                throw Exception("feedback key is empty. API call skipped.")
            }
            val url = URLConstants.getResolvedUrl(cliqUser, "sendfeedback.api")
            val conn = ChatServiceUtil.getURLConnection(cliqUser, url, iamToken)
            conn.doOutput = true
            conn.useCaches = false
            conn.connectTimeout = 2000
            conn.requestMethod = "POST"
            conn.setRequestProperty("Connection", "Keep-Alive")
            conn.setRequestProperty("ENCTYPE", "multipart/form-data")
            // This boundary must match the one written before each part; the body ends with "--" +
            // boundary + "--".
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=$boundary")
            // A negative chunk length selects the default size, so the body streams without its
            // total length being known in advance.
            conn.setChunkedStreamingMode(-1)
            DataOutputStream(conn.outputStream).use { dos ->
                module?.let { addFormField(dos, "module", it) }
                subject?.let { addFormField(dos, "subject", it) }
                msg?.let { addFormField(dos, "msg", it) }
                for (attachment in feedbackAttList) {
                    val file = attachment.file
                    dos.writeBytes(twoHyphens + boundary + lineEnd)
                    // Every attachment uses the same field name "files", and the filename is
                    // passed through FileUtil.getValidFileURL and written without quotes.
                    dos.writeBytes("Content-Disposition: form-data; name=\"files\";filename=" + FileUtil.getValidFileURL(file.name) + lineEnd)
                    dos.writeBytes(lineEnd)
                    // The whole file is copied into the body between its part header and the
                    // trailing CRLF.
                    FileInputStream(file.absolutePath).use { fis -> copyStream(file.length().toInt(), fis, dos) }
                    dos.writeBytes(lineEnd)
                }
                // The closing delimiter must be written before responseCode is read, because
                // reading it completes the request.
                dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd)
                code = conn.responseCode
                responseStr = if (code == 200 || code == 204) {
                    InputStreamReader(conn.inputStream, Charsets.UTF_8).buffered().use { it.readText() }
                } else {
                    IAMOAUTH2Util.checkandLogout(cliqUser, code)
                    InputStreamReader(conn.errorStream, Charsets.UTF_8).buffered().use { it.readText() }
                }
                dos.flush()
            }
        } catch (e: Exception) {
            // Any exception lands here, including the empty-field check and I/O failures. A code
            // that was already read is kept.
            Log.getStackTraceString(e)
        }

        cliqResponse.httpStatus = code
        cliqResponse.data = responseStr
        // There are three outcomes: a body read with 200 or 204 gives OK, a body with any other
        // status gives NETWORK_ERROR, and no body gives GENERAL_ERROR. For example, a 500 with an
        // error body yields NETWORK_ERROR and httpStatus 500.
        cliqResponse.code = if (responseStr != null) {
            if (code != 200 && code != 204) CliqResponse.Code.NETWORK_ERROR else CliqResponse.Code.OK
        } else {
            CliqResponse.Code.GENERAL_ERROR
        }
        return cliqResponse
    }

}
