/*
 * Save is enabled only when a timezone is set and, in edit mode, the form-details flag is also
 * true.
 */
package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.chat.calendar.ui.model.EventCUOption
import com.zoho.cliq.chatclient.timezone.data.Timezone

internal class EventSaveEnabledCheck(
    private val viewModel: EventCreateOrUpdateViewModel
) {
    suspend operator fun invoke(
        timezoneData: Timezone?,
        reminderConfigurationState: Boolean,
            eventFormDetailsState: Boolean
    ): Boolean {
        // When eventCUOption is not EventCUOption.Edit, the reminder configuration flag must also
        // be true; an Edit option skips that check.
        val isFormReadyToSave = (reminderConfigurationState && viewModel.eventCUOption !is EventCUOption.Edit)
                || viewModel.eventCUOption is EventCUOption.Edit
        return isFormReadyToSave
                && timezoneData != null
                && (!viewModel.isEditMode()
                || (viewModel.isEditMode() && eventFormDetailsState))
    }
}
