/*
 * Describes one uploaded event attachment from a JSON response: file id, name, content type, a
 * preview flag and byte size.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventAttachmentUpload(
    @SerializedName("contentType")
    val contentType: String?,
    @SerializedName("fileId")
    val fileId: String?,
    @SerializedName("fileName")
    val fileName: String?,
    @SerializedName("preview")
    val preview: Boolean = false,
    @SerializedName("size")
    val size: Long = 0
)
