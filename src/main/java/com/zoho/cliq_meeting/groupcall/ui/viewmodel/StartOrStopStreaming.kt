package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import kotlinx.coroutines.CoroutineScope

// Shows the streaming bottom sheet
internal fun ParticipantsListUIViewModel.startOrStopStreaming(): suspend CoroutineScope.() -> Unit = {
    streamingSheetState.show()
}
