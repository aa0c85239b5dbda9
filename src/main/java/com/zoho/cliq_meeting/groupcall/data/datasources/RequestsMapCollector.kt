/*
 * Buckets each emitted list of request rows by request kind and passes the map downstream. The
 * request name is compared with fixed lowercase words. A name that matches none of them goes into
 * the NONE bucket rather than being dropped. Each incoming list gets a new map. Unlike the
 * participant grouping, the map is not sorted: mutableMapOf keeps kinds in first-seen order.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.RequestsEntity
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingRequest

import java.util.Locale

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that transforms the List<RequestsEntity> into Map<ParticipantRequestType, List<MeetingRequest>>
 */
class RequestsMapCollector(private val collector: FlowCollector<Map<ParticipantRequestType, List<MeetingRequest>>>) :
    FlowCollector<List<RequestsEntity>> {
    override suspend fun emit(value: List<RequestsEntity>) {
        val groupedData = mutableMapOf<ParticipantRequestType, MutableList<MeetingRequest>>()
        value.forEach { requestModel ->
            val requestType = when {
                // The comparison is case-sensitive against the lowercased constant, so "Knock" or
                // "KNOCK" maps to NONE and only "knock" maps to KNOCK.
                requestModel.requestName == "KNOCK".lowercase(Locale.ROOT) -> ParticipantRequestType.KNOCK
                requestModel.requestName == "SCREENSHARE".lowercase(Locale.ROOT) -> ParticipantRequestType.SCREENSHARE
                requestModel.requestName == "SPEAKER".lowercase(Locale.ROOT) -> ParticipantRequestType.SPEAKER
                requestModel.requestName == "WHITEBOARD".lowercase(Locale.ROOT) -> ParticipantRequestType.WHITEBOARD
                requestModel.requestName == "EDIT_WHITEBOARD".lowercase(Locale.ROOT) -> ParticipantRequestType.EDIT_WHITEBOARD
                else -> ParticipantRequestType.NONE
            }
            // The bucket key and each request's requestType come from two identical when chains,
            // so they agree. Editing one chain without the other would file requests under a key
            // that does not match their own type.
            groupedData.getOrPut(requestType){ mutableListOf<MeetingRequest>() }.apply {
                add(
                    MeetingRequest(
                        id = requestModel.userId,
                        name = requestModel.userName,
                        requestType = when {
                            requestModel.requestName == "KNOCK".lowercase(Locale.ROOT) -> ParticipantRequestType.KNOCK
                            requestModel.requestName == "SCREENSHARE".lowercase(Locale.ROOT) -> ParticipantRequestType.SCREENSHARE
                            requestModel.requestName == "SPEAKER".lowercase(Locale.ROOT) -> ParticipantRequestType.SPEAKER
                            requestModel.requestName == "WHITEBOARD".lowercase(Locale.ROOT) -> ParticipantRequestType.WHITEBOARD
                            requestModel.requestName == "EDIT_WHITEBOARD".lowercase(Locale.ROOT) -> ParticipantRequestType.EDIT_WHITEBOARD
                            else -> ParticipantRequestType.NONE
                        }
                    )
                )
            }
        }
        // Kinds with no requests are absent from the map rather than mapped to empty lists, and an
        // empty input list emits an empty map.
        collector.emit(groupedData)
    }
}
