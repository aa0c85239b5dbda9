/*
 * Injected use case that fetches thread chats for a string query by delegating to the repository.
 */
package com.zoho.cliq.chatclient.chathistory.domain.usecase

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo
import javax.inject.Inject

class QueryThreadChatsUseCase @Inject constructor(
    private val chatHistoryRepo: ChatClientRepo
) {
    /**
     * Passing a String selects the getThreadChats overload distinct from the Long fromTime one.
     */
    suspend operator fun invoke(
        cliqUser: CliqUser,
        query: String,
    ) = chatHistoryRepo.getThreadChats(cliqUser,query)
}
