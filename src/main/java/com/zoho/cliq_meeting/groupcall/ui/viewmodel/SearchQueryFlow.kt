/*
 * Builds the flow body that searches invitees for a query, clears the loading flag on success or
 * error and emits that result; an empty query emits an error without searching.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.av_core.AVResult
import kotlinx.coroutines.flow.FlowCollector

internal fun ParticipantsListUIViewModel.searchQueryFlow(query: String): suspend FlowCollector<AVResult<Unit>>.() -> Unit = {
    if (query.isEmpty()) {
        emit(AVResult.error("Search Query is Empty"))
    } else {
        _fetchSearchInviteesUseCase(query, true)?.also {
            // Any other status, or a null result, emits nothing and leaves the loading flag
            // unchanged.
            when (it.status) {
                AVResult.Status.SUCCESS -> {
                    loadingState.value = false
                    emit(it)
                }

                AVResult.Status.ERROR -> {
                    loadingState.value = false
                    emit(it)
                }

                else -> it
            }
        }
    }
}
