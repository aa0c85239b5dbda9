/*
 * Runs as a WorkManager coroutine job that uploads a call's client log file. doWork reads the
 * call, user, server and log-directory values from the input data. It zips the fixed log text file
 * into android.zip in the same directory and sends it as the multipart part "logfile". After a
 * successful upload it deletes the text log. A failed upload or any exception returns retry, while
 * a missing directory or log file ends as success with nothing sent.
 */
package com.zoho.cliq.avlibrary.worker

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.networkutils.AVCallAPIDataSource
import com.zoho.cliq.avlibrary.networkutils.AVRetrofitBuilder
import com.zoho.cliq.avlibrary.networkutils.Result
import com.zoho.cliq.avlibrary.networkutils.uploadClientLogs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class CallsLogsUploadWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * This is the size in bytes of the read chunk and of the BufferedInputStream.
     */
    private val buffer = 100

    /**
     * Deletion is tried up to three ways, moving on only while the file still exists. Exceptions
     * are caught, so a failure leaves the file in place.
     */
    private fun clearFile(file: File) {
        try {
            file.delete()
            if (file.exists()) {
                file.canonicalFile.delete()
                if (file.exists()) {
                    // deleteFile resolves the name only inside the app's private files directory.
                    applicationContext.deleteFile(file.name)
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * The zip is always written to android.zip inside dir, overwriting any earlier archive.
     */
    private fun prepareFilePart(fileName: String,dir:String): MultipartBody.Part {
        val file = zip(arrayOf(fileName), "${dir}/android.zip")
        val requestBody = file.asRequestBody("multipart/form-data;charset=utf-8".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("logfile", file.name, requestBody)
    }

    /**
     * The File is returned even when writing throws, so the caller may upload a partial or missing
     * archive.
     */
    private fun zip(_files: Array<String>, zipFileName: String): File {
        val zipFile = File(zipFileName)
        try {
            val dest = FileOutputStream(zipFileName)
            ZipOutputStream(
                BufferedOutputStream(
                    dest
                )
            ).use { out ->
                val data = ByteArray(buffer)
                for (i in _files.indices) {
                    val fi = FileInputStream(_files[i])
                    // Closing the buffered stream through use also closes the underlying
                    // FileInputStream.
                    BufferedInputStream(fi, buffer).use { origin ->
                        val entry = ZipEntry(_files[i].substring(_files[i].indexOf("/") + 1))
                        out.putNextEntry(entry)
                        var count = origin.read(data, 0, buffer)
                        while (count != -1) {
                            out.write(data, 0, count)
                            count = origin.read(data, 0, buffer)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return zipFile
    }


    override suspend fun doWork(): ListenableWorker.Result {
        val inputData = inputData.keyValueMap
        try {
            return withContext(Dispatchers.IO) {
                // A missing or non-String value throws a ClassCastException, which the outer catch
                // turns into retry.
                val callId = inputData["callId"] as String
                val userId = inputData["userId"] as String
                val baseUrl = inputData["baseUrl"] as String
                val userAgent = inputData["userAgent"] as String
                val callState = inputData["callState"] as String
                val dir = inputData["callLogDir"] as String?
                val imServerURL = baseUrl.trim()+"/"
                val avApiDatasource = AVCallAPIDataSource(
                    userId,AVRetrofitBuilder(imServerURL,userAgent,true,userId))

                // Missing inputs or files return success, so WorkManager does not keep retrying
                // work that cannot succeed.
                if (dir == null) return@withContext ListenableWorker.Result.success()
                val calllogsDir = File(dir)
                if (!calllogsDir.exists()){return@withContext ListenableWorker.Result.success()}

                val callLogs = File(calllogsDir, "ZohoTalk.txt")
                if (!callLogs.exists()) return@withContext ListenableWorker.Result.success()

                // A WebSocket session id is sent only when WMS is enabled for this user; otherwise
                // null is passed.
                val sessionId = if (ZAVCallv2Util.handler?.isAVLibraryWmsEnabledMobile(userId) == true){
                    WebSocketConnectionHandler.sessionId.value
                } else {
                    null
                }
                val callLogPart = prepareFilePart(callLogs.absolutePath,dir)
                // Only a SUCCESS status deletes the text log. Any other status asks WorkManager to
                // retry, and android.zip is left on disk either way.
                return@withContext if (avApiDatasource.uploadClientLogs(callId, sessionId, callLogPart).status == com.zoho.cliq.avlibrary.networkutils.Result.Status.SUCCESS) {
                    clearFile(callLogs)
                    ListenableWorker.Result.success()
                } else {
                    ListenableWorker.Result.retry()
                }
                return@withContext ListenableWorker.Result.success()
            }
        } catch (e: Exception) {
            // Any exception, including a failed cast or a network error, leads to a retry.
            return ListenableWorker.Result.retry()
        }
    }
}
