/*
 * Maps one row of the Room table bot, which stores a bot's details mostly as nullable strings and
 * integers under upper-case column names.
 */
package com.zoho.cliq.chatclient.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bot")
data class BotEntity(
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    val pkId: Int,
    @ColumnInfo(name = "ID")
    val id: String?=null,
    @ColumnInfo(name = "NAME")
    val name: String?=null,
    @ColumnInfo(name = "CHID")
    val chatId: String?=null,
    @ColumnInfo(name = "DESC")
    val desc: String?=null,
    @ColumnInfo(name = "CREATOR")
    val creator: String?=null,
    @ColumnInfo(name = "CREATOR_NAME")
    val creatorName: String?=null,
    @ColumnInfo(name = "UNIQUENAME")
    val uniqueName: String?=null,
    @ColumnInfo(name = "HANDLES")
    val handlers: String?=null,
    @ColumnInfo(name = "TEAMS")
    val teams: String?=null,
    @ColumnInfo(name = "TYPE")
    val type: Int?=null,
    @ColumnInfo(name = "SCOPE")
    val scope: String?=null,
    @ColumnInfo(name = "PHOTOID")
    val photoId: String?=null,
    @ColumnInfo(name = "STATUSMSG")
    val statusMsg: String?=null,
    @ColumnInfo(name = "USERCOUNT")
    val userCount: String?=null,
    @ColumnInfo(name = "SUBSCRIBED")
    val subscribed: Int?=null,
    @ColumnInfo(name = "APPDETAILS")
    val appDetails: String?=null,
    @ColumnInfo(name = "PERMISSION")
    val permission: Int?=null,
    @ColumnInfo(name = "STORE_APP_ID")
    val storeAppId: String?=null,
    @ColumnInfo(name = "bot_participation")
    val botParticipation:String?=null
)
