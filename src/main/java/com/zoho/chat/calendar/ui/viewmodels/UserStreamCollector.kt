package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.contacts.Contact

import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes each user search [Result] to the view model's user stream.
 */
internal class UserStreamCollector(
    private val viewModel: EventCreateOrUpdateViewModel
) : FlowCollector<Result<List<Contact>>> {
    override suspend fun emit(value: Result<List<Contact>>) {
        // This overwrites the stream's current value, so each result replaces the loading state or
        // any earlier result.
        viewModel._userStream.value = value
    }
}
