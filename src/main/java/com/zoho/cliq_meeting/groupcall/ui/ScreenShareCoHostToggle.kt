/*
 * Returns a handler that toggles the co-host access entry in screenShareAccess, removing it when
 * present and adding it when absent, whatever Boolean is passed.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.domain.entities.ScreenShareAndGridViewPermissions
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.PermissionFormViewModel

fun screenShareCoHostToggle(viewModel: PermissionFormViewModel): (Boolean) -> Unit {
    val func: (Boolean) -> Unit = {
        it.let {
            // Example: starting without the entry, a first call adds it and a second call removes
            // it.
            if(viewModel.screenShareAccess.contains(ScreenShareAndGridViewPermissions.CoHost.access))
                viewModel.screenShareAccess.remove(ScreenShareAndGridViewPermissions.CoHost.access)
            else viewModel.screenShareAccess.add(ScreenShareAndGridViewPermissions.CoHost.access)
        }
    }
    return func
}
