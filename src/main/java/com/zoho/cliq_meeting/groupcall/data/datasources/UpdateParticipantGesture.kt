/*
 * Saves a gesture vote for a conference by turning the entry's raw value string into a GestureName
 * and passing it, with the entry key, to the local data source. Two entry points share the same
 * mapping: a repository extension that takes a special-reactions message and a plain function that
 * takes an offer-SDP response. Each of them uses its message's conference id.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.data.HandleSpecialReactionsMessage
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleOfferSdpMessage

internal suspend fun MeetingRepository.updateParticipantGesture(handleSpecialReactions: HandleSpecialReactionsMessage, entry: Map.Entry<String, String>) {
    localDataSource.updateParticipantsGesture(handleSpecialReactions.conferenceId, entry.key,
        when (entry.value) {
            "yes" -> GestureName.YES
            "no" -> GestureName.NO
            "fast" -> GestureName.FAST
            "slow" -> GestureName.SLOW
            "timeout" -> GestureName.TIMEOUT
            else -> {
                // The match is case-sensitive, so any other value falls back to NO_VOTE, for
                // example "Yes" or "maybe".
                GestureName.NO_VOTE
            }
        })
}

/**
 * Applies the same mapping as the extension above, but takes the repository as an argument and
 * reads the conference id from an offer-SDP response.
 */
internal suspend fun updateParticipantGesture(repository: MeetingRepository, response: HandleOfferSdpMessage, gesture: Map.Entry<String, String>) {
    repository.localDataSource.updateParticipantsGesture(response.conferenceId, gesture.key, when (gesture.value) {
        "yes" -> {
            GestureName.YES
        }

        "no" -> {
            GestureName.NO
        }

        "fast" -> {
            GestureName.FAST
        }

        "slow" -> {
            GestureName.SLOW
        }

        "timeout" -> {
            GestureName.TIMEOUT
        }

        else -> {
            GestureName.NO_VOTE
        }
    })
}
