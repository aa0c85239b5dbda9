/*
 * One call participant record; only emailId and name may be null.
 */
package com.zoho.cliq.chatclient.calls.domain.entities

data class CallsParticipantData(
    val nrsId: String,
    val emailId: String?,
    val name: String?,
    val endTime: Long,
    val startTime: Long,
    val role: String,
    val id: String
)
