package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
 * SearchContactCollection
 *
 * For every search result, restarts the job that collects the participant map
 * and updates the participant list, loading, search and ring-all states.
 */

internal fun ParticipantsListUIViewModel.searchContactCollection(): suspend CoroutineScope.() -> Unit = {
    searchflow.collect {
        meetingLogD(log = "searchflow $it")
        // Cancel the previous collection so a slower result for an older query cannot overwrite
        // the current list.
        particiapantsDataCollectJob?.cancel()
        particiapantsDataCollectJob = launch(Dispatchers.IO) {
            _participantsListMapUseCase(searchQuery.value)?.collect {
                meetingLogD(log = "_participantsListMapUseCase $it")
                participantsData.value = it
                loadingState.value = false
                launch(Dispatchers.IO) {
                    // Counts participants across all groups; for example, groups of 15 and 8 give
                    // 23, which enables search and the ring-all confirmation.
                    searchEnabled.value =
                        (it.entries.sumOf { (_, value) -> value.size } > 20)
                    shouldAskRingAllConfirmation.value =
                        (it.entries.sumOf { (_, value) -> value.size } > 10)
                }
            }
        }
    }
}
