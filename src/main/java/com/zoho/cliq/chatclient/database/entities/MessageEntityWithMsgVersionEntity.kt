/*
 * Room result type that embeds every chat history message column and adds a nullable MSG and a
 * required EDITTIME column from the query.
 */
package com.zoho.cliq.chatclient.database.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded

data class MessageEntityWithMsgVersionEntity(
    @Embedded val chatHistoryMsg: RoomChatHistoryMessageEntity,
    @ColumnInfo(name = "MSG") var msg: String? = null,
    @ColumnInfo(name = "EDITTIME") val editTime: String,
) : ChatMessageItemEntity()
