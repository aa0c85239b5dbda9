/*
 * Creates a new state flow for the chat search query, starting at null.
 */
package com.zoho.chat.calendar.ui.viewmodels

import kotlinx.coroutines.flow.MutableStateFlow

internal object ChatSearchStateInitializer : () -> MutableStateFlow<String?> {
    override fun invoke(): MutableStateFlow<String?> {
        return MutableStateFlow(null)
    }
}
