/*
 * Maps each emitted participant to a display name: the localized "you" string when its id matches
 * the repository's user id, otherwise its name.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity

import kotlinx.coroutines.flow.FlowCollector

internal class CurrentSpeakingUserCollector(private val collector: FlowCollector<String?>, private val repository: MeetingRepository) : FlowCollector<ParticipantsEntity?> {
    override suspend fun emit(value: ParticipantsEntity?) {
        collector.emit(
            if (value?.id == repository.userID) {
                CliqMeeting.context.getString(R.string.meeting_you_text)
            } else {
                value?.name
            }
        )
    }

}
