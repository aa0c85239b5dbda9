package com.zoho.cliq_meeting.groupcall.ui.viewmodel

internal suspend fun AddAsDeviceViewModel.collectParticipantsCount() {
    _getParticipantsCount.invoke()?.collect {
        // Adds one to the reported count, e.g. 3 emitted shows 4.
        participantsCount.value = it + 1
    }
}
