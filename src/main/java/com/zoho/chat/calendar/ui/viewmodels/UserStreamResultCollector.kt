/*
 * Turns each emitted contact list into a Result: success for a non-empty list, or an empty state
 * whose message includes the search key.
 */
package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.contacts.Contact

import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapter for contacts repository Flow<List<Contact>> → Flow<Result<List<Contact>>>.
 */
internal class UserStreamResultCollector<T>(
    private val collector: FlowCollector<Result<List<Contact>>>,
    private val searchKey: String
) : FlowCollector<T> {
    /**
     * The unchecked cast assumes every value is a List<Contact>, as UserStreamResultFlow supplies.
     */
    override suspend fun emit(value: T) {
        val list = value as List<Contact>
        val result = if (list.isEmpty())
            Result.emptyState(UiText.DynamicString("No results found for $searchKey"))
        else
            Result.success(list)
        collector.emit(result)
    }
}
