/*
 * Room entity for pin_chat, one row per chatID, linked to a category through pinCategoryID.
 */
package com.zoho.cliq.chatclient.local.entities.pin

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room can store lastMessageInfo only through a TypeConverter, as it is not a column type.
 */
@Entity(tableName = "pin_chat")
data class PinChat(
    @PrimaryKey
    val chatID: String,
    val pinCategoryID: String,
    val participantCount: Int?,
    val recipientsSummary: String?,
    val threadState: String?,
    val title: String?,
    val type: String?,
    val index: Double,
    val lastMessageInfo: LastMessageInfo?,
    val imageURL: String?,
    val imageID: String?
)
