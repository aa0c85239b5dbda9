/*
 * Kinds of requests a participant can make; NONE means no request.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.local.entity

/**
 * Participant request types
 */
enum class ParticipantRequestType {
    SPEAKER,
    SCREENSHARE,
    WHITEBOARD,
    KNOCK,
    EDIT_WHITEBOARD,
    NONE
}
