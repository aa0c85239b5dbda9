/*
 * Forwards each emitted count downstream minus seven, so 10 becomes 3; the Any? overload casts to
 * Int and delegates to the Int overload.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class NonStageParticipantsCounter(private val collector: FlowCollector<Int>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        emit(value as Int)
    }

    suspend fun emit(count: Int) {
        collector.emitAll(flow { emit(count - 7) })
    }
}
