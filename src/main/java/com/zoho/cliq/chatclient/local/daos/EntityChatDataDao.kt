/*
 * Maps chats to entity chat ids: list all rows for an entity id, find the entity id for a chat id
 * (null when none matches), or store a mapping, overwriting on key conflict.
 */
package com.zoho.cliq.chatclient.local.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.cliq.chatclient.local.entities.EntityChatData

@Dao
interface EntityChatDataDao {

    @Query("SELECT * FROM entity_chat_data WHERE entity_chat_id=:entityId")
    fun getEntityDataFromEntityId(entityId:String): List<EntityChatData>

    @Query("SELECT entity_chat_id FROM entity_chat_data WHERE chat_id=:chatId")
    fun getEntityIdFromChatId(chatId:String): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEntityChatData(entityChatData: EntityChatData)


}
