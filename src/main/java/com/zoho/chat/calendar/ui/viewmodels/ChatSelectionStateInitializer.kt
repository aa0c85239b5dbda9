/*
 * Creates a separate state flow for the selected chat on each call, starting at null.
 */
package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.cliq.chatclient.data.Chat
import kotlinx.coroutines.flow.MutableStateFlow

internal object ChatSelectionStateInitializer : () -> MutableStateFlow<Chat?> {
    override fun invoke(): MutableStateFlow<Chat?> {
        return MutableStateFlow(null)
    }
}
