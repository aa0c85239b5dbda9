/*
 * Click handler for the calendar field. It forwards to onCalendarSelected only outside edit mode,
 * so taps while editing do nothing.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel

internal class CalendarSelectAction(
    private val viewModel: EventCreateOrUpdateViewModel,
    private val onCalendarSelected: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!viewModel.isEditMode()) {
            onCalendarSelected()
        }
    }
}
