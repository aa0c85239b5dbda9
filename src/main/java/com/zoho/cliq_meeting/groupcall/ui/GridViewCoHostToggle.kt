/*
 * Returns a handler that flips the co-host access entry in the view model's gridViewAccess, adding
 * it when absent and removing it when present.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.domain.entities.ScreenShareAndGridViewPermissions
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.PermissionFormViewModel

fun gridViewCoHostToggle(viewModel: PermissionFormViewModel): (Boolean) -> Unit {
    val func: (Boolean) -> Unit = {
        it.let {
            // The passed Boolean is not read; current membership alone picks the branch.
            if(viewModel.gridViewAccess.contains(ScreenShareAndGridViewPermissions.CoHost.access))
                viewModel.gridViewAccess.remove(ScreenShareAndGridViewPermissions.CoHost.access)
            else viewModel.gridViewAccess.add(ScreenShareAndGridViewPermissions.CoHost.access)
        }
    }
    return func
}
