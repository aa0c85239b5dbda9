/*
 * Renders the calendar row of the event form as a lazy list item. The row is a labelled field with
 * a calendar icon, the chosen calendar shown at its end, and a click action. A new
 * CalendarFieldEndContent and a new CalendarSelectAction are built on each composition. Both
 * consult the view model's edit mode, so the row looks and acts read-only while editing.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar

internal class CalendarItem(
    private val viewModel: EventCreateOrUpdateViewModel,
    private val calendar: Calendar,
    private val onCalendarSelected: () -> Unit
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        DefaultEventField(
            text = stringResource(R.string.calendar),
            drawableResId = R.drawable.ic_outline_calendar_month_24,
            endContent = CalendarFieldEndContent(
                viewModel = viewModel,
                calendar = calendar
            ),
            onClick = CalendarSelectAction(
                viewModel = viewModel,
                onCalendarSelected = onCalendarSelected
            )
        )
    }
}
