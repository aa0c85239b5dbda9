/*
 * A (Boolean) -> Unit callback that writes the whiteboard choice into the shared form view model.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.PermissionFormViewModel

internal class WhiteBoardPermissionSetter(
    private val viewModel: PermissionFormViewModel
) : (Boolean) -> Unit {
    override fun invoke(whiteBoardPermission: Boolean) {
        viewModel.whiteBoardPermission = whiteBoardPermission
        // Whiteboard loading is flagged only for the CONNECTED view type; updatePermissions is
        // always called afterwards.
        if (viewModel.viewType.value == "CONNECTED") {
            viewModel.whiteBoardPermissionLoading = true
        }
        viewModel.updatePermissions()
    }
}
