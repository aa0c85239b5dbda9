/*
 * Maps one row of the zohochatsearchhistory table in a Room database to a Kotlin object, with each
 * property stored in the upper-case column named beside it. Only the key and the chat id must be
 * given, and every other column is nullable and defaults to null. So a row can be built from
 * partial chat data and filled in later through copy().
 */
package com.zoho.cliq.chatclient.chatsearchhistory.domain.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room treats a pkId of 0 as unset on insert and lets SQLite assign the id. IS_CUSTOM_GROUP
 * defaults to 0 both in the schema and in Kotlin. unRead is the only var, so it alone can change
 * on a loaded instance.
 */
@Entity(tableName = "zohochatsearchhistory")
data class ChatSearchHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val pkId: Int,

    @ColumnInfo(name = "CHATID")
    val chatId: String,

    @ColumnInfo(name="TITLE")
    val title: String?=null,

    @ColumnInfo(name="TYPE")
    val type: Int?=null,

    @ColumnInfo(name = "LMSGINFO")
    val lMsgInfo: String?=null,

    @ColumnInfo(name = "LMTIME")
    val lmTime: Long?=null,

    @ColumnInfo(name = "CSTATUS")
    val cStatus: Int?=null,

    @ColumnInfo(name = "SYNCTIME")
    val syncTime: Long?=null,

    @ColumnInfo(name = "UNREAD")
    var unRead: Int?=null,

    @ColumnInfo(name = "CHAT_GROUPID")
    val chatGroupId: Int?=null,

    @ColumnInfo(name = "ACTIVEPARTICIPANTS")
    val activeParticipants: String?=null,

    @ColumnInfo(name = "ACTPARTSENDERID")
    val actPartSenderId: String?=null,

    @ColumnInfo(name="PARTICIPANTSCOUNT")
    val participantsCount: Int?=null,

    @ColumnInfo(name="SYNC")
    val sync: Int?=null,

    @ColumnInfo(name = "ISPRIVATE")
    val isPrivate: Int?=null,

    @ColumnInfo(name = "ISTYPING")
    val isTyping: String?=null,

    @ColumnInfo(name = "DRAFT")
    val draft: String?=null,

    @ColumnInfo(name="DRAFTTIME")
    val draftTime: Int?=null,

    @ColumnInfo(name="MUTEINTERVAL")
    val muteInterval: Long?=null,

    @ColumnInfo(name="CTYPE")
    val cType: Int?=null,

    @ColumnInfo(name="DELETED")
    val deleted: Int?=null,

    @ColumnInfo(name = "USTATUS")
    val uStatus: String?=null,

    @ColumnInfo(name = "PINNED")
    val pinned: String?=null,

    @ColumnInfo(name = "IS_CUSTOM_GROUP", defaultValue = "0")
    val isCustomGroup: Int? = 0,

    @ColumnInfo(name = "LMSGMETA")
    val lMsgMeta: String?=null,

    @ColumnInfo(name = "ADDINFO")
    val addInfo: String?=null,

    @ColumnInfo(name = "MSGMODIFIED")
    val msgModified: String?=null,

    @ColumnInfo(name="SCROLLTIME")
    val scrollTime: String?=null

)
