/*
 * Injected use case that passes a cliqUser and a Long fromTime to the repository's getThreadChats.
 */
package com.zoho.cliq.chatclient.chathistory.domain.usecase

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo
import javax.inject.Inject

class GetThreadChatsUseCase @Inject constructor(
    private val chatHistoryRepo: ChatClientRepo
) {
    /**
     * The Long argument selects a different getThreadChats overload from the String one in
     * QueryThreadChatsUseCase.
     */
    suspend operator fun invoke(
        cliqUser: CliqUser,
        fromTime: Long,
    ) = chatHistoryRepo.getThreadChats(cliqUser,fromTime)
}
