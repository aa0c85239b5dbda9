/*
 * Validates a mark-as-read request and runs the repository call on the IO dispatcher, returning
 * the repository's Result unchanged.
 */
package com.zoho.cliq.chatclient.chats.domain

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.data.ChatTasksRepoImpl
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkAsReadUseCase @Inject constructor(
    private val chatTasksRepository: ChatTasksRepoImpl
) {
    suspend operator fun invoke(cliqUser: CliqUser, chIds: List<String>): Result<Any?> {
        // A list over 500 ids throws rather than returning a failed Result; exactly 500 passes.
        if (chIds.size > 500) {
            throw IllegalArgumentException("chIds list size exceed max limit of 500.")
        }
        return withContext(Dispatchers.IO) {
            chatTasksRepository.markAsRead(cliqUser, chIds)
        }
    }
}
