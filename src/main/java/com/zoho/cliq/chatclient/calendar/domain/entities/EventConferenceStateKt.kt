/*
 * Maps a conference state to the string resource for its button label.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.UiText

/**
 * JoinMeeting picks a join label and any other state a start label; within each, only
 * EventType.VideoMeeting gives the video text and every other type the audio text. For example,
 * StartMeeting with a non-video type shows start_audio_meeting.
 */
fun EventConferenceState.getButtonDisplayText() : UiText = if(this is EventConferenceState.JoinMeeting) {
    if(eventType is EventType.VideoMeeting) UiText.StringResource(R.string.join_video_meeting) else UiText.StringResource(R.string.join_audio_meeting)
} else {
    if(eventType is EventType.VideoMeeting) UiText.StringResource(R.string.start_video_meeting) else UiText.StringResource(R.string.start_audio_meeting)
}
