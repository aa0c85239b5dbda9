package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import com.zoho.av_core.AVResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// flatMapLatest transform: emits all results of the search for each new query
internal fun ParticipantsListUIViewModel.specialFlatMapLatest(): suspend FlowCollector<AVResult<Unit>>.(String) -> Unit = { query ->
    emitAll(searchQuery(query))
}
