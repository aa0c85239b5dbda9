/*
 * Runs event attachment uploads as background coroutines keyed by a caller-supplied id, so callers
 * can check whether an upload is running or cancel it. The remote data source does the network
 * call. On success, the source file is copied into the event attachment cache before onSuccess
 * fires. A map of running jobs is shared by scheduling, cancelling and progress checks, guarded by
 * synchronizing on the map itself. Each job removes its own entry when it finishes.
 */
package com.zoho.cliq.chatclient.attachments

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.ImageUtils
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object UploadManager {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RemoteDataSourceEntryPoint{
        fun getAttachmentRemoteDataSource(): AttachmentRemoteDataSource
    }

    private val uploadingAttachmentsList: HashMap<String, Job> by lazy { hashMapOf() }

    /**
     * Resolved once, when UploadManager is first accessed, through the Hilt entry point declared
     * above.
     */
    private val attachmentRemoteDataSource: AttachmentRemoteDataSource = getAttachmentRemoteDataSource()

    private fun getAttachmentRemoteDataSource(): AttachmentRemoteDataSource {
        val entryPoint =
            EntryPointAccessors.fromApplication<RemoteDataSourceEntryPoint>(CliqSdk.appContext)
        return entryPoint.getAttachmentRemoteDataSource()
    }

    private fun saveEventsAttachmentFileInCache(
        cliqUser: CliqUser,
        fileId: String,
        fileName: String,
        file: File
    ) {
        val cacheFile = ImageUtils.INSTANCE.fileCache.getEventAttachmentsFile(cliqUser, fileId, fileName)
        // An existing cache file is left as is, because copyTo without overwrite throws when the
        // target already exists.
        if (!cacheFile.exists()) {
            file.copyTo(cacheFile)
        }
    }

    fun cancelUpload(uploadUniqueId: String) {
        synchronized(uploadingAttachmentsList) {
            val job = uploadingAttachmentsList[uploadUniqueId]
            job?.cancel()
            uploadingAttachmentsList.remove(uploadUniqueId)
        }
    }

    fun isUploadInProgress(uploadUniqueId: String): Boolean {
        return synchronized(uploadingAttachmentsList) { uploadingAttachmentsList.containsKey(uploadUniqueId) }
    }

    fun scheduleEventAttachmentUpload(
        cliqUser: CliqUser,
        uploadUniqueId: String,
        fileName: String,
        file: File,
        onProgress: (percentageLoaded: Int) -> Unit,
        onSuccess: (fileId: String, fileName: String, contentType: String, size: Long) -> Unit,
        onFailure: () -> Unit
    ) {
        synchronized(uploadingAttachmentsList) {
        // A second call with an id that is still running is ignored, and none of its callbacks are
        // invoked.
        if (!uploadingAttachmentsList.containsKey(uploadUniqueId)) {
            val job = CliqSdk.coroutineScope.launch(Dispatchers.IO) {
                attachmentRemoteDataSource.uploadEventAttachment(
                    cliqUser,
                    fileName,
                    file,
                    onProgress
                ).also { apiResult ->
                    if (apiResult.isSuccessFul() && apiResult.data != null) {
                        try {
                        // Only the first returned attachment is used. An empty list, a null
                        // fileId, fileName or contentType, a failed copy or an exception thrown
                        // inside onSuccess all end in onFailure.
                        apiResult.data!!.attachments[0].apply {
                            saveEventsAttachmentFileInCache(
                                cliqUser,
                                this.fileId!!,
                                this.fileName!!,
                                file
                            )
                            onSuccess(
                                this.fileId,
                                this.fileName,
                                this.contentType!!,
                                this.size
                            )
                        }
                        } catch (e: Exception) {
                            onFailure()
                        }
                    } else {
                        onFailure()
                    }
                    // The lock is taken again because this block runs later on an IO thread.
                    synchronized(uploadingAttachmentsList) {
                        uploadingAttachmentsList.remove(uploadUniqueId)
                    }
                }
            }
            // The job is stored while the lock is still held, so the job's own removal waits until
            // this insertion is done.
            uploadingAttachmentsList[uploadUniqueId] = job
        }
        }
    }


}
