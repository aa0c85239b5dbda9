/*
 * Maps each row of the Room table "Stars" to one data class instance, with every column but the
 * generated key nullable, and only pkId, message and status reassignable after construction.
 */
package com.zoho.cliq.chatclient.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Stars")
data class StarsEntity(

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

    @ColumnInfo(name = "JOINED")
    val joined: String? = null,

    @ColumnInfo(name = "TYPE")
    val type: Int? = null,

    @ColumnInfo(name = "CTYPE")
    val cType: String? = null,

    @ColumnInfo(name = "STATUS")
    var status: Int? = null,

    @ColumnInfo(name = "META")
    val meta: String? = null,

    @ColumnInfo(name = "RECEIVER")
    val receiver: String? = null,

    @ColumnInfo(name = "STIME")
    val sTime: Int? = null,

    @ColumnInfo(name = "FILEPATH")
    val filePath: Int? = null,

    @ColumnInfo(name = "STAR")
    val star: Int? = null,

    @ColumnInfo(name = "ISTEMP")
    val isTemp: Int? = null,

    @ColumnInfo(name = "MSGUID")
    val msgUId: String? = null,

    @ColumnInfo(name = "VISIBILITY", defaultValue = "1")
    val visibility: Int? = 1,

    @ColumnInfo(name = "REVISION", defaultValue = "0")
    val revision: Int? = 0,

    @ColumnInfo(name = "MODIFIED")
    val modified: Int? = null,

    @ColumnInfo(name = "ADDINFO")
    val addInfo: String? = null
)
