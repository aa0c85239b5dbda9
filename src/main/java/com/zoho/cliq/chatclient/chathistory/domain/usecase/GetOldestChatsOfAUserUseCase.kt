/*
 * Injected use case that returns the repository's oldest chats for one user, passing its arguments
 * straight through.
 */
package com.zoho.cliq.chatclient.chathistory.domain.usecase

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo
import javax.inject.Inject

class GetOldestChatsOfAUserUseCase @Inject constructor(
    private val chatHistoryRepo: ChatClientRepo
) {
    /**
     * The repository takes toTime before userId, so the arguments are reordered here.
     */
    suspend operator fun invoke(
        cliqUser: CliqUser,
        userId: String,
        toTime: Long,
    ) = chatHistoryRepo.getOldestChatsOfAUser(cliqUser,toTime,userId)
}
