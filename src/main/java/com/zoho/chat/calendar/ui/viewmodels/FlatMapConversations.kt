/*
 * Loads conversations for the event screen by first marking the chat stream as loading and then
 * forwarding the repository's conversation pages, each wrapped as a result, to the given
 * collector.
 */
package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.data.Chat
import java.util.Hashtable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun EventCreateOrUpdateViewModel.flatMapConversations(
    flowCollector: FlowCollector<Result<Pair<List<Chat>,Hashtable<String,String>>>>,
    chatID: String?
) {
    // Setting loading first, with no data, means observers see a loading state while the
    // repository fetch is still running.
    _chatStream.value = Result.loading(null)
    // This call suspends until the repository flow finishes, and it forwards every page in order.
    flowCollector.emitAll(
        chatsRepository.getConversations(
            cliqUser,
            chatID,
            100
        ).mapConversations()
    )
}

/** Wraps each conversations page as a [Result]: an empty list becomes the empty state. */
internal fun Flow<Pair<List<Chat>, Hashtable<String, String>>>.mapConversations(): Flow<Result<Pair<List<Chat>, Hashtable<String, String>>>> =
    ChatStreamResultFlow(this)
