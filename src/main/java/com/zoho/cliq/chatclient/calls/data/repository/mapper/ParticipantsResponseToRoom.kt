/*
 * Turns remote participant records into local rows, giving each the caller's nrsId and replacing a
 * null name with "Undefined User".
 */
package com.zoho.cliq.chatclient.calls.data.repository.mapper

import com.zoho.cliq.chatclient.calls.data.local.entities.ParticipantsEntity
import com.zoho.cliq.chatclient.calls.data.remote.entities.ParticipantsRemoteData

/**
 * Keeps list order; an empty list maps to an empty list.
 */
fun List<ParticipantsRemoteData>.toParticipantsEntity(nrsId: String): List<ParticipantsEntity> = this.map { it.toParticipantsEntity(nrsId) }

// The entity's first (generated) key keeps its default value.
fun ParticipantsRemoteData.toParticipantsEntity(nrsId: String) = ParticipantsEntity(
    emailId = this.emailId,
    name = this.name ?: "Undefined User",
    startTime = this.startTime,
    endTime = this.endTime,
    role = this.role,
    nrsId = nrsId,
    id = this.id
)
