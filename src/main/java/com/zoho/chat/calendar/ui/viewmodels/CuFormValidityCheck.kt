/*
 * Validity requires selectedUsers to be empty, a non-null calendar and a non-empty title. The
 * form-details flag must also be true, but only when the view model reports edit mode.
 */
package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar

internal class CuFormValidityCheck(
    private val viewModel: EventCreateOrUpdateViewModel
) {
    suspend operator fun invoke(
        selectedUsers: HashSet<String>,
        calendar: Calendar?,
        eventTitle: String,
        eventFormDetailsState: Boolean
    ): Boolean {
        return selectedUsers.isEmpty()
                && calendar != null && eventTitle.isNotEmpty()
                && (!viewModel.isEditMode()
                || (viewModel.isEditMode() && eventFormDetailsState))
    }
}
