/*
 * Makes a callback that sets the view model's searchOpen state to true.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

internal fun AddCohostOpenSearchAction(startMeetingViewModel: StartMeetingViewModel): () -> Unit = {
    startMeetingViewModel.searchOpen.value = true
}
