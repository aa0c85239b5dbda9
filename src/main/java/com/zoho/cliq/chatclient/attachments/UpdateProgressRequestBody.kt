/*
 * Serves a file as an OkHttp request body and reports upload progress. writeTo copies the file to
 * the sink in 1024-byte chunks. After each chunk it works out the percentage of the file's length
 * sent so far and passes some of these values to the callback.
 */
package com.zoho.cliq.chatclient.attachments

import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class UpdateProgressRequestBody(
    val file: File,
    private val contentType: String?,
    private val updateOnProgress: (Int) -> Unit,
) : RequestBody() {

    override fun contentType(): MediaType? {
        return contentType?.toMediaTypeOrNull()
    }

    override fun contentLength(): Long {
        return file.length()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val fis = FileInputStream(file)
        var progressBytes = 0L
        // Captured once, so the percentages use the length at the time writing starts.
        val fileLengthBytes = file.length()
        val buffer = ByteArray(BUFFER_SIZE)
        try {
            var state: Int
            while (fis.read(buffer).also { state = it } != -1) {
                progressBytes += state.toLong()
                sink.write(buffer, 0, state)
                val percentage = (progressBytes.toDouble() / fileLengthBytes * 100).toInt()
                // Only multiples of 5 are sent, so some steps can be skipped and others repeated.
                // For a 3000-byte file the chunks give 34, 68 and 100, and only 100 is sent.
                if (percentage % 5 == 0) {
                    updateOnProgress(percentage)
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            fis.close()
        }
    }

    companion object {
        private const val BUFFER_SIZE = 1024
    }
}
