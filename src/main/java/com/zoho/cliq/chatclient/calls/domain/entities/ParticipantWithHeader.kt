/*
 * Row for a participant list: an optional header, optional participant data and an optional count.
 */
package com.zoho.cliq.chatclient.calls.domain.entities

data class ParticipantWithHeader(
    val header: String?,
    val data: CallsParticipantData?,
    val count: Int?
)
