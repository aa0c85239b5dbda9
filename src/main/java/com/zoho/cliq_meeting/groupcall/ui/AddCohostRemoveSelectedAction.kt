/*
 * Makes a callback that removes the given user from the view model's temporary selection when
 * invoked.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.StartMeetingViewModel

internal fun AddCohostRemoveSelectedAction(startMeetingViewModel: StartMeetingViewModel, user: User): () -> Unit = {
    startMeetingViewModel.tempSelectedList.remove(user)
}
