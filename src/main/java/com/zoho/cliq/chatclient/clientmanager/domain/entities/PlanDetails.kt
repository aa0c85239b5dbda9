/*
 * Holds a group call participant limit and six feature flags as one immutable value with
 * data-class equality and copy.
 */
package com.zoho.cliq.chatclient.clientmanager.domain.entities

data class PlanDetails(
    val groupCallParticipantLimit: Int,
    val isGroupCallStreamingAllowed: Boolean,
    val isExternalChannelAllowed: Boolean,
    val isGroupCallRecordingAllowed: Boolean,
    val isPrimeTimeAssemblyAllowed: Boolean,
    val isTeamChannelAllowed: Boolean,
    val isDisableHistoryAllowed: Boolean,
)
