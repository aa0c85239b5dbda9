package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.data.Chat

import java.util.Hashtable

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each chat list with its paired table to a [Result]; an empty chat list gives an empty state.
 * Internal: used by [ChatStreamResultFlow].
 */
internal class ChatStreamResultCollector<T>(
    private val collector: FlowCollector<Result<Pair<List<Chat>, Hashtable<String, String>>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: a value that is not a Pair throws ClassCastException here, and element
        // types are only checked when used.
        val pair = value as Pair<List<Chat>, Hashtable<String, String>>
        // Only the chat list decides this, so a filled table with no chats still gives the empty
        // state.
        val result = if (pair.first.isEmpty())
            Result.emptyState(UiText.DynamicString(""))
        else
            Result.success(pair)
        collector.emit(result)
    }
}
