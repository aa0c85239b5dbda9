/*
 * Reads and writes the chat_restrictions row for a chat, either once, giving null when absent, or
 * as LiveData that re-emits when the table changes.
 */
package com.zoho.cliq.chatclient.local.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zoho.cliq.chatclient.local.entities.ChatRestrictions

@Dao
interface ChatRestrictionsDao {

    /**
     * REPLACE makes an insert whose key already exists overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRestriction(chatRestrictions: ChatRestrictions)

    @Update
    fun updateRestrictions(chatRestrictions: ChatRestrictions)

    @Query("SELECT * FROM chat_restrictions WHERE chat_id=:chatId")
    fun getChatRestrictionData(chatId: String):ChatRestrictions?

    @Query("SELECT * FROM chat_restrictions WHERE chat_id=:chatId")
    fun observeChatRestrictionsData(chatId: String):LiveData<ChatRestrictions?>

}
