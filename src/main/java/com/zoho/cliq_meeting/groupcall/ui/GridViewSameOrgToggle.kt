/*
 * Returns a handler that toggles the same-org access entry in gridViewAccess; the Boolean argument
 * is not read, and the branch depends only on whether the entry is already there.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.domain.entities.ScreenShareAndGridViewPermissions
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.PermissionFormViewModel

fun gridViewSameOrgToggle(viewModel: PermissionFormViewModel): (Boolean) -> Unit {
    val func: (Boolean) -> Unit = {
        it.let {
            if(viewModel.gridViewAccess.contains(ScreenShareAndGridViewPermissions.SameOrg.access))
                viewModel.gridViewAccess.remove(ScreenShareAndGridViewPermissions.SameOrg.access)
            else viewModel.gridViewAccess.add(ScreenShareAndGridViewPermissions.SameOrg.access)
        }
    }
    return func
}
