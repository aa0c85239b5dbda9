/*
 * Callback of type (Boolean) -> Unit that stores the gestures choice in the shared form view
 * model.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.PermissionFormViewModel

internal class GesturesPermissionSetter(
    private val viewModel: PermissionFormViewModel
) : (Boolean) -> Unit {
    override fun invoke(gesturesPermission: Boolean) {
        viewModel.gesturesPermission = gesturesPermission
        // Only the CONNECTED view type marks gestures as loading; the update call follows
        // regardless.
        if (viewModel.viewType.value == "CONNECTED") {
            viewModel.gesturesPermissionLoading = true
        }
        viewModel.updatePermissions()
    }
}
