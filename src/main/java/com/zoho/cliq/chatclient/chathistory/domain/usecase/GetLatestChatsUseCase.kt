/*
 * An injectable suspend callable that passes fromTime through to the repository's latest-chats
 * query and returns the result unchanged.
 */
package com.zoho.cliq.chatclient.chathistory.domain.usecase

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo
import javax.inject.Inject

class GetLatestChatsUseCase @Inject constructor(
        private val chatHistoryRepo: ChatClientRepo
) {
    suspend operator fun invoke(cliqUser: CliqUser, fromTime: Long) =
            chatHistoryRepo.getLatestChats(cliqUser, fromTime)
}
