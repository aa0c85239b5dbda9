/*
 * Shows the alert duration text, with an optional trailing navigator icon, as the end content of
 * an event form row. The text color depends on the current calendar in calendarState, so the row
 * recomposes when that state changes.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.calendar.domain.entities.Calendar
import com.zoho.cliq.chatclient.calendar.domain.entities.isGroup

internal class AlertDurationField(
    private val showTrailingIcon: Boolean,
    private val alertDurationText: String,
    private val calendarState: State<Calendar?>,
) {
    @Composable
    operator fun invoke() {
        // The 4dp end padding applies only when no trailing icon is shown. With the icon, the
        // plain Modifier is passed unchanged.
        val modifier =
            if (showTrailingIcon.not()) Modifier.padding(end = 4.dp) else Modifier
        DefaultEventFieldEndContentWithTextAndIcon(
            text = alertDurationText,
            textColor = calendarState.value?.let {
                if (it.isGroup()) {
                    MaterialTheme.getCliqColors().themeColor
                } else {
                    AdapterUiHelper.getTertiaryTextColor(MaterialTheme)
                }
            } ?: AdapterUiHelper.getTertiaryTextColor(MaterialTheme),
            showTrailingNavigatorIcon = showTrailingIcon,
            modifier = modifier
        )
    }
}
