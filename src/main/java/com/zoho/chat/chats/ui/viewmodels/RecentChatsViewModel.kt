/*
 * Hilt-injected ViewModel that reads chat search history from ChatSearchHistoryRepo, either by
 * chat id or by a raw query string, and returns the entries as mutable lists.
 */
package com.zoho.chat.chats.ui.viewmodels

import androidx.lifecycle.ViewModel

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.LogMessage
import com.zoho.cliq.chatclient.chatsearchhistory.domain.ChatSearchHistoryRepo
import com.zoho.cliq.chatclient.chatsearchhistory.domain.entities.ChatSearchHistoryEntity

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class RecentChatsViewModel @Inject constructor(
    private val chatSearchHistoryRepo: ChatSearchHistoryRepo,
) : ViewModel() {
    init {
        LogMessage.v("RecentChatsViewModel init")
    }

    /**
     * A null result from the repository stays null; otherwise the entries are copied into a new
     * mutable list that the caller may change.
     */
    suspend fun getChatSearchHistory(cliqUser: CliqUser, chId: String): MutableList<ChatSearchHistoryEntity>? =
        chatSearchHistoryRepo.getChatSearchHistory(cliqUser, chId)?.toMutableList()

    suspend fun getChatSearchHistoryByRaw(cliqUser: CliqUser, query: String): MutableList<ChatSearchHistoryEntity>? =
        chatSearchHistoryRepo.getChatSearchHistoryByRaw(cliqUser, query)?.toMutableList()

}
