/*
 * Keeps the view model's waitingRommStatus field equal to the latest waiting-room status the flow
 * has emitted.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.domain.constants.WaitingRoomStatus
import kotlinx.coroutines.flow.FlowCollector

internal class WaitingRoomStatusCollector(private val viewModel: StartMeetingViewModel) :
    FlowCollector<WaitingRoomStatus> {

    override suspend fun emit(value: WaitingRoomStatus) {
        viewModel.waitingRommStatus = value
    }
}
