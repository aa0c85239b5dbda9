/*
 * Wraps the uploaded attachments under the JSON key attachments; Kotlin callers that omit it get
 * an empty list.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventAttachmentUploadResponse(
    @SerializedName("attachments")
    val attachments: List<EventAttachmentUpload> = emptyList()
)
