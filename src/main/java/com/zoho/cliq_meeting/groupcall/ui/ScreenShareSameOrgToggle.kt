/*
 * Returns a handler that toggles the same-org access entry in screenShareAccess; it reads only the
 * collection's current contents, not the Boolean passed in.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.domain.entities.ScreenShareAndGridViewPermissions
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.PermissionFormViewModel

fun screenShareSameOrgToggle(viewModel: PermissionFormViewModel): (Boolean) -> Unit {
    val func: (Boolean) -> Unit = {
        it.let {
            if(viewModel.screenShareAccess.contains(ScreenShareAndGridViewPermissions.SameOrg.access))
                viewModel.screenShareAccess.remove(ScreenShareAndGridViewPermissions.SameOrg.access)
            else viewModel.screenShareAccess.add(ScreenShareAndGridViewPermissions.SameOrg.access)
        }
    }
    return func
}
