/*
 * Loads all message version rows in one suspending call, with no filter or ordering applied.
 */
package com.zoho.cliq.chatclient.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.zoho.cliq.chatclient.database.entities.MessageVersionEntity

@Dao
interface MessageVersionDao {

    @Query("SELECT * FROM messageversion")
    suspend fun getAllMessageVersions(): List<MessageVersionEntity>

}
