package com.zoho.cliq.chatclient.local.daos

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.zoho.cliq.chatclient.local.entities.pin.PinnedThreadChatUnreadCount
import com.zoho.cliq.chatclient.utils.ThreadUtil
import kotlinx.coroutines.flow.Flow
import java.util.ArrayList
import java.util.Hashtable

@Dao
interface ThreadDataDao {

    /** Emits the number of stored threads, again on every change of thread_data. */
    @Query("SELECT COUNT(*) FROM thread_data")
    fun observeThreadsByCount(): Flow<Int>

    @Query("SELECT thread_chat_id, thread_unread_message_count FROM thread_data WHERE is_pinned=1")
    fun getPinnedThreadChatsUnreadCount(): Flow<List<PinnedThreadChatUnreadCount>>

    /** Threads of a chat-history sync, written in one transaction. */
    @Transaction
    suspend fun insertOrUpdateThreadGetChats(threadChats: ArrayList<Hashtable<String, Any>>) {
        ThreadUtil.insertOrUpdateThreadGetChats(null, threadChats)
    }

    /** Threads found by the message handlers, written in one transaction. */
    @Transaction
    suspend fun insertOrUpdateThreadHandleChats(threadChats: ArrayList<Hashtable<*, *>>) {
        ThreadUtil.insertOrUpdateThreadSyncMessageChats(null, threadChats)
    }
}
