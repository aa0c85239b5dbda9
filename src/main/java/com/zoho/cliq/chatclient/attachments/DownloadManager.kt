/*
 * Runs attachment downloads in the background and tracks which ones are live.
 * submitDownloadRequest launches one IO coroutine per unique id and stores its Job in a shared
 * map. The coroutine fetches the content through the Hilt-provided data source and passes the
 * stream to writeAttachmentToFile, which uses copyStream to write it and report progress. An id
 * counts as in progress only while it is in the map, and copyStream checks this before each chunk.
 * Every outcome goes to ProgressHandler, and all map access locks the map itself.
 */
package com.zoho.cliq.chatclient.attachments

import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.model.EventAttachmentDetails
import com.zoho.cliq.chatclient.chats.handlers.ProgressHandler
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Response

object DownloadManager {

    /**
     * Maps each unique id to the Job downloading it; every read and write synchronizes on this
     * map.
     */
    private val downloadingAttachmentsList: HashMap<String, Job> by lazy {
        HashMap()
    }

    private fun getAttachmentRemoteDataSource(): AttachmentRemoteDataSource {
        val entryPoint =
            EntryPointAccessors.fromApplication(
                CliqSdk.getAppContext(),
                RemoteDataSourceEntryPoint::class.java
            )
        return entryPoint.getAttachmentRemoteDataSource()
    }

    /**
     * Resolved once, when the object is first used, so CliqSdk must already have an app context at
     * that point.
     */
    private val attachmentRemoteDataSource: AttachmentRemoteDataSource = getAttachmentRemoteDataSource()

    internal fun onDownloadEnd(uniqueId: String){
        synchronized(downloadingAttachmentsList) { downloadingAttachmentsList.remove(uniqueId) }
    }

    /**
     * Removes every entry without cancelling any job; each running copy fails its next in-progress
     * check in copyStream and is reported as failed.
     */
    fun clearRequestDetails(){
        synchronized(downloadingAttachmentsList) { downloadingAttachmentsList.clear() }
    }

    // Progress is reported on a scale of 0..20; -1 marks a started download
    @Throws(Exception::class)
    fun copyStream(
        input: InputStream,
        out: OutputStream,
        attachmentDetails: AttachmentDetails
    ) {
        var bytesDownloaded = 0
        var buffer = ByteArray(1024)
        var byteCount = input.read(buffer)
        var hasMilestoneBeenReached = false
        var progress: Int
        var lastMilestone = 0
        while (byteCount != -1) {
            // Removing the id through onDownloadEnd or clearRequestDetails stops the copy here;
            // the exception reaches the catch in submitDownloadRequest, which reports failure.
            if (!isDownloadInProgress(attachmentDetails.uniqueId)){
                throw Exception()
            }
            out.write(buffer, 0, byteCount)
            bytesDownloaded += byteCount
            // The whole content is written from the start, so progress counts only the bytes read
            // here. For example, with a size of 10240 and 5120 bytes read, progress is 0.5 * 20
            // = 10.
            progress =
                ((bytesDownloaded.toFloat() / attachmentDetails.size.toLong()) * 20).toInt()
            if (bytesDownloaded <= attachmentDetails.size.toDouble()) {
                // A rise in progress is reported one chunk late: the chunk that raises it only
                // clears the flag, and the next chunk reports its own value. With full 1024-byte
                // reads and a size of 10240, the values sent are 2, 6, 10, 14 and 18, then 20
                // after the loop.
                if (!hasMilestoneBeenReached) {
                    ProgressHandler.updateDownloadProgress(attachmentDetails.uniqueId, progress)
                    lastMilestone = progress
                    hasMilestoneBeenReached = true
                } else if (progress > lastMilestone) {
                    hasMilestoneBeenReached = false
                }
            }
            buffer = ByteArray(1024)
            byteCount = input.read(buffer)
        }
        if (bytesDownloaded != 0) {
            out.flush()
        }
        // Sent whenever the loop ends normally, even if no bytes were read.
        ProgressHandler.updateDownloadProgress(attachmentDetails.uniqueId, 20)
    }

