package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.data.Chat

import java.util.Hashtable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a flow of chat lists with their paired table into a flow of [Result]s.
 */
internal class ChatStreamResultFlow(
    private val flow: Flow<Pair<List<Chat>, Hashtable<String, String>>>
) : Flow<Result<Pair<List<Chat>, Hashtable<String, String>>>> {
    override suspend fun collect(collector: FlowCollector<Result<Pair<List<Chat>, Hashtable<String, String>>>>) {
        // Each collect starts a fresh collection of the wrapped flow and maps every emission in
        // order through a new collector.
        flow.collect(ChatStreamResultCollector(collector))
    }
}
