/*
 * Holds one shared composable lambda that draws a top-aligned column with one
 * AttendanceStatusPopupItem for each entry of EventInviteAttendanceState.defaultOptions. Each item
 * gets the white4 surface background and an empty lambda, so tapping it does nothing.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.calendar.domain.entities.EventInviteAttendanceState

/** Shared composable lambdas of AttendeeInviteButton. */
internal object ComposableSingletonsAttendeeInviteButtonKt {

    /**
     * Items appear in the order defaultOptions yields them, and an empty list leaves the column
     * blank.
     */
    val AttendanceStatusOptionsSample: @Composable () -> Unit = @Composable {
        Column(
            verticalArrangement = Arrangement.Top,
            content = {
                EventInviteAttendanceState.defaultOptions.forEach { attendanceStatus: EventInviteAttendanceState ->
                    AttendanceStatusPopupItem(
                        Modifier.background(MaterialTheme.cliqColors.surface.white4),
                        attendanceStatus,
                        {}
                    )
                }
            }
        )
    }
}
