/*
 * Injected use case that forwards a cliqUser and toTime to the repository's getOldestChats and
 * returns its result unchanged.
 */
package com.zoho.cliq.chatclient.chathistory.domain.usecase

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo
import javax.inject.Inject

class GetOldestChatsUseCase @Inject constructor(
    private val chatHistoryRepo: ChatClientRepo
) {
    /**
     * As a suspend operator, the instance is called like a function from a coroutine.
     */
    suspend operator fun invoke(
        cliqUser: CliqUser,
        toTime: Long,
    ) = chatHistoryRepo.getOldestChats(cliqUser,toTime)
}
