/*
 * Stores the given gesture for a participant through localDataSource, passing this repository's
 * userID along with the participant id.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.GestureName

internal suspend fun MeetingRepository.updateGestureWithParticipant(
    participantId: String,
    gesture: GestureName
) {
    localDataSource.updateParticipantsGesture(participantId, userID, gesture)
}
