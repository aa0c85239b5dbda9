/*
 * Copies each emitted conversations result, a chat list paired with a string table, into the view
 * model's chat stream state, so the latest emission replaces the earlier one.
 */
package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.data.Chat
import java.util.Hashtable
import kotlinx.coroutines.flow.FlowCollector

class ChatStreamCollector(private val viewModel: EventCreateOrUpdateViewModel)  : FlowCollector<Result<Pair<List<Chat>,Hashtable<String,String>>>>{
    override suspend fun emit(value: Result<Pair<List<Chat>,Hashtable<String,String>>>) {
        viewModel._chatStream.value = value
    }
}
