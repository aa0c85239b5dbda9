/*
 * Describes one chat-history result row: the embedded chat entity's columns plus extra columns
 * such as open state, the SCID count and list, channel and bot photo ids and types, and a failure
 * count. The @Ignore fields are not read from the query and are set on the instance afterwards.
 */
package com.zoho.cliq.chatclient.database.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Ignore

/**
 * The column fields other than failureCount are nullable, so missing values stay null.
 * failureCount is a non-null Int that defaults to 0 when built through the secondary constructor.
 */
data class CommonChatHistory(
    @Embedded val chatHistoryEntity: ChatHistoryEntity,
    @ColumnInfo(name = "OPEN") val open: Int?,
    @ColumnInfo(name = "SCIDCOUNT") val scIdCount: String?,
    @ColumnInfo(name = "channelphotoid") var channelPhotoId: String?,
    @ColumnInfo(name = "channeltype") val channelType: Int?,
    @ColumnInfo(name = "SCIDLIST") val scIdList: String?,
    @ColumnInfo(name = "botphotoid") var botPhotoId: String?,
    @ColumnInfo(name = "bottype") val botType: Int?,
    @ColumnInfo(name = "failurecount") var failureCount: Int,
    @Ignore var threadBasedLMTime: Long?,
    @Ignore var photoId: String?,
    @Ignore var parentTitle: String?,
    @Ignore var dNameForTitle:String?,
    @Ignore var parsedDescription:Any?,
    @Ignore var isThreadClosed: Boolean
) {
    // Column-only constructor; the ignored fields start empty.
    constructor(
        chatHistoryEntity: ChatHistoryEntity,
        open: Int? = null,
        scIdCount: String? = null,
        channelPhotoId: String? = null,
        channelType: Int? = null,
        scIdList: String? = null,
        botPhotoId: String? = null,
        botType: Int? = null,
        failureCount: Int = 0
    ) : this(
        chatHistoryEntity, open, scIdCount, channelPhotoId, channelType, scIdList, botPhotoId, botType,
        failureCount, null, null, null, null, null, false
    )
}
