/*
 * Loads every row of the chat members table in one suspending call, with no filter or order.
 */
package com.zoho.cliq.chatclient.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.zoho.cliq.chatclient.database.entities.ChatMemberEntity

@Dao
interface ChatMemberDao {

    @Query("SELECT * FROM zohochatmembers")
    suspend fun getAllChatMembers(): List<ChatMemberEntity>

}
