/*
 * Chooses how mention suggestions load for a typed trigger character, running on the IO dispatcher
 * and only while the coroutine is still active. An '@' with a search query filters participants
 * locally when the loaded data allows it, and otherwise fetches from the server. An '@' without a
 * query refreshes participant data and fetches the full list when that data is missing, cannot be
 * paged further or is not synced. Any other character goes to the passed superclass handler.
 */
package com.zoho.chat.chats.ui.viewmodels

import android.text.Editable

import androidx.lifecycle.viewModelScope

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.domain.Chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private class HandleMentionsTask(
    private val mentionedChar: Char,
    private val viewModel: ChannelChatSuggestionViewModel,
    private val query: String,
    private val cliqUser: CliqUser,
    private val chatId: String,
    private val editable: Editable,
    private val chat: Chat,
    // The superclass implementation of handleChannelSuggestion, bypassing the view model's override.
    private val superChannelSuggestion: suspend (Char, String, CliqUser, String, Editable, Chat) -> Unit) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            if (this.isActive) {
                if (mentionedChar == '@') {
                    if (!viewModel.searchQuery.isNullOrEmpty()) {
                        val data = viewModel.channelMemberSyncData
                        if (data != null && data.sync && data.hasCompleteData) {
                            viewModel.handleSearchParticipants(query)
                            return@withContext
                        } else if (!viewModel.searchQuery.isNullOrEmpty() && !viewModel.fullyLoadedSearchKey.isNullOrEmpty() &&
                            viewModel.searchQuery?.startsWith(viewModel.fullyLoadedSearchKey ?: "") == true) {
                            // Reached when the query begins with the fully loaded key, for example
                            // "ann" after "an", so the results already loaded cover it.
                            viewModel.handleSearchParticipants(query)
                            return@withContext
                        }

                        viewModel.dispatchLoadingState()
                        if (viewModel.hasMoreTeamMemberSearchResultToLoad(true)) {
                            // Team member paging runs in the view model's scope, so it is not
                            // awaited and runs alongside the participant fetch below.
                            viewModel.viewModelScope.launch {
                                val nextToken = viewModel.channelMemberSuggestionCacheImpl.getNextToken(viewModel.searchQuery)
                                viewModel.fetchTeamMembers(viewModel.searchQuery,nextToken)
                            }
                        }
                        viewModel.fetchChannelParticipants(query,null)
                        return@withContext
                    }

                    viewModel.handleChannelParticipantData()
                    val data = viewModel.channelMemberSyncData
                    // Fetches from scratch when there is no sync data, or when the data is
                    // incomplete and has no next token to continue from.
                    if (data == null || (!data.hasCompleteData && data.nextToken.isNullOrEmpty())) {
                        viewModel.dispatchLoadingState()
                        viewModel.fetchChannelParticipants(null,null)
                        return@withContext
                    }

                    // Data that is complete or can still be paged is fetched again if it is not
                    // synced.
                    if (!data.sync) {
                        viewModel.fetchChannelParticipants(null,null)
                        return@withContext
                    }
                } else {
                    superChannelSuggestion(mentionedChar, query, cliqUser, chatId, editable, chat)
                }
            }
        }
    }
}
