/*
 * Pairs a requester's id and name with the kind of request made.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantRequestType

data class MeetingRequest(
    val id : String ,
    val name : String ,
    val requestType: ParticipantRequestType
)
