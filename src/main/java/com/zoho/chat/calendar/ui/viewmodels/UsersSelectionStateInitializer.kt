/*
 * Creates a separate state flow for the selected contacts on each call, starting at null.
 */
package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.cliq.chatclient.contacts.Contact
import kotlinx.coroutines.flow.MutableStateFlow

internal object UsersSelectionStateInitializer : () -> MutableStateFlow<List<Contact>?> {
    override fun invoke(): MutableStateFlow<List<Contact>?> {
        return MutableStateFlow(null)
    }
}
