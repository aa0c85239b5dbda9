/*
 * Returns a handler that flips the external-user access entry in the view model's
 * screenShareAccess collection on each call.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.domain.entities.ScreenShareAndGridViewPermissions
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.PermissionFormViewModel

fun screenShareExternalUserToggle(viewModel: PermissionFormViewModel): (Boolean) -> Unit {
    val func: (Boolean) -> Unit = {
        it.let {
            // Because the check comes before the add, repeated calls alternate between one copy
            // and none, never two.
            if(viewModel.screenShareAccess.contains(ScreenShareAndGridViewPermissions.ExternalUser.access))
                viewModel.screenShareAccess.remove(ScreenShareAndGridViewPermissions.ExternalUser.access)
            else viewModel.screenShareAccess.add(ScreenShareAndGridViewPermissions.ExternalUser.access)
        }
    }
    return func
}
