/*
 * Gson maps each pinned chat from the server's JSON. The id is taken from either "chat_id" or
 * "id", and a key that is missing leaves its field null.
 */
package com.zoho.cliq.chatclient.remote.response

import com.google.gson.annotations.SerializedName

/**
 * One pinned chat inside a category of PinnedData.
 */
data class RemotePinChat(
    @SerializedName(value = "chat_id", alternate = ["id"])
    val id: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("participant_count")
    val participantCount: Int?,
    @SerializedName("recipients_summary")
    val recipientsSummary: String?,
    @SerializedName("thread_state")
    val threadState: String?,
    @SerializedName("last_message_info")
    val lastMessageInfo: RemoteLastMessageInfo?
) {
    /**
     * Preview of the chat's last message. The time stays the server's text and is not parsed here.
     */
    data class RemoteLastMessageInfo(
        @SerializedName("message_type")
        val messageType: String?,
        @SerializedName("sender_id")
        val senderId: String?,
        @SerializedName("sender_name")
        val senderName: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("time")
        val time: String?
    )
}
