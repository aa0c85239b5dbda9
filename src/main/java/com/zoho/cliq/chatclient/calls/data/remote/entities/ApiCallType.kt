/*
 * Maps each call category to the type or filter query string sent to the server.
 */
package com.zoho.cliq.chatclient.calls.data.remote.entities

enum class ApiCallType(val type: String) {
    All("all"),
    MissedCall("direct_call"),
    Meeting("audio_conference,video_conference"),
    MissedCallFilter("missed")
}
