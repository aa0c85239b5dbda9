/*
 * Holds one participant's identity, role text, mic, camera, hold, speaking and ringing flags,
 * audio weight and gesture as read-only values.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

data class MeetingParticipant(
    val id: String,
    val name: String,
    val description: String?,
    val userType: UserType,
    val role: String,
    val micStatus: Boolean,
    val cameraStatus: Boolean,
    val holdStatus: Boolean,
    val speaking: Boolean,
    val isRinging: Boolean,
    val audioWeight: Int,
    val gesture: String,
)
