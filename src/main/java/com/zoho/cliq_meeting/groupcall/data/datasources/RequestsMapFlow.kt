/*
 * Wraps a flow of request-row lists as a cold flow of maps keyed by request kind. Nothing is read
 * from the source until collect is called, and each upstream list yields exactly one map.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.RequestsEntity
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingRequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps a Flow<List<RequestsEntity>> to a
 * Flow<Map<ParticipantRequestType, List<MeetingRequest>>> grouping requests by requestType.
 */
class RequestsMapFlow(private val flow: Flow<List<RequestsEntity>>) :
    Flow<Map<ParticipantRequestType, List<MeetingRequest>>> {
    override suspend fun collect(collector: FlowCollector<Map<ParticipantRequestType, List<MeetingRequest>>>) {
        flow.collect(RequestsMapCollector(collector))
    }
}
