/*
 * Stores a chat's media gallery rows next to media_data_sync rows that hold, per chat and
 * category, a start_time. Category reads return only items at or after that time, and if no sync
 * row exists the subquery yields NULL, so they return nothing. insertBunch replaces a page of
 * items over its time range, and clearChatMedia drops a chat's rows from both tables.
 */
package com.zoho.cliq.chatclient.local.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.zoho.cliq.chatclient.local.entities.MediaDataSync
import com.zoho.cliq.chatclient.local.entities.MediaGalleryData

@Dao
interface MediaGalleryDataDao {

    @Query("SELECT * FROM media_gallery_data WHERE ch_id=:chatId ORDER BY s_time DESC")
    fun getAllMediaGalleryData(chatId: String?): LiveData<List<MediaGalleryData>>?

    @Query("SELECT * FROM media_gallery_data WHERE ch_id=:chatId and message_uid=:msgUid")
    fun getMediaGalleryData(msgUid: String, chatId: String): MediaGalleryData?

    @Query("SELECT * FROM media_gallery_data WHERE ch_id=:chatId and message_type = :mediaCategoryType and s_time >=(SELECT start_time FROM media_data_sync where ch_id=:chatId and media_category_type=:mediaCategoryType) ORDER BY s_time DESC")
    fun getMediaGalleryDataForType(chatId: String?, mediaCategoryType: Int?): LiveData<List<MediaGalleryData>>?

    @Query("SELECT * FROM media_gallery_data WHERE ch_id=:chatId and message_type = 1 and s_time >=(SELECT start_time FROM media_data_sync where ch_id=:chatId and media_category_type=:mediaCategoryType) ORDER BY s_time DESC")
    fun getImagesList(chatId: String?, mediaCategoryType: Int): List<MediaGalleryData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMediaGalleryData(mediaData: MediaGalleryData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllMediaGalleryData(list: MutableList<MediaGalleryData>)

    @Update
    fun updateMediaGalleryData(mediaData: MediaGalleryData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMediaDataSync(mediaData: MediaDataSync)

    @Update
    fun updateMediaGalleryDataSync(mediaDataSync: MediaDataSync)

    @Query("DELETE FROM media_gallery_data WHERE message_uid=:messageId")
    fun deleteMediaGalleryData(messageId: String?)


    @Query("SELECT * from media_data_sync WHERE ch_id=:chatId and media_category_type=:mediaCategoryType")
    fun getMediaGalleryDataSync(chatId: String, mediaCategoryType: Int): MediaDataSync?

    @Query("UPDATE media_gallery_data SET sync = 1 WHERE s_time >= :fromTime AND s_time <= :toTime AND ch_id = :chatId and message_type = :messageType")
    fun changeSync(fromTime: Long, toTime: Long,chatId: String?, messageType: Int)

    @Query("DELETE FROM media_gallery_data where sync = 1 AND s_time >= :fromTime AND s_time <= :toTime and ch_id = :chatId and message_type = :messageType")
    fun deleteUnsynced(fromTime: Long, toTime: Long,chatId: String?, messageType: Int)

    @Transaction
    fun insertBunch(list: MutableList<MediaGalleryData>, chatId: String?, type: Int) {
        // The list must be non-empty and ordered newest first, so its last item gives the oldest
        // sTime and its first the newest: items at 500, 300, 100 give a range of 100 to 500.
        val fromTime = list[list.size-1].sTime
        val toTime = list[0].sTime
        // Marks every stored row of this chat and type inside the range with sync = 1 before the
        // insert.
        changeSync(fromTime,toTime,chatId, type)
        insertAllMediaGalleryData(list)
        // Rows in the range that the insert did not replace still carry sync = 1 and are deleted
        // here, so the range ends up holding only this batch, provided the new items do not
        // themselves have sync = 1.
        deleteUnsynced(fromTime, toTime, chatId, type)
    }

    @Query("DELETE FROM media_gallery_data WHERE ch_id = :chatId")
    fun deleteMediaGalleryDataForChat(chatId: String?)

    @Query("DELETE FROM media_data_sync WHERE ch_id = :chatId")
    fun deleteMediaSyncForChat(chatId: String?)

    @Transaction
    fun clearChatMedia(chatId: String?) {
        // Both deletes share one transaction, so they commit or roll back together.
        deleteMediaSyncForChat(chatId)
        deleteMediaGalleryDataForChat(chatId)
    }
}
