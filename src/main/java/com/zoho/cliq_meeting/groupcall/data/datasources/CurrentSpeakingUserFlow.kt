/*
 * Turns a participant flow into a flow of speaker display names; each collect subscribes upstream
 * once through a new CurrentSpeakingUserCollector that writes into the caller's collector.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentSpeakingUserFlow(private val upstream: Flow<ParticipantsEntity?>, private val repository: MeetingRepository) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(CurrentSpeakingUserCollector(collector, repository))
    }
}
