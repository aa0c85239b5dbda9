package com.zoho.cliq.chatclient.calendar.data

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Initializes the stream used to signal database changes.
 */
internal object DbChangesStreamInitializer : () -> MutableStateFlow<Int> {
    /**
     * Starts at 1. A StateFlow skips equal values, so each signal must change the number.
     */
    override fun invoke(): MutableStateFlow<Int> {
        return MutableStateFlow(1)
    }
}
