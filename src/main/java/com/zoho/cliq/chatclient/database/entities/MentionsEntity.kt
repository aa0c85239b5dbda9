/*
 * Maps one row of the Mentions table through Room, with each constructor property tied to the
 * uppercase column named in its annotation; the class also extends ChatMessageItemEntity. Every
 * column except the key is nullable and defaults to null, apart from visibility and revision,
 * whose Kotlin defaults of 1 and 0 match the column defaults applied to rows inserted without
 * them.
 */
package com.zoho.cliq.chatclient.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * pkId has no default, so every caller must pass one; with autoGenerate, passing 0 on insert lets
 * SQLite assign the next _id. Only pkId, message, status and revision are var, so they can be
 * changed in place before an update.
 */
@Entity(tableName = "Mentions")
data class MentionsEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var pkId: Int,

    @ColumnInfo(name = "CHATID")
    val chatId: String? = null,

    @ColumnInfo(name = "ZUID")
    val zUId: String? = null,

    @ColumnInfo(name = "DNAME")
    val dName: String? = null,

    @ColumnInfo(name = "TITLE")
    val title: String? = null,

    @ColumnInfo(name = "MESSAGE")
    var message: String? = null,

    @ColumnInfo(name = "MSGID")
    val msgId: String? = null,

    @ColumnInfo(name = "MENTIONEDID")
    val mentionedId: String? = null,

    @ColumnInfo(name = "MENTIONON")
    val mentionedOn: Int? = null,

    @ColumnInfo(name = "JOINED")
    val joined: String? = null,

    @ColumnInfo(name = "CHANNELS")
    val channels: String? = null,

    @ColumnInfo(name = "TYPE")
    val type: Int? = null,

    @ColumnInfo(name = "CTYPE")
    val cType: String? = null,

    @ColumnInfo(name = "STATUS")
    var status: Int? = null,

    @ColumnInfo(name = "META")
    val meta: String? = null,

    @ColumnInfo(name = "UNREAD")
    val unRead: Int? = null,

    @ColumnInfo(name = "MINE")
    val mine: Int? = null,

    @ColumnInfo(name = "STIME")
    val sTime: Int? = null,

    @ColumnInfo(name = "FILEPATH")
    val filePath: Int? = null,

    @ColumnInfo(name = "ISTEMP")
    val isTemp: Int? = null,

    @ColumnInfo(name = "MSGUID")
    val msgUId: String? = null,

    @ColumnInfo(name = "VISIBILITY", defaultValue = "1")
    val visibility: Int? = 1,

    @ColumnInfo(name = "REVISION", defaultValue = "0")
    var revision: Int? = 0,

    @ColumnInfo(name = "MODIFIED")
    val modified: Int? = null,

    @ColumnInfo(name = "ADDINFO")
    val addInfo: String? = null
) : ChatMessageItemEntity()
