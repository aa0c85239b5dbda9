/*
 * Hands a query string built by the caller straight to the repository's history lookup; because
 * invoke does not suspend, it can be called outside a coroutine.
 */
package com.zoho.cliq.chatclient.chathistory.domain.usecase

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo
import javax.inject.Inject

class GetChatHistoryWithRawQueryUseCase @Inject constructor(
        private val chatHistoryRepo: ChatClientRepo
) {
   operator fun invoke(cliqUser: CliqUser, strQuery: String) = chatHistoryRepo.getChatHistories(cliqUser, strQuery)
}
