/*
 * Carries the message restriction fields that Gson reads from snake_case JSON keys, each mapped by
 * SerializedName to a camelCase property.
 */
package com.zoho.cliq.chatclient.chats.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RestrictedMessage(
    @field:SerializedName("actual_status") val actualStatus: String?,
    @field:SerializedName("info_msg") val infoMsg: String?,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("place_holder") val placeHolder: String?,
    @field:SerializedName("place_holder_on_new_message") val placeHolderOnNewMessage: String?,
    @field:SerializedName("status") val status: String?,
    @field:SerializedName("time_to_reply_interval") val timeToReplyInterval: String?,
    @field:SerializedName("reply_time") val replyTime: String
)
