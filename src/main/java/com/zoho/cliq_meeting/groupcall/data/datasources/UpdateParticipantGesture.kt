package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.data.HandleSpecialReactionsMessage

internal suspend fun MeetingRepository.updateParticipantGesture(handleSpecialReactions: HandleSpecialReactionsMessage, entry: Map.Entry<String, String>) {
    localDataSource.updateParticipantsGesture(handleSpecialReactions.conferenceId, entry.key,
        when (entry.value) {
            "yes" -> GestureName.YES
            "no" -> GestureName.NO
            "fast" -> GestureName.FAST
            "slow" -> GestureName.SLOW
            "timeout" -> GestureName.TIMEOUT
            else -> {
                // Matching is exact and case-sensitive, so any other value, including empty or
                // differently cased strings, becomes NO_VOTE.
                GestureName.NO_VOTE
            }
        })
}
