/*
 * Whether recording is on, together with a user name string.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

data class RecordingInformation(
    val isRecording:Boolean,
    val userName:String
)
