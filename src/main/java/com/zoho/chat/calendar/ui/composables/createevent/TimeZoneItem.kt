/*
 * Renders one time zone row of the event form as a lazy list item, placed after spacerHeight(8).
 * The row shows the zone's offset and label.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.cliq.chatclient.timezone.data.Timezone

internal class TimeZoneItem(
    private val horizontalPadding: Dp,
    private val timeZone: Timezone,
    private val onTimeZoneClicked: (Timezone) -> Unit
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        AdapterUiHelper.spacerHeight(8, Modifier)
        TimeZoneField(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            timeZoneText = timeZone.offset,
            timeZoneName = timeZone.label,
            onClick = TimeZoneSelectAction(onTimeZoneClicked, timeZone)
        )
    }
}
