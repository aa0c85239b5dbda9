/*
 * Gson fills the nullable attachment restriction statuses from the actual_status and status keys.
 */
package com.zoho.cliq.chatclient.chats.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RestrictedAttachments(
    @field:SerializedName("actual_status") val actualStatus: String?,
    @field:SerializedName("status") val status: String?
)
