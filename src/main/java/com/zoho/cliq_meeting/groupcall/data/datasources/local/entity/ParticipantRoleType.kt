package com.zoho.cliq_meeting.groupcall.data.datasources.local.entity

/**
 * Participant role types, available roles in the call
 */
object ParticipantRoleType {
    /**
     * Plain string constants, so roles are matched as raw text.
     */
    const val HOST = "host"
    const val COHOST = "co_host"
    const val MEMBER = "member"
    const val INVITEE = "invitee"
}
