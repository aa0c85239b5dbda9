/*
 * Maps one row of the Room table zohochathistory to a Kotlin data class, with each property bound
 * to an upper-case column through ColumnInfo. Only pkId and chatId must be passed to the
 * constructor; every other column is nullable and defaults to null or 0. unRead is the only var,
 * so it is the one field that can be changed on an existing instance without using copy.
 */
package com.zoho.cliq.chatclient.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room fills pkId itself when a row is inserted with pkId 0. IS_CUSTOM_GROUP, ISGUESTCHAT and
 * OFFLINETIME also declare a schema default of "0", so rows written without those columns read
 * back as 0. MUTEINTERVAL is 0 only in the constructor, not in the schema.
 */
@Entity(tableName = "zohochathistory")
data class ChatHistoryEntity(
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    val pkId: Int,
    @ColumnInfo(name = "CHATID")
    val chatId: String,
    @ColumnInfo(name = "TITLE")
    val title: String? = null,
    @ColumnInfo(name = "TYPE")
    val type: Int? = null,
    @ColumnInfo(name = "LMSGINFO")
    val lMsgInfo: String? = null,
    @ColumnInfo(name = "CSTATUS")
    val cStatus: Int? = null,
    @ColumnInfo(name = "LMTIME")
    val lmTime: Long? = null,
    @ColumnInfo(name = "UNREAD")
    var unRead: Int? = null,

    @ColumnInfo(name = "ACTIVEPARTICIPANTS")
    val activeParticipants: String? = null,
    @ColumnInfo(name = "ACTPARTSENDERID")
    val actPartSenderId: String? = null,
    @ColumnInfo(name = "PARTICIPANTSCOUNT")
    val participantsCount: Int? = null,
    @ColumnInfo(name = "SYNC")
    val sync: Int? = null,
    @ColumnInfo(name = "ISPRIVATE")
    val isPrivate: Int? = null,
    @ColumnInfo(name = "ISTYPING")
    val isTyping: String? = null,
    @ColumnInfo(name = "DRAFT")
    val draft: String? = null,
    @ColumnInfo(name = "DRAFTTIME")
    val draftTime: Int? = null,
    @ColumnInfo(name = "MUTEINTERVAL")
    val muteInterval: Long? = 0,
    @ColumnInfo(name = "CTYPE")
    val cType: Int? = null,
    @ColumnInfo(name = "LSENDER")
    val lSender: String? = null,
    @ColumnInfo(name = "TYPINGSTIME")
    val typingSTime: Int? = null,
    @ColumnInfo(name = "DELETED")
    val deleted: Int? = null,
    @ColumnInfo(name = "CLEARED")
    val cleared: Int? = null,
    @ColumnInfo(name = "USTATUS")
    val uStatus: String? = null,
    @ColumnInfo(name = "PINNED")
    val pinned: String? = null,
    @ColumnInfo(name = "UNREADTIME")
    val unReadTime: String? = null,
    @ColumnInfo(name = "ADDINFO")
    val addInfo: String? = null,
    @ColumnInfo(name = "IS_CUSTOM_GROUP", defaultValue = "0")
    val isCustomGroup: Int? = 0,
    @ColumnInfo(name = "LMSGMETA")
    val lMsgMeta: String? = null,
    @ColumnInfo(name = "MSGMODIFIED")
    val msgModified: String? = null,
    @ColumnInfo(name = "SCROLLTIME")
    val scrollTime: String? = null,
    @ColumnInfo(name = "ISGUESTCHAT", defaultValue = "0")
    val isGuestChat: Int? = 0,
    @ColumnInfo(name = "LRMSGUID")
    val lReadMsgUId: String? = null,
    @ColumnInfo(name = "OFFLINETIME", defaultValue = "0")
    val offlineTime: Int? = 0,
    @ColumnInfo(name = "CREATOR")
    val creator: String? = null
)
