/*
 * Uploads a user's meeting log to the server as a zipped multipart file in the background, then
 * deletes the log once the server reports success. doWork reads the call, user and server settings
 * from the worker input and ends with success when there is nothing to send. Otherwise it zips the
 * log into android.zip in the same folder, through prepareFilePart and zip, and posts it. An
 * unsuccessful response leads to Result.retry, and so does any thrown exception, including a
 * missing or mistyped input value.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.worker

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.oAuthTokenForHeader
import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.MeetingAPIDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.RetrofitBuilder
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
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class MeetingLogsUploadWorker (appContext: Context, workerParams: WorkerParameters): CoroutineWorker(appContext, workerParams) {

   /**
    * Size in bytes of both the copy array and the BufferedInputStream, so each file is copied in
    * chunks of at most 100 bytes.
    */
   private val buffer = 100

    // Falls back to the canonical path and then to the app's private files if the plain delete did not work
    private fun clearFile(file: File) {
        try{
            file.delete()
            if (file.exists()) {
                file.canonicalFile.delete()
                if (file.exists()) {
                    applicationContext.deleteFile(file.name)
                }
            }}
        catch (e: Exception){
            Log.getStackTraceString(e)
        }
    }

    /**
     * Sends the zip under the form field "logfile". The archive always goes to
     * meetingLogDir/android.zip, so each run overwrites the previous archive.
     */
    private fun prepareFilePart(filePath: String, meetingLogDir : String): MultipartBody.Part {
        val file = zip(arrayOf(filePath),"$meetingLogDir/android.zip")
        val requestBody = file.asRequestBody("multipart/form-data;charset=utf-8".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("logfile", file.name, requestBody)
    }


    /**
     * Each path becomes one entry named by the text after its last slash, so /a/b/u-meeting.txt is
     * stored as u-meeting.txt. Errors are rethrown, which makes doWork retry.
     */
    private fun zip(files: Array<String>, zipFileName: String): File {
        try {
            ZipOutputStream(
                BufferedOutputStream(
                    FileOutputStream(zipFileName)
                )
            ).use { out ->
                val data = ByteArray(buffer)
                for (i in files.indices) {
                    val fi = FileInputStream(files[i])
                    BufferedInputStream(fi, buffer).use { origin ->
                        val entry = ZipEntry(files[i].substring(files[i].lastIndexOf("/") + 1))
                        out.putNextEntry(entry)
                        var count: Int
                        // read returns -1 at the end of the stream, and count keeps the number of
                        // bytes actually read so that only those bytes are written.
                        while (origin.read(data, 0, buffer)
                                .also { count = it } != -1
                        ) {
                            out.write(data, 0, count)
                        }
                    }
                }
            }
        }
        catch (e: Exception){
            Log.getStackTraceString(e)
            throw e
        }
        return File(zipFileName)
    }

    override suspend fun doWork(): Result {
        // This local map shadows the worker's inputData property, so every lookup below reads from
        // it.
        val inputData = inputData.keyValueMap
        return try {
            withContext(Dispatchers.IO){
                // A missing key yields null, and the non-null cast then throws; the outer catch
                // turns that into a retry.
                val callId = inputData["callId"] as String
                val userId = inputData["userId"] as String
                val chatWebAccessDomain = inputData["baseUrl"] as String
                val userAgent = inputData["userAgent"] as String
                val meetingState = inputData["meetingState"] as String
                val enableLogs = inputData["enableLogs"] as Boolean
                val meetingLogDir = inputData["meetingLogDir"] as String?
                val isAddedAsDevice = inputData["isAddedAsDevice"] as Boolean

                // trim removes surrounding whitespace before the slash is added, e.g. " host "
                // becomes "host/".
                val retrofitBuilder = RetrofitBuilder("${chatWebAccessDomain.trim()}/", userAgent, enableLogs = enableLogs)
                val retrofit = MeetingAPIDataSource(userId, retrofitBuilder)

                if (meetingLogDir == null) return@withContext Result.success()
                val dir = File(meetingLogDir)
                // Upload continues only when the user was not added as a device, the folder exists
                // and meetingState is exactly "connected". The constant is lowercased, so an input
                // of "CONNECTED" skips the upload.
                if (isAddedAsDevice || !dir.exists() || "CONNECTED".lowercase(Locale.ROOT).equals(meetingState).not()) {
                    return@withContext Result.success()
                }
                // For example, userId 42 gives the file name 42-meeting.txt.
                val file = File(dir, "${userId}-meeting.txt")
                if (!file.exists()) return@withContext Result.success()

                val filePath = file.absolutePath
                val part = prepareFilePart(filePath, meetingLogDir)

                // The token provider uses !!, so a null observer or token throws if the provider
                // is called. That exception ends in retry when it reaches the outer catch.
                val response = retrofit.uploadMeetingLogs(callId, ZuidProvider = {CliqMeeting.meetingObserver?.oAuthTokenForHeader!! } , {CliqMeeting.sessionId}, part)
                if (response.status == AVResult.Status.SUCCESS) {
                    // Only the plain log is cleared here; android.zip stays in the folder.
                    clearFile(file)
                    Result.success()
                } else {
                    Result.retry()
                }
            }
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
