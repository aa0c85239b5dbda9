/*
 * Writes each emitted Boolean into the view model's muteAllSnackbarVisibleState, so the latest
 * emission always sets the visibility.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class MuteAllSnackBarStatusCollector(private val viewModel: ParticipantsListUIViewModel):FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.muteAllSnackbarVisibleState.value = value
    }

}
