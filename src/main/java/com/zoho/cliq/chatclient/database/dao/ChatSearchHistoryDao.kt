/*
 * Loads every stored chat search history row in one suspending call, with no filter or ordering
 * applied.
 */
package com.zoho.cliq.chatclient.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.zoho.cliq.chatclient.chatsearchhistory.domain.entities.ChatSearchHistoryEntity

@Dao
interface ChatSearchHistoryDao {
    @Query("SELECT * FROM zohochatsearchhistory")
    suspend fun getAllChatSearchHistory():List<ChatSearchHistoryEntity>
}
