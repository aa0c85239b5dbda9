/*
 * Maps one row of the zohochatmembers Room table, tying a user (ZUID, ZOID) to a chat (CHID) with
 * a display name and optional columns.
 */
package com.zoho.cliq.chatclient.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "zohochatmembers")
data class ChatMemberEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val pkId: Int,

    @ColumnInfo(name = "CHID")
    val chId: String,
    @ColumnInfo(name = "ZUID")
    val zUId: String,
    @ColumnInfo(name = "ZOID")
    val zOId: String,
    @ColumnInfo(name = "DNAME")
    val dName: String,
    @ColumnInfo(name = "EMAIL")
    val email: String? = null,
    @ColumnInfo(name = "STATUS")
    val status: String? = null,
    @ColumnInfo(name = "FLAG")
    val flag: Int? = null,
)
