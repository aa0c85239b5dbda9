/*
 * Reads chat history rows and inserts them in batches. A raw query returns each message paired
 * with its version rows.
 */
package com.zoho.cliq.chatclient.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.zoho.cliq.chatclient.database.entities.MessageEntityWithMsgVersionEntity
import com.zoho.cliq.chatclient.database.entities.RoomChatHistoryMessageEntity

@Dao
interface ChatHistoryMessageDao {

    @RawQuery()
    fun getChatHistoryWithMsgVersion(query: SupportSQLiteQuery): List<MessageEntityWithMsgVersionEntity>

    /**
     * Returns each chat id once, however many of its rows have status 25.
     */
    @Query("SELECT DISTINCT CHATID FROM zohochathistorymessage WHERE STATUS = 25")
    suspend fun getFailedMsgIdsInSus(): List<String>

    @Query("SELECT DISTINCT CHATID FROM zohochathistorymessage WHERE STATUS = 25")
    fun getFailedMsgIds(): List<String>

    @Query("SELECT * FROM zohochathistorymessage")
    suspend fun getChatHistoryMsgChannels(): List<RoomChatHistoryMessageEntity>

    /**
     * Rows whose key already exists are skipped and get -1 in the returned id list, which follows
     * the input order.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChatHistoryMessage(message: Array<out RoomChatHistoryMessageEntity>): List<Long>
}
