/*
 * Tracks download and upload state for calendar event attachments as state flows, keyed by
 * attachment id for downloads and by upload id for uploads. A download flow is created lazily and
 * starts as Completed when the cached file already reaches the expected size. initiateDownload
 * then either marks that flow Completed or registers a progress listener and submits a request to
 * DownloadManager. Uploads are scheduled through UploadManager, whose callbacks write into a flow
 * stored per upload id. The listener captures the flow that exists when it is registered, so
 * getEventAttachmentStream must run before initiateDownload for progress to reach observers.
 */
package com.zoho.cliq.chatclient.attachments

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.model.EventAttachmentDetails
import com.zoho.cliq.chatclient.chats.handlers.ProgressHandler
import com.zoho.cliq.chatclient.ktx.getMimeType
import com.zoho.cliq.chatclient.utils.FileUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

object AttachmentManager {

    /**
     * Entries stay until clear() is called, and clear() empties only this map.
     */
    internal val attachmentManagerState: HashMap<String,MutableStateFlow<DownloadState>> by lazy {
        hashMapOf()
    }

    private val attachmentUploadManagerState: HashMap<String,MutableStateFlow<AttachmentUploadState>> by lazy {
        hashMapOf()
    }

    fun getEventAttachmentStream(
        cliqUser: CliqUser,
        attachmentId: String,
        fileName: String,
        size: Long
    ): Flow<DownloadState> {

        // An existing flow is reused, so every caller shares one state and a running download is
        // not reset to its initial state.
        var flow = attachmentManagerState[attachmentId]

        if (flow == null) {

            val eventAttachmentsFile =
                ImageUtils.INSTANCE.fileCache.getEventAttachmentsFile(cliqUser, attachmentId, fileName)

            // A cached file at least as large as the expected size counts as downloaded. For
            // example, with size 5000, a 5000-byte cache gives Completed and a 4999-byte cache
            // gives Unavailable.
            val downloaded = FileUtil.getCacheFileSize(eventAttachmentsFile) >= size

            val initial = if (downloaded) {
                val mime = eventAttachmentsFile.getMimeType()
                // The flag is true only when the file's MIME type starts with "image/".
                DownloadState.Completed(eventAttachmentsFile, mime.startsWith("image/"))
            } else {
                DownloadState.Unavailable()
            }

            flow = MutableStateFlow(initial)
            attachmentManagerState[attachmentId] = flow
        }
        return flow
    }


    /**
     * Returns null until scheduleUpload has stored a flow for this id.
     */
    fun getEventAttachmentUploadStream(uniqueUploadId:String) : StateFlow<AttachmentUploadState>? {
        return attachmentUploadManagerState[uniqueUploadId]
    }

    suspend fun initiateDownload(
        cliqUser: CliqUser,
        eventUid: String,
        calUid: String,
        attachmentId: String,
        fileName: String,
        size: Long
    ) {

        // Nothing happens while DownloadManager reports this attachment as downloading, so a
        // repeated call adds no second listener or request.
        if(DownloadManager.isDownloadInProgress(attachmentId).not()) {
            withContext(Dispatchers.IO) {

                val file =
                    ImageUtils.INSTANCE.fileCache.getEventAttachmentsFile(cliqUser, attachmentId, fileName)

                val cacheSize = FileUtil.getCacheFileSize(file)

                if (cacheSize < size) {

                    // The bytes already cached are sent along with the expected size, which is
                    // converted to a string.
                    val downloadRequestDetails = EventAttachmentDetails(
                        calUid,
                        eventUid,
                        attachmentId,
                        fileName,
                        size.toString(),
                        cacheSize
                    )

                    // The listener is set before the request is submitted, so callbacks triggered
                    // by the request find it in place.
                    observeDownloadProgressHandler(
                        cliqUser, attachmentId, fileName
                    )

                    DownloadManager.submitDownloadRequest(cliqUser, downloadRequestDetails)
                    return@withContext
                }

                // Reached only when the cache already holds the full file. If no flow exists for
                // this id, nothing is updated.
                withContext(Dispatchers.Main) {
                    val flow = attachmentManagerState[attachmentId]
                    flow?.run {
                        this.value = DownloadState.Completed(
                            file,
                            file.getMimeType().startsWith("image/")
                        )
                    }
                }
            }
        }
    }

    internal fun observeDownloadProgressHandler(
        user: CliqUser,
        attachmentId: String,
        fileName: String
    ) {
        // The flow is looked up once here. If it is null, every callback below does nothing, and a
        // flow created later is never updated.
        val flow = attachmentManagerState[attachmentId]

        ProgressHandler.setListener(attachmentId, object : ProgressHandler.ProgressListener {

            override fun onProgress(prog: Int) {
                // Negative values become 0, and other values are scaled by 100/20. For example, 10
                // gives 50 and 20 gives 100, while values above 20 give more than 100.
                val _prog = if (prog < 0) 0 else ((prog / 20.0f) * 100).toInt()
                flow?.value = DownloadState.InProgress(_prog)
            }

            override fun onSuccess() {

                // Resolves the same cache path that the download check uses, so Completed points
                // at the file that was written.
                val file = ImageUtils.INSTANCE.fileCache.getEventAttachmentsFile(
                    user,
                    attachmentId,
                    fileName
                )

                flow?.value = DownloadState.Completed(
                    file,
                    file.getMimeType().startsWith("image/")
                )
            }

            // Both failure callbacks produce the same Unavailable(failed = true) state.
            override fun onDownloadRequestFailed() {
                flow?.value = DownloadState.Unavailable(failed = true)
            }

            override fun onFailure() {
                flow?.value = DownloadState.Unavailable(failed = true)
            }
        })
    }

    fun scheduleUpload(cliqUser: CliqUser,
                       pkId: String,
                       fileName: String,
                       file: File): MutableStateFlow<AttachmentUploadState>? {

        val uMngr = com.zoho.cliq.chatclient.attachments.UploadManager

        // While an upload is running, the stored flow is returned without scheduling again. It may
        // be null if no flow was stored.
        if (uMngr.isUploadInProgress(pkId)) {
            return attachmentUploadManagerState[pkId]
        }

        val _flow = attachmentUploadManagerState[pkId]

        // A stored flow, such as one left after a failure, is reused so existing observers see the
        // retry.
        val flow = if (_flow == null) {
            val initialUploadAttachmentState = AttachmentUploadState.Unavailable(failed = false)
            MutableStateFlow<AttachmentUploadState>(initialUploadAttachmentState)
        } else
            _flow

        uMngr.scheduleEventAttachmentUpload(
            cliqUser,
            pkId,
            fileName,
            file,
            onProgress = { progress ->
                flow.value = AttachmentUploadState.InProgress(progress)
            },
            onSuccess = { fileId, _, _, _ ->
                flow.value = AttachmentUploadState.Completed(pkId, fileId)
            },
            onFailure = {
                flow.value = AttachmentUploadState.Unavailable(failed = true)
            }
        )

        // The flow is stored after scheduling, and the callbacks write to the captured flow in
        // either case.
        attachmentUploadManagerState[pkId] = flow
        return flow
    }

    /**
     * Only the upload is cancelled. Its flow stays in the map with its last state.
     */
    fun cancelUpload(uploadUniqueId: String) {
        uploadUniqueId.run {
            UploadManager.cancelUpload(this)
        }
    }

    /**
     * Only download states are dropped, and upload flows remain.
     */
    fun clear(){
        attachmentManagerState.clear()
    }
}
