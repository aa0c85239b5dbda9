/*
 * Room entity for the messageversion table, tying a CHID and MSGUID to nullable MSG text, a
 * required TIME and optional METAEDIT.
 */
package com.zoho.cliq.chatclient.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No unique index covers CHID and MSGUID, so one message can hold several version rows.
 */
@Entity(tableName = "messageversion")
data class MessageVersionEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") var pkId: Int,
    @ColumnInfo(name = "CHID") var chId: String,
    @ColumnInfo(name = "MSGUID") var msgUId: String,
    @ColumnInfo(name = "MSG") var msg: String? = null,
    @ColumnInfo(name = "TIME") var time: String,
    @ColumnInfo(name = "METAEDIT") var metaEdit: String? = null,
)
