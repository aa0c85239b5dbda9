/*
 * Returns a handler that flips the external-user access entry in gridViewAccess each time it runs,
 * so two calls in a row restore the original contents.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.domain.entities.ScreenShareAndGridViewPermissions
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.PermissionFormViewModel

fun gridViewExternalUserToggle(viewModel: PermissionFormViewModel): (Boolean) -> Unit {
    val func: (Boolean) -> Unit = {
        it.let{
            // Checking before adding means this path never adds a second copy of the entry.
            if(viewModel.gridViewAccess.contains(ScreenShareAndGridViewPermissions.ExternalUser.access))
                viewModel.gridViewAccess.remove(ScreenShareAndGridViewPermissions.ExternalUser.access)
            else  viewModel.gridViewAccess.add(ScreenShareAndGridViewPermissions.ExternalUser.access)
        }
    }
    return func
}
