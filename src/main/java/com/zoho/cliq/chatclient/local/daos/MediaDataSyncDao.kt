/*
 * Read-only access to media_data_sync rows: the row for one chat and category, or every row for a
 * chat ordered by category type.
 */
package com.zoho.cliq.chatclient.local.daos

import androidx.room.Dao
import androidx.room.Query
import com.zoho.cliq.chatclient.local.entities.MediaDataSync

@Dao
interface MediaDataSyncDao {

    @Query("SELECT * from media_data_sync WHERE ch_id=:chatId and media_category_type=:categoryType")
    fun getMediaSync(chatId: String, categoryType: Int): MediaDataSync?


    @Query("SELECT * from media_data_sync WHERE ch_id=:chatId order by media_category_type")
    fun getMediaSyncDetails(chatId: String): List<MediaDataSync?>?

}
