/*
 * Wraps a contact-list flow so that collecting it passes each list through
 * UserStreamResultCollector, which turns it into a Result tagged with the same search key.
 */
package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.contacts.Contact

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapter for contacts repository Flow<List<Contact>> → Flow<Result<List<Contact>>>.
 */
internal class UserStreamResultFlow(
    private val flow: Flow<List<Contact>>,
    private val searchKey: String
) : Flow<Result<List<Contact>>> {
    /**
     * The wrapped flow is collected again on each collect call; this class keeps no buffer.
     */
    override suspend fun collect(collector: FlowCollector<Result<List<Contact>>>) {
        flow.collect(UserStreamResultCollector(collector, searchKey))
    }
}
