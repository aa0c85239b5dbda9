package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentMemberTypeCollector(
    private val scope: CoroutineScope,
    private val viewModel: ActiveSpeakerViewModel
) : FlowCollector<MemberType> {

    /**
     * Logs every member type before storing it in currentMemberType, so the latest emission wins.
     */
    override suspend fun emit(value: MemberType) {
        meetingLogD(scope, "_getCurrentUserMemberTypeUseCase $value")
        viewModel.currentMemberType.value = value
    }
}
