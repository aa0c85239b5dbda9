/*
 * An injectable suspend callable that asks the repository for the given user's muted chats and
 * returns the result unchanged.
 */
package com.zoho.cliq.chatclient.chathistory.domain.usecase

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo
import javax.inject.Inject

class GetMutedChatsUseCase @Inject constructor(
        private val chatHistoryRepo: ChatClientRepo
) {
    suspend operator fun invoke(cliqUser: CliqUser) = chatHistoryRepo.getMutedChats(cliqUser)
}
