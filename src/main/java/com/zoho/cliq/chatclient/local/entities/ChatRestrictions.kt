/*
 * Defines a Room table of per-chat restriction settings: a status code, optional message texts,
 * reply timings and an embedded attachment restriction, all stored in one row.
 */
package com.zoho.cliq.chatclient.local.entities

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * chat_id is both the primary key and a unique index, so each chat has at most one row; omitted
 * fields default to status 1, nulls and a fresh RestrictedAttachment whose columns are flattened
 * into this table.
 */
@Entity(tableName = "chat_restrictions", indices = [Index(value = ["chat_id"], unique = true)])
data class ChatRestrictions(
    @PrimaryKey(autoGenerate = false) @ColumnInfo(name = "chat_id") @NonNull val chatId: String,
    @ColumnInfo(name = "restricted_message_status") var restrictedMessageStatus: Int = 1,
    @ColumnInfo(name = "message") var message : String? = null,
    @ColumnInfo(name = "info_msg") var infoMsg : String? = null,
    @ColumnInfo(name = "reply_time") var replyTime : Long? = null,
    @ColumnInfo(name = "place_holder_on_new_message") var placeHolderOnNewMessage : String? = null,
    @ColumnInfo(name = "time_to_reply_interval") var timeToReplyInterval : Long? = null,
    @Embedded var restrictedAttachment: RestrictedAttachment = RestrictedAttachment()
) {

}
