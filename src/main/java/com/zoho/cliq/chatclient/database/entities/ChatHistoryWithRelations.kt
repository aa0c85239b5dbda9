/*
 * Room result type that joins one chat history row with values read from matching channel and bot
 * rows. The embedded ChatHistoryEntity supplies its own columns. Each @Relation is a separate
 * lookup: the row's CHATID is matched against ChannelEntity.CHATID or BotEntity.CHID, and a single
 * projected column fills the field. The query that loads this type must also return a column named
 * failurecount.
 */
package com.zoho.cliq.chatclient.database.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Relation

/**
 * The relation fields are nullable because a chat may have no matching channel or bot row, and
 * then the field stays null.
 */
data class ChatHistoryWithRelations(
    @Embedded
    val user:ChatHistoryEntity,
    @Relation(
        entity = ChannelEntity::class,
        parentColumn = "CHATID",
        entityColumn = "CHATID",
        projection = ["OPEN"]
    )
    val open:Int?,
    @Relation(
        entity = ChannelEntity::class,
        parentColumn = "CHATID",
        entityColumn = "CHATID",
        projection = ["SCIDCOUNT"]
    )
    val scIdCount:String?,
    @Relation(
        entity = ChannelEntity::class,
        parentColumn = "CHATID",
        entityColumn = "CHATID",
        projection = ["PHOTOID"]
    )
    val channelPhotoId:String?,
    @Relation(
        entity = ChannelEntity::class,
        parentColumn = "CHATID",
        entityColumn = "CHATID",
        projection = ["TYPE"]
    )
    val channelType:Int?,
    @Relation(
        entity = ChannelEntity::class,
        parentColumn = "CHATID",
        entityColumn = "CHATID",
        projection = ["SCIDLIST"]
    )
    val scIdList:String?,
    @Relation(
        entity = BotEntity::class,
        parentColumn = "CHATID",
        entityColumn = "CHID",
        projection = ["PHOTOID"]
    )
    val  botPhotoId:String?,
    @Relation(
        entity = BotEntity::class,
        parentColumn = "CHATID",
        entityColumn = "CHID",
        projection = ["TYPE"]
    )
    val  botType:Int?,
    @ColumnInfo(name = "failurecount")
    val failureCount:Int,
)
