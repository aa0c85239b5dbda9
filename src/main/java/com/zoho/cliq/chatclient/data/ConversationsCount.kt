/*
 * Two counts kept apart: ordinary chats and threads.
 */
package com.zoho.cliq.chatclient.data

data class ConversationsCount(
    val chatsCount: Int,
    val threadsCount: Int
)
