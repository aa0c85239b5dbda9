/*
 * Draws a small filled circle in the calendar's colour. It is the leading icon beside the calendar
 * name on the event form. The colour is read from the calendar's colour code through
 * HexToJetpackColor.getColor.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar

internal class CalendarColorIconContent(
    private val calendar: Calendar
) {

    @Composable
    fun invoke(scope: BoxScope) {
        // An 8dp dot with 4dp end padding, which keeps it off the calendar name drawn after it.
        Box(
            modifier = Modifier
                .padding(end = 4.dp)
                .size(8.dp)
                .background(
                    color = HexToJetpackColor.getColor(calendar.calendarColorCode),
                    shape = CircleShape
                )
        )
    }
}
