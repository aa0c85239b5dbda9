/*
 * Wraps the repository's chat search for one user in an injectable callable, and invoke passes all
 * three arguments through in the same order.
 */
package com.zoho.cliq.chatclient.chathistory.domain.usecase

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo
import javax.inject.Inject

class FindChatsByUserIdUseCase @Inject constructor(
        private val chatHistoryRepo: ChatClientRepo
) {
   suspend operator fun invoke(cliqUser: CliqUser, msgTitle: String, userId: String) = chatHistoryRepo.findChatsByUserId(cliqUser, msgTitle, userId)
}
