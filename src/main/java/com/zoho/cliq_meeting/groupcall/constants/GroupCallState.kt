/*
 * Enum of five group-call states; NONE has ordinal zero, CONNECTED ordinal four.
 */
package com.zoho.cliq_meeting.groupcall.constants

enum class GroupCallState {
    NONE,
    INCOMING_RINGING,
    JOINCONSENT,
    CONNECTING,
    CONNECTED,
}
