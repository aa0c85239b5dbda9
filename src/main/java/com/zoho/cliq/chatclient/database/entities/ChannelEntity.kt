/*
 * Defines the Room schema for one row of the zohochannel table as an immutable data class. Room
 * maps each constructor parameter to the column named in its ColumnInfo, so SQL queries must use
 * those upper-case names, not the Kotlin property names. Only pkId and ocId have to be supplied.
 * Every other column is nullable and defaults to null, except ST and REPLYMODE. Because all
 * properties are val, a row is changed by making a modified copy.
 */
package com.zoho.cliq.chatclient.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, Room treats a pkId of 0 as unset on insert and lets SQLite assign the id, so
 * a new channel built with pkId 0 gets a generated key. ST and REPLYMODE have both a schema
 * default and a matching Kotlin default (1 and 0). The schema default fills rows written by raw
 * SQL that omits those columns, and the Kotlin default fills entities built without them, so both
 * paths store the same values.
 */
@Entity(tableName = "zohochannel")
data class ChannelEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val pkId: Int,
    @ColumnInfo(name = "OCID") val ocId: String,
    @ColumnInfo(name = "NAME") val name: String? = null,
    @ColumnInfo(name = "UN") val uniqueName: String? = null,
    @ColumnInfo(name = "DESC") val desc: String? = null,
    @ColumnInfo(name = "CREATOR") val create: String? = null,
    @ColumnInfo(name = "TYPE") val type: Int? = null,
    @ColumnInfo(name = "STATUS") val status: Int? = null,
    @ColumnInfo(name = "CHATID") val chatId: String? = null,
    @ColumnInfo(name = "PHOTOURL") val photoUrl: String? = null,
    @ColumnInfo(name = "CTIME") val createdTime: Int? = null,
    @ColumnInfo(name = "LMTIME") val lastMsgTime: Int? = null,
    @ColumnInfo(name = "PCOUNT") val participantCount: Int? = null,
    @ColumnInfo(name = "ACOUNT") val adminCount: Int? = null,
    @ColumnInfo(name = "LMINFO") val lastMshInfo: String? = null,
    @ColumnInfo(name = "ACTUSERS") val activeUsers: String? = null,
    @ColumnInfo(name = "SCIDCOUNT") val scIdCount: String? = null,
    @ColumnInfo(name = "SCNAME") val scName: String? = null,
    @ColumnInfo(name = "SCIDLIST") val scIdList: String? = null,
    @ColumnInfo(name = "SYNC") val sync: Int? = null,
    @ColumnInfo(name = "PHOTOID") val photoId: String? = null,
    @ColumnInfo(name = "SCOPEID") val scopeId: String? = null,
    @ColumnInfo(name = "CHANUID") val channelUniqueId: String? = null,
    @ColumnInfo(name = "TOTMSG") val toTimeMsg: Int? = null,
    @ColumnInfo(name = "UNREADMSGS") val unReadMsgs: Int? = null,
    @ColumnInfo(name = "PERMISSIONS") val permissions: String? = null,
    @ColumnInfo(name = "CHANORGID") val channelOrgId: String? = null,
    @ColumnInfo(name = "CURPERM") val currentPermission: Int? = null,
    @ColumnInfo(name = "CURROLE") val currentRole: Int? = null,
    @ColumnInfo(name = "READ") val read: Int? = null,
    @ColumnInfo(name = "UNREADTIME") val unReadTime: Int? = null,
    @ColumnInfo(name = "ADDINFO") val addInfo: String? = null,
    @ColumnInfo(name = "FLAG") val flag: Int? = null,
    @ColumnInfo(name = "OPEN") val open: Int? = null,
    @ColumnInfo(name = "ROLEVSRULES") val roleVsRules: String? = null,
    @ColumnInfo(name = "ST", defaultValue = "1") val st: Int? = 1,
    @ColumnInfo(name = "THREADSYNCTOKEN") val threadSyncToken: String? = null,
    @ColumnInfo(name = "THREADNEXTTOKEN") val threadNextToken: String? = null,
    @ColumnInfo(name = "REPLYMODE", defaultValue = "0") val replyMode: Int? = 0
)
