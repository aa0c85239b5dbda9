/*
 * Eight call kinds, each holding a string code in type; only DirectCall's code starts with a
 * capital letter.
 */
package com.zoho.cliq.chatclient.calls.domain.entities

enum class CallTypes(val type: String) {
    AudioMeeting("audio_conference"),
    VideoMeeting("video_conference"),
    Broadcast("assembly"),
    Meeting("meeting"),

    AudioCall("audio"),
    VideoCall("video"),
    DirectCall("DirectCall"),
    ScreenShare("screen_with_media")
}
