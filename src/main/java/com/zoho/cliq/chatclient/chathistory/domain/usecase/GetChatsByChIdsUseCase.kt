/*
 * Forwards a string of chat ids to the repository's lookup by chat ids; the string is passed on as
 * is, with no splitting or checks here.
 */
package com.zoho.cliq.chatclient.chathistory.domain.usecase

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo
import javax.inject.Inject

class GetChatsByChIdsUseCase @Inject constructor(
        private val chatHistoryRepo: ChatClientRepo
) {
    suspend operator fun invoke(cliqUser: CliqUser, chIds: String) = chatHistoryRepo.getChatsByChatIds(cliqUser, chIds)
}
