package com.zoho.cliq.chatclient.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room treats pkId 0 as unset and generates the id on insert. ZUID is the only required column
 * besides the key. The SQL defaults 0 and 1 apply only to rows written without those columns,
 * since Room inserts write every column.
 */
@Entity(tableName = "zohocontacts_v2")
data class ContactsEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val pkId: Int,
    @ColumnInfo(name = "ZUID")
    val zuid: String,
    @ColumnInfo(name = "ZOID")
    val zoid: String? = null,
    @ColumnInfo(name = "DNAME")
    val dName: String? = null,
    @ColumnInfo(name = "SCODE")
    val sCode: Int? = null,
    @ColumnInfo(name = "STYPE")
    val sType: Int? = null,
    @ColumnInfo(name = "UC")
    val uc: Int? = null,
    @ColumnInfo(name = "MARKFORDEL")
    val markForDel: Int? = null,
    @ColumnInfo(name = "SMSG")
    val sMsg: String? = null,
    @ColumnInfo(name = "EMAIL")
    val email: String? = null,
    @ColumnInfo(name = "PROTOCOL")
    val chatId: String? = null,
    @ColumnInfo(name = "CHECKSUM")
    val checkSum: Int? = null,
    @ColumnInfo(name = "PHOTOURL")
    val photoUrl: String? = null,
    @ColumnInfo(name = "CHATCOUNT")
    val chatCount: Int? = null,
    @ColumnInfo(name = "priority", defaultValue = "0")
    val priority: Int? = 0,
    @ColumnInfo(name = "EXTRAS")
    val extras: String? = null,
    @ColumnInfo(name = "STATUS", defaultValue = "1")
    val status: Int? = 1,
    @ColumnInfo(name = "LAST_SEEN_TIME")
    val lastSeenTime: String? = null,

    )
