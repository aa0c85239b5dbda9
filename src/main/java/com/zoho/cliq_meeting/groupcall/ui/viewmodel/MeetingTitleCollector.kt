/*
 * Delivers meeting title strings to two view models. The active speaker one gets the raw text,
 * while the start meeting one wraps it for an editable text field.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.FlowCollector


internal class MeetingTitleCollector(
    private val viewModel: ActiveSpeakerViewModel
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        viewModel.meetingTitle.value = value
    }
}

class StartMeetingTitleCollector(
    private val model: StartMeetingViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The caret is collapsed at value.length, after the last character; for example "Standup"
        // gives TextRange(7).
        model.meetingTitle = TextFieldValue(
            text = value,
            selection = TextRange(value.length)
        )
    }
}
