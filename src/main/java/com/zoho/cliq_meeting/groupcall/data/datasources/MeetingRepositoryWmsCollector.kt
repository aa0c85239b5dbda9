/*
 * Collects WMS messages and holds the coroutine scope it was given. It is private, so only this
 * file can create it, and each message it receives changes no state.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.websocket.WmsMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

private class MeetingRepositoryWmsCollector(
    private val scope: CoroutineScope
) : FlowCollector<WmsMessage> {
    override suspend fun emit(value: WmsMessage) {
        // Incoming messages are accepted without further handling.
        runCatching {
        }
    }
}
