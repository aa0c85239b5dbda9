/*
 * Returns a handler that saves the waiting-room bypass choice and then asks the view model to
 * update permissions.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.PermissionFormViewModel

fun waitingRoomBypassToggle(viewModel: PermissionFormViewModel): (Boolean) -> Unit {
    val func: (Boolean) -> Unit = {
        viewModel.waitingRoomBypassPermission = it
        if (viewModel.viewType.value == "CONNECTED") {
            // Set only while viewType holds "CONNECTED", and before updatePermissions is called;
            // in other states this flag is left untouched.
            viewModel.waitingRoomBypassPermissionLoading = true
        }
        viewModel.updatePermissions()
    }
    return func
}
