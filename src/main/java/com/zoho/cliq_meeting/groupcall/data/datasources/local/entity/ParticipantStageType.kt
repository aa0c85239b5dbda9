package com.zoho.cliq_meeting.groupcall.data.datasources.local.entity

/**
 * available types stage type of the participant
 */
object ParticipantStageType {
    /**
     * Lowercase string values; Kotlin string equality is case-sensitive.
     */
    const val USER = "user"
    const val SCREENSHARE = "screenshare"
    const val WHITEBOARD = "whiteboard"
}
