/*
 * Reads and updates channel rows: photo ids by chat id, the full table as a list, LiveData or
 * Flow, a single insert, and a role and permission update keyed on chat id.
 */
package com.zoho.cliq.chatclient.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.zoho.cliq.chatclient.database.entities.ChannelEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ChannelDao {

    /**
     * Room re-runs the caller-built query and pushes a new list whenever the channel table
     * changes.
     */
    @RawQuery(
        observedEntities = [ChannelEntity::class]
    )
    fun observeChannels(query: SupportSQLiteQuery): LiveData<List<ChannelEntity>>

    @Query("SELECT _id,OCID,CHATID,PHOTOID FROM zohochannel WHERE CHATID IN (:chIds)")
    fun getChannelPhotoIds(chIds: List<String>): List<ChannelEntity>

    @Query("SELECT _id,OCID,CHATID,PHOTOID FROM zohochannel WHERE CHATID IN (:chIds)")
    suspend fun getChannelPhotoIdsInSus(chIds: List<String>): List<ChannelEntity>

    /**
     * The default conflict strategy aborts, so inserting an existing key throws. On success it
     * returns the new row id.
     */
    @Insert
    suspend fun insertRoomChannel(channelEntity: ChannelEntity): Long

    @Query("SELECT * FROM zohochannel")
    suspend fun getAllChannels(): List<ChannelEntity>

    @Query("UPDATE zohochannel SET CURPERM=:curPerm, CURROLE=:curRole WHERE CHATID=:chatId")
    fun updateCurrentRoleAndPermission(curPerm:Int, curRole:Int, chatId:String)

    @Query("SELECT * FROM zohochannel")
    fun getAllChannelsAsLiveData(): LiveData<List<ChannelEntity>>

    @Query("SELECT * FROM zohochannel")
    fun getAllChannelsAsFlow(): Flow<List<ChannelEntity>>
}
