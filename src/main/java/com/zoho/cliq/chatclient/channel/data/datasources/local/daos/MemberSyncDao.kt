/*
 * Room data access for per-chat member sync rows: a chat's row can be watched or read once,
 * replaced whole on insert, deleted, or marked unsynced.
 */
package com.zoho.cliq.chatclient.channel.data.datasources.local.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.cliq.chatclient.channel.data.datasources.local.entities.MemberSyncEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MemberSyncDao {

    /**
     * The Flow emits again whenever the table changes, and emits null while no row exists for the
     * chat.
     */
    @Query("SELECT * FROM member_sync_entity WHERE chatId=:chatId LIMIT 1")
    fun getChannelMemberSync(chatId:String): Flow<MemberSyncEntity?>

    @Query("SELECT * FROM member_sync_entity WHERE chatId=:chatId LIMIT 1")
    suspend fun getMemberSync(chatId:String): MemberSyncEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateMemberSync(memberSyncEntity: MemberSyncEntity)

    @Query("DELETE FROM member_sync_entity WHERE chatId=:chatId")
    fun deleteMemberSync(chatId:String)

    /**
     * Clears the sync flag on every row but keeps each row's nextToken and hasCompleteData.
     */
    @Query("UPDATE member_sync_entity SET sync=0")
    fun invalidateSync()

    @Query("UPDATE member_sync_entity SET sync=0 WHERE chatId =:chatId")
    fun invalidateSync(chatId: String)
}
