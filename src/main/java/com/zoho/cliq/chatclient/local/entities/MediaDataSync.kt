/*
 * Room table holding a start time and an optional next token for each pair of chat and media
 * category.
 */
package com.zoho.cliq.chatclient.local.entities

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "media_data_sync", indices = [Index(value = ["ch_id", "media_category_type"], unique = true)])
class MediaDataSync(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "pk_id") @NonNull val pkId: Int,
    @ColumnInfo(name = "ch_id") @NonNull val chatId: String,
    @ColumnInfo(name = "media_category_type") @NonNull val mediaCategoryType: Int,
    @ColumnInfo(name = "start_time") @NonNull val start_time: Long,
    @ColumnInfo(name = "next_token") val nextToken: String?
)
