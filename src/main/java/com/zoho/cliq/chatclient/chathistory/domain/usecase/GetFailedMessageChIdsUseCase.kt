/*
 * A wrapper around the repository's lookup of failed message ids for one user; it does not
 * suspend, so it can be called outside a coroutine.
 */
package com.zoho.cliq.chatclient.chathistory.domain.usecase

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.domain.ChatClientRepo
import javax.inject.Inject

class GetFailedMessageChIdsUseCase @Inject constructor(
        private val chatHistoryRepo: ChatClientRepo
){
   operator fun invoke(cliqUser: CliqUser) = chatHistoryRepo.getFailedMsgIds(cliqUser)
}
