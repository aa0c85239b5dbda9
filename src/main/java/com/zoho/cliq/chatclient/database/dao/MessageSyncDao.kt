/*
 * Loads every row of the message sync table in one suspending call, unfiltered and unordered.
 */
package com.zoho.cliq.chatclient.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.zoho.cliq.chatclient.database.entities.MessageSyncEntity

@Dao
interface MessageSyncDao {

    @Query("SELECT * FROM messagesync")
    suspend fun getAllChatMembers(): List<MessageSyncEntity>

}
