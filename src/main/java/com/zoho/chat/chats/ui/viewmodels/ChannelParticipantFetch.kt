/*
 * Loads one page of channel participants after a 50 ms pause, using plain paging when searchKey is
 * null or empty and channel-scoped search otherwise. Both paths answer through repository
 * callbacks. Each callback first checks that the scope is still active. It then updates the view
 * model's token and list state and calls a handle method to refresh the suggestions.
 */
package com.zoho.chat.chats.ui.viewmodels

import com.zoho.cliq.chatclient.channel.data.mappers.toMentionSuggestionEntity
import com.zoho.cliq.chatclient.chats.domain.ChannelChat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Fetches a page of participants for [chatData]; empty [searchKey] uses plain
 * participant paging, non-empty uses channel-scoped participant search.
 */
internal suspend fun ChannelChatSuggestionViewModel.fetchChannelParticipantsPage(
    scope: CoroutineScope,
    searchKey: String?,
    nextSetToken: String?
) {
    // Short delay before fetching.
    delay(50)

    val repository = channelsRepository
    // The !! throws if chatData is null, so a chat must be set before this runs.
    val chid = chatData!!.chid
    if (searchKey.isNullOrEmpty()) {
        repository.fetchChannelParticipants(
            chid,
            nextSetToken,
            { resultToken ->
                if (scope.isActive) {
                    // The token is cleared only when the returned token equals the one already
                    // held. Any other returned token leaves currentNextToken unchanged.
                    if (currentNextToken == resultToken) {
                        currentNextToken = null
                    }
                    handleChannelParticipantData()
                }
            }
        )
    } else {
        // The search needs the channel id, so chatData must be a ChannelChat on this path, or the
        // cast throws.
        val chatObj = chatData as ChannelChat
        repository.searchChannelParticipants(
            chid,
            chatObj.channelid,
            searchKey,
            nextSetToken,
            { query, resultToken, users ->
                if (!scope.isActive) return@searchChannelParticipants
                // Drops replies for a query that no longer equals searchQuery, so a slow older
                // search is not appended.
                if (searchQuery != query) return@searchChannelParticipants

                if (users != null) {
                    val mapped = users.toMentionSuggestionEntity(chid)
                    // Prefix checks are case-sensitive while the contains checks ignore case. For
                    // query "an", "ann" gets -1 on the first key but "Anu" gets 1, so "ann" sorts
                    // first.
                    if (mapped != null) {
                        // Name prefix matches first, then name contains, then email
                        // prefix, then email contains.
                        mapped.sortWith(
                            compareBy(
                                { if (it.dName?.startsWith(query) == true) -1 else 1 },
                                { if (it.dName?.contains(query, ignoreCase = true) == true) -1 else 1 },
                                { if (it.email?.startsWith(query) == true) -1 else 1 },
                                { if (it.email?.contains(query, ignoreCase = true) == true) -1 else 1 }
                            )
                        )
                        // Pages of one query accumulate here, and each page is sorted only within
                        // itself.
                        searchList.addAll(mapped)
                    }
                }
                searchNextToken = resultToken

                // A null or empty token marks the last page, so the whole list is saved under its
                // query.
                if (resultToken.isNullOrEmpty()) {
                    fullyLoadedSearchKey = query
                    fullyLoadedSearchList.clear()
                    fullyLoadedSearchList.addAll(searchList)
                }
                // Runs for every reply that passes both checks, even when users is null.
                handleSearchParticipants(query)
            }
        )
    }
}
