/*
 * Room table zohochathistorymessage, with one row per chat message. Only zUId, chatId and type
 * must be given when constructing an entity; every other column has a Kotlin default. Many flags,
 * such as ISPRIVATE, STAR and IS_READ, are stored as nullable Int. For FAILSHOWN, REVISION,
 * VISIBILITY, IS_READ, IS_POST_IN_PARENT and IS_OVERFLOW, the SQL defaultValue matches the Kotlin
 * default, so rows get the same value whether they are inserted through this class or through raw
 * SQL. VISIBILITY defaults to 1 and the others default to 0.
 */
package com.zoho.cliq.chatclient.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because _id is autoGenerate, leaving pkId at 0 marks it as unset, and SQLite assigns the next
 * row id on insert. A nonzero pkId is written as given and must not collide with an existing row.
 */
@Entity(tableName = "zohochathistorymessage")
class RoomChatHistoryMessageEntity(
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var pkId: Int = 0,

    @ColumnInfo(name = "ZUID")
    var zUId: String,

    @ColumnInfo(name = "CHATID")
    var chatId: String,

    @ColumnInfo(name = "DNAME")
    var dName: String? =null,

    @ColumnInfo(name = "MESSAGE")
    var message: String? =null,

    @ColumnInfo(name = "TYPE")
    var type: Int,

    @ColumnInfo(name = "STIME")
    var serverTime: Long? =null,

    @ColumnInfo(name = "MSGID")
    var msgId: String? =null,

    @ColumnInfo(name = "ISPRIVATE")
    var isPrivate: Int? =null,

    @ColumnInfo(name = "STATUS")
    var status: Int? =null,
    
    @ColumnInfo(name = "META")
    var meta: String?=null,

    @ColumnInfo(name = "STAR")
    var star: Int? =null,

    @ColumnInfo(name = "FILEPATH")
    var filePath: String? =null,

    @ColumnInfo(name = "LMTIME")
    var lastMsgTime: Long? =null,

    @ColumnInfo(name = "ISTEMP")
    var isTemp: Int? =null,

    @ColumnInfo(name = "MSGUID")
    var msgUId: String? =null,

    @ColumnInfo(name = "MODIFIED")
    var modified: Int? =null,

    @ColumnInfo(name = "FAILSHOWN", defaultValue = "0")
    var failShown: Int? =0,

    @ColumnInfo(name = "REVISION", defaultValue = "0")
    var revision: Int? =0,

    @ColumnInfo(name = "VISIBILITY", defaultValue = "1")
    var visibility: Int? =1,

    @ColumnInfo(name = "TRANSLATE")
    var translate: String? =null,

    @ColumnInfo(name = "IS_READ", defaultValue = "0")
    var isRead: Int? =0,

    @ColumnInfo(name = "IS_POST_IN_PARENT", defaultValue = "0")
    var isPostInParent: Int? =0,

    @ColumnInfo(name = "IS_OVERFLOW", defaultValue = "0")
    var isOverFlow: Int? =0,

    @ColumnInfo(name = "PARTIAL_MESSAGE")
    var partialMessage: String? =null
)
