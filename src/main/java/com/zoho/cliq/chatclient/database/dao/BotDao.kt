/*
 * Reads bot rows by chat id, returning only the id, chat id and photo id columns, with one
 * blocking and one suspending form of the same query.
 */
package com.zoho.cliq.chatclient.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.zoho.cliq.chatclient.database.entities.BotEntity

@Dao
interface BotDao {
    @Query("SELECT _id,CHID,PHOTOID FROM bot WHERE CHID IN (:chIds)")
    fun getBotPhotoIds(chIds: List<String>): List<BotEntity>

    @Query("SELECT _id,CHID,PHOTOID FROM bot WHERE CHID IN (:chIds)")
    suspend fun getBotPhotoIdsInSus(chIds: List<String>): List<BotEntity>
}
