/*
 * Suspending contract to mark listed chats read for one user.
 */
package com.zoho.cliq.chatclient.chats.domain

import com.zoho.cliq.chatclient.CliqUser

interface ChatTasksRepository {
    suspend fun markAsRead(
        cliqUser: CliqUser,
        chIds: List<String>
    ): Result<Any?>
}
