/*
 * Injected use case that asks the repository for the cliqUser's pinned chats and returns whatever
 * it yields.
 */
package com.zoho.cliq.chatclient.chathistory.domain.usecase

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo
import javax.inject.Inject

class GetPinnedChatsUseCase @Inject constructor(
    private val chatHistoryRepo: ChatClientRepo
) {
    suspend operator fun invoke(
        cliqUser: CliqUser
    ) = chatHistoryRepo.getPinnedChats(cliqUser)
}
