/*
 * Two meeting kinds, chat and personal, as plain enum constants.
 */
package com.zoho.cliq_meeting.groupcall.domain.constants

enum class MeetingType {
    CHAT,PERSONAL
}
