/*
 * Room table that links an entity chat id to a chat id and a title.
 */
package com.zoho.cliq.chatclient.local.entities

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * entity_chat_id is the primary key and is also uniquely indexed; several rows may share one
 * chat_id because that column has no constraint.
 */
@Entity(tableName = "entity_chat_data", indices = [Index(value = ["entity_chat_id"], unique = true)])
data class EntityChatData(
    @PrimaryKey @ColumnInfo(name = "entity_chat_id") @NonNull val entityChatId: String,
    @ColumnInfo(name = "chat_id") @NonNull val chatId: String,
    @ColumnInfo(name = "title") @NonNull val title: String,
)
