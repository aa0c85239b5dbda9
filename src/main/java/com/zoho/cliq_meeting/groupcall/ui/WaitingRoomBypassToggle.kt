package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.PermissionFormViewModel

fun waitingRoomBypassToggle(viewModel: PermissionFormViewModel): (Boolean) -> Unit {
    val func: (Boolean) -> Unit = {
        viewModel.setWaitingRoomBypassPermission(it)
        if (viewModel.viewType.value == "CONNECTED") {
            viewModel.setWaitingRoomBypassPermissionLoading(true)
        }
        viewModel.updatePermissions()
    }
    return func
}
