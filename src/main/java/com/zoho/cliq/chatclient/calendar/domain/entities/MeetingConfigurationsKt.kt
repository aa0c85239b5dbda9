/*
 * Compares meeting settings field by field instead of with ==, so two separately built settings
 * with the same values still match. The MeetingConfigurations check hands its two nested settings
 * to the StartScreenShare and AccessGridView checks and compares the rest directly;
 * recordingEnabled is left out.
 */
@file:JvmName("MeetingConfigurationsKt")

package com.zoho.cliq.chatclient.calendar.domain.entities

/**
 * StartScreenShare is not a data class, so its == compares references; this compares its three
 * flags instead.
 */
fun StartScreenShare.isEqual(startScreenShare: StartScreenShare): Boolean =
    this.coHost == startScreenShare.coHost &&
            this.orgMembers == startScreenShare.orgMembers &&
            this.externalUsers == startScreenShare.externalUsers

fun AccessGridView.isEqual(accessGridView: AccessGridView): Boolean =
    this.coHost == accessGridView.coHost &&
            this.orgMembers == accessGridView.orgMembers &&
            this.externalUsers == accessGridView.externalUsers

/**
 * For example, coHosts [b, a] and [a, b] match, but [a] and [a, a] do not, since sorting keeps
 * duplicates.
 */
fun MeetingConfigurations?.isEqual(meetingConfigurations: MeetingConfigurations?): Boolean {
    // Two absent settings match and one absent one never does, so both sides are non-null below.
    if (this == null && meetingConfigurations == null) return true
    if (this == null || meetingConfigurations == null) return false
    // Null and empty lists count as equal; otherwise both sides are sorted before comparing.
    return this.startScreenShare.isEqual(meetingConfigurations.startScreenShare)
            && this.accessGridView.isEqual(meetingConfigurations.accessGridView)
            && this.viewMeetingRecording == meetingConfigurations.viewMeetingRecording
            && this.byPassWaitingRoomForExternalUsers == meetingConfigurations.byPassWaitingRoomForExternalUsers
            && this.chatAccessForGuestUsers == meetingConfigurations.chatAccessForGuestUsers
            && this.editWhiteBoard == meetingConfigurations.editWhiteBoard
            && this.gestures == meetingConfigurations.gestures
            && this.chatType == meetingConfigurations.chatType
            && this.advancedReactions == meetingConfigurations.advancedReactions
            && (if (this.coHosts.isNullOrEmpty() && meetingConfigurations.coHosts.isNullOrEmpty()) true else (this.coHosts?.sorted() == meetingConfigurations.coHosts?.sorted()))
            && (if (this.speakers.isNullOrEmpty() && meetingConfigurations.speakers.isNullOrEmpty()) true else this.speakers?.sorted() == meetingConfigurations.speakers?.sorted())
}
