/*
 * Two collectors push the current user's member type into ActiveSpeakerViewModel or
 * ParticipantsListUIViewModel. Both log every emission, including null, through the given scope.
 * They then store only non-null values, so a null leaves the last known type unchanged.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.constants.MemberType
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentMemberTypeCollector(
    private val scope: CoroutineScope,
    private val viewModel: ActiveSpeakerViewModel
) : FlowCollector<MemberType?> {

    override suspend fun emit(value: MemberType?) {
        // The log runs before the null check, so null emissions still show up in the log.
        scope.meetingLogD("_getCurrentUserMemberTypeUseCase $value")
        if (value != null) viewModel.currentMemberType.value = value
    }
}

/**
 * Collects current user member type from [ParticipantsListUIViewModel._getCurrentUserMemberTypeUseCase]
 * and forwards each emission to [ParticipantsListUIViewModel.currentMemberType].
 */

internal class ParticipantsListCurrentMemberTypeCollector(
    private val scope: CoroutineScope,
    private val viewModel: ParticipantsListUIViewModel
) : FlowCollector<MemberType?> {
    override suspend fun emit(value: MemberType?) {
        // As in the other collector, the log comes before the null filter.
        scope.meetingLogD("_getCurrentUserMemberTypeUseCase " + value)
        // Only non-null types replace the stored value.
        if (value != null) viewModel.currentMemberType.value = value
    }
}
