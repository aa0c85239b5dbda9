/*
 * Mirrors one attachment upload's progress into the view model, switching to the main thread for
 * each update. The first InProgress adds the upload id to the set of uploading ids. Completed
 * swaps the placeholder entry for one carrying the server file id and drops the uploading id.
 * Unavailable clears the shared started flag so a later InProgress adds the id again.
 */
package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.cliq.chatclient.attachments.AttachmentUploadState
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal class AttachmentUploadCollector(
    private val uploadStarted: Ref.BooleanRef,
    private val viewModel: EventCreateOrUpdateViewModel,
    private val uploadUniqueId: String
) : FlowCollector<AttachmentUploadState> {
    override suspend fun emit(value: AttachmentUploadState) {
        withContext(Dispatchers.Main) {
            when (value) {
                is AttachmentUploadState.InProgress -> {
                    if (!uploadStarted.element) {
                        uploadStarted.element = true
                        // A new HashSet is assigned instead of mutating the current one, so the
                        // state flow sees an unequal value and emits it.
                        viewModel._uploadingAttachmentsState.value = viewModel._uploadingAttachmentsState.value.toHashSet().apply {
                            add(uploadUniqueId)
                        }
                    }
                }
                is AttachmentUploadState.Completed -> {
                    // The placeholder is found by value.uploadUniqueId and re-added at the same
                    // index, so list order holds; name, size and content type carry over while the
                    // id becomes value.fileId.
                    val attachmentString =
                        viewModel.attachmentsList.indexOfFirst { it.id == value.uploadUniqueId }
                    val existingAttachment =
                        viewModel.attachmentsList.removeAt(attachmentString)
                    viewModel._uploadingAttachmentsState.value = viewModel._uploadingAttachmentsState.value.toHashSet().apply {
                        remove(uploadUniqueId)
                    }
                    viewModel.attachmentsList.add(
                        attachmentString,
                        EventAttachment(
                            id = value.fileId,
                            name = existingAttachment.name,
                            size = existingAttachment.size,
                            contentType = existingAttachment.contentType
                        )
                    )
                }
                is AttachmentUploadState.Unavailable -> {
                    uploadStarted.element = false
                }
            }
        }
    }
}
