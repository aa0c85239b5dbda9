/*
 * Creates a new state flow for contacts, starting as a loading result with no data, so observers
 * see loading before any list arrives.
 */
package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.contacts.Contact
import kotlinx.coroutines.flow.MutableStateFlow

internal object UserStreamInitializer : () -> MutableStateFlow<Result<List<Contact>>> {
    override fun invoke(): MutableStateFlow<Result<List<Contact>>> {
        return MutableStateFlow(Result.loading(null))
    }
}
