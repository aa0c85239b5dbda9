/*
 * Builds the trailing part of the calendar field: the calendar's name with its colour dot in
 * front. The trailing navigator icon appears only when the view model is not in edit mode. It
 * implements both ComposableFunctionBridge.Of0 and a plain composable lambda, so it can be passed
 * where either is expected.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.cliq_meeting.groupcall.ui.ComposableFunctionBridge
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar

internal class CalendarFieldEndContent(
    private val viewModel: EventCreateOrUpdateViewModel,
    private val calendar: Calendar
) : ComposableFunctionBridge.Of0(), @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Read once per composition. The same flag picks the padding and whether the navigator
        // icon shows.
        val notEditMode = !viewModel.isEditMode()
        DefaultEventFieldEndContentWithTextAndIcon(
            modifier = if (notEditMode) {
                Modifier
            } else {
                // In edit mode the navigator icon is hidden, and the row gets 4dp end padding
                // instead.
                Modifier.padding(end = 4.dp)
            },
            text = calendar.calendarName,
            showTrailingNavigatorIcon = notEditMode,
            leadingIconContent = { CalendarColorIconContent(calendar).invoke(this) }
        )
    }
}
