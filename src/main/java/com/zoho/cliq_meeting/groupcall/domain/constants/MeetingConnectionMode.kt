/*
 * Enumerates four meeting connection modes: audio, video, data channel and screen.
 */
package com.zoho.cliq_meeting.groupcall.domain.constants

enum class MeetingConnectionMode{
    AUDIO,VIDEO,DATACHANNEL,SCREEN
}
