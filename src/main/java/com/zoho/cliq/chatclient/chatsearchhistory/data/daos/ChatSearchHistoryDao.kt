/*
 * Room DAO over the zohochatsearchhistory table, offering caller-built raw queries and a lookup by
 * chat id.
 */
package com.zoho.cliq.chatclient.chatsearchhistory.data.daos

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.zoho.cliq.chatclient.chatsearchhistory.domain.entities.ChatSearchHistoryEntity

@Dao
interface ChatSearchHistoryDao {

    @RawQuery()
    suspend fun getChatSearchHistories(query: SupportSQLiteQuery): List<ChatSearchHistoryEntity>


    /**
     * Matches chatId against ACTPARTSENDERID, newest LMTIME first; an unknown id yields an empty
     * list.
     */
    @Query("SELECT * FROM zohochatsearchhistory WHERE ACTPARTSENDERID = :chatId ORDER BY LMTIME DESC")
    suspend fun getChatSearchHistoryByChId(chatId : String): List<ChatSearchHistoryEntity>

}
