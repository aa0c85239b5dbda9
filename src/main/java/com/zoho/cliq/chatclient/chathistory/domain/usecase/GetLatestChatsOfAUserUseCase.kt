/*
 * Forwards a request for one user's latest chats to the repository.
 */
package com.zoho.cliq.chatclient.chathistory.domain.usecase

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo
import javax.inject.Inject

class GetLatestChatsOfAUserUseCase @Inject constructor(
        private val chatHistoryRepo: ChatClientRepo
) {
    suspend operator fun invoke(cliqUser: CliqUser, userId: String, fromTime: Long) =
            chatHistoryRepo.getLatestChatsOfAUser(cliqUser, fromTime, userId)
}
