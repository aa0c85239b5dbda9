/*
 * A (Boolean) -> Unit callback that records the chat-access choice on the shared form view model.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.PermissionFormViewModel

internal class ChatAccessPermissionSetter(
    private val viewModel: PermissionFormViewModel
) : (Boolean) -> Unit {
    override fun invoke(chatAccessPermission: Boolean) {
        viewModel.chatAccessPermission = chatAccessPermission
        // The loading flag is raised only when viewType is CONNECTED; updatePermissions runs in
        // every case.
        if (viewModel.viewType.value == "CONNECTED") {
            viewModel.chatAccessPermissionLoading = true
        }
        viewModel.updatePermissions()
    }
}
