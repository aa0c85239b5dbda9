/*
 * Gives conversation lists as a Flow of chats paired with a string map, and looks up a single
 * chat.
 */
package com.zoho.cliq.chatclient.chathistory.domain

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.data.Chat
import kotlinx.coroutines.flow.Flow
import java.util.Hashtable

interface ChatHistoryRepository {
    /**
     * The defaults mean no search filter and no practical limit.
     */
    fun getConversations(
        cliqUser: CliqUser,
        searchKey: String? = null,
        limit: Int = Int.MAX_VALUE
    ): Flow<Pair<List<Chat>, Hashtable<String, String>>>

    suspend fun getChat(cliqUser: CliqUser, chatId: String): Chat?
}
