/*
 * Sets a participant's gesture to GestureName.NO_VOTE through localDataSource, passing this
 * repository's userID along with the participant id.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.GestureName

internal suspend fun MeetingRepository.updateGestureWithNoVote(participantId: String) {
    localDataSource.updateParticipantsGesture(participantId, userID, GestureName.NO_VOTE)
}
