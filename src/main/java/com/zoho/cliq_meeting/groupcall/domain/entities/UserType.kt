package com.zoho.cliq_meeting.groupcall.domain.entities

/**
 * Enum representing the type of the user in the Meeting.
 */
enum class UserType {
    /**
     * ACTIVE and SILENT are the only two user types.
     */
    ACTIVE,
    SILENT
}
