/*
 * Gives the first start-meeting step's preview one sample StartMeetingStep1Data with fixed texts,
 * a chat scope and empty selections.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingType
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingScope

class StartMeetingStep1PreviewData : PreviewParameterProvider<StartMeetingStep1Data>{
    /**
     * A single element yields a single preview; both toggles start true, unlike ModeCheckedState
     * and RecordCheckedState, which start false.
     */
    override val values: Sequence<StartMeetingStep1Data> = sequenceOf(
            StartMeetingStep1Data(
                topBarTitle = "Start meeting",
                topBarSubTitle = ".",
                meetingTitleLabel = "Title",
                meetingTitle = "#test_channel- 23 November",
                meetingScope = MeetingScope(MeetingType.CHAT, emptyList()),
                selectedCoHosts = mutableListOf(),
                selectedSpeakers = mutableListOf(),
                selectedParticipants = mutableListOf(),
                meetingMode = mutableStateOf(true),
                meetingRecord = mutableStateOf(true)
            )
        )
}
