/*
 * Declares the Room access to the calls_participants table, read by nrs_id: a Flow of one group's
 * participants newest first, a count computed in SQL, a bulk insert and a full clear.
 */
package com.zoho.cliq.chatclient.calls.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.cliq.chatclient.calls.data.local.entities.ParticipantsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ParticipantsDao {

    /**
     * Conflicting rows are skipped, so existing participant rows keep their stored values.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertParticipants(participantsEntities : List<ParticipantsEntity>)


    @Query("SELECT * FROM calls_participants WHERE nrs_id =:nrsId ORDER BY start_time DESC")
    fun getParticipants(nrsId: String): Flow<List<ParticipantsEntity>>


    @Query("SELECT Count(_id) FROM calls_participants WHERE  nrs_id = :nrsId ")
    fun getParticipantsCount(nrsId : String): Int

    @Query("DELETE FROM calls_participants ")
    fun clearParticipants()

}
