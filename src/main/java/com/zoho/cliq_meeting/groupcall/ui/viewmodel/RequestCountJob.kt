/*
 * Copies each emitted request count into the view model's state; skipped if the use case yields
 * null.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

internal class RequestCountJob(private val viewModel: ParticipantsListUIViewModel) {

    suspend operator fun invoke() {
        viewModel._getRequestCountUseCase()?.collect { count ->
            viewModel.requestCount.value = count
        }
    }
}
