/*
 * Adds each chosen file to the attachments list as an uploading entry and then starts its upload
 * in the background. Upload progress for each file goes to its own collector, keyed by that
 * entry's unique id.
 */
package com.zoho.chat.calendar.ui.viewmodels

import androidx.lifecycle.viewModelScope
import com.zoho.cliq.chatclient.attachments.AttachmentManager
import com.zoho.cliq.chatclient.calendar.domain.entities.UploadingEventAttachment
import com.zoho.media.transcoding.mimeType
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal suspend fun EventCreateOrUpdateViewModel.launchNewAttachmentUploads(files: List<File>) {
    files.forEach { file ->
        val uploadUniqueId = "${file.name}_${UUID.randomUUID()}"
        val fileName = file.name
        // The entry is added before the upload begins, so the list shows it at once.
        attachmentsList.add(
            UploadingEventAttachment(
                id = uploadUniqueId,
                name = fileName,
                size = file.length(),
                contentType = file.mimeType,
                uploadingFile = file
            )
        )
        // Shared with the upload collector
        val uploadStarted = Ref.BooleanRef()
        // Each file gets its own IO coroutine, so uploads run in parallel and this function does
        // not wait for them.
        viewModelScope.launch(Dispatchers.IO) {
            // If scheduling returns a null flow, the coroutine ends without collecting anything.
            val flow =
                AttachmentManager.scheduleUpload(cliqUser, uploadUniqueId, fileName, file)
                    ?: return@launch
            flow.collect(
                AttachmentUploadCollector(
                    uploadStarted = uploadStarted,
                    viewModel = this@launchNewAttachmentUploads,
                    uploadUniqueId = uploadUniqueId
                )
            )
        }
    }
}