    suspend fun getResponse(
        attachmentDetails: AttachmentDetails,
        cliqUser: CliqUser
    ): Response<ResponseBody> {
        // Only event attachments are handled; any other AttachmentDetails makes this cast throw,
        // and submitDownloadRequest catches that as a failed download.
        with(attachmentDetails as EventAttachmentDetails) {
            return attachmentRemoteDataSource.downloadEventAttachments(
                cliqUser,
                this.calUid,
                this.eventUid,
                this.attachmentId
            )
        }
    }

    fun isDownloadInProgress(uniqueId: String): Boolean {
        return synchronized(downloadingAttachmentsList) { downloadingAttachmentsList.containsKey(uniqueId) }
    }

    fun submitDownloadRequest(cliqUser:CliqUser, attachmentDetails: AttachmentDetails){
        synchronized(downloadingAttachmentsList) {
        // A repeated request for an id that is already in the map is ignored.
        if (!downloadingAttachmentsList.containsKey(attachmentDetails.uniqueId)) {
            val job = CliqSdk.getGlobalScope().launch(Dispatchers.IO) {
                try {
                // -1 marks the download as started before any bytes arrive.
                ProgressHandler.updateDownloadProgress(attachmentDetails.uniqueId, -1)
                val response = getResponse(attachmentDetails, cliqUser)
                try {
                if (response.isSuccessful) {
                    val inputStream = response.body()?.byteStream()
                    if (inputStream != null){
                        DownloadManager.writeAttachmentToFile(inputStream, cliqUser, attachmentDetails)
                        ProgressHandler.updateStatus(attachmentDetails.uniqueId, true)
                    }
                    else{
                        ProgressHandler.updateStatus(attachmentDetails.uniqueId, false)
                    }
                    DownloadManager.onDownloadEnd(attachmentDetails.uniqueId)
                } else {
                    ProgressHandler.updateStatus(attachmentDetails.uniqueId, false)
                    DownloadManager.onDownloadEnd(attachmentDetails.uniqueId)
                }
                } finally {
                    // Both bodies are closed whatever the outcome, after the copy has finished or
                    // failed.
                    response.body()?.close()
                    response.errorBody()?.close()
                }
                } catch (e: Exception) {
                    ProgressHandler.updateStatus(attachmentDetails.uniqueId, false)
                    DownloadManager.onDownloadEnd(attachmentDetails.uniqueId)
                }
            }
            // Stored while the lock is still held, so synchronized calls from the coroutine, such
            // as onDownloadEnd, wait until the entry exists and cannot remove it before it is
            // added.
            downloadingAttachmentsList[attachmentDetails.uniqueId] = job
        }
        }
    }


    @Throws(Exception::class)
    fun writeAttachmentToFile(
        inputStream: InputStream?,
        cliqUser: CliqUser,
        attachmentDetails: AttachmentDetails
    ): File? {
        var fos: FileOutputStream? = null
        return try {

            val storageDir = attachmentDetails.getFilesDirectory(cliqUser)
            val file = File(storageDir, attachmentDetails.storedFileName)

            if (file.exists()) {
                // An existing file of the full size with a nonzero seek position is returned as it
                // is. No copy runs, so no progress is sent, yet the caller still reports success.
                if (file.length() == attachmentDetails.size.toLong() && attachmentDetails.seekPosition != 0L) {
                    return file
                }
            } else {
                file.createNewFile()
            }

            // The request asks for no range, so the response holds the whole content and the file
            // is written from the start.
            fos = FileOutputStream(file)

            // The stream must be non-null. A null stream throws here and, like any other failure
            // in this block, is rethrown wrapped in a plain Exception.
            copyStream(inputStream!!, fos, attachmentDetails)
            file
        } catch (e: Exception) {
            throw Exception(e)
        } finally {
            try {
                fos?.close()
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }



    /**
     * Lets this object, which is not injected, get the data source from the singleton Hilt
     * component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RemoteDataSourceEntryPoint{
        fun getAttachmentRemoteDataSource(): AttachmentRemoteDataSource
    }
}
