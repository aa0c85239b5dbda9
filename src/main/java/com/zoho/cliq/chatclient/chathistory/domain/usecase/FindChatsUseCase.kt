/*
 * An injectable callable that forwards a chat search by message title to the repository; as a
 * suspend operator, it must be called from a coroutine.
 */
package com.zoho.cliq.chatclient.chathistory.domain.usecase

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo
import javax.inject.Inject

class FindChatsUseCase @Inject constructor(
        private val chatHistoryRepo: ChatClientRepo
) {
   suspend operator fun invoke(cliqUser: CliqUser, msgTitle: String) = chatHistoryRepo.findChats(cliqUser, msgTitle)
}
