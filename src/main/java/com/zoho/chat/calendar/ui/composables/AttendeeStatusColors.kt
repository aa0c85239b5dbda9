package com.zoho.chat.calendar.ui.composables

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.calendar.domain.entities.EventInviteAttendanceState

/*
 * Colours of the attendance states: accepted green, declined red, might attend blue and no
 * response yet orange. Each has a lighter shade for dark themes so it keeps its contrast.
 */

@Composable
fun getGreenSuccess700(): Color =
    if (MaterialTheme.cliqColors.isLightTheme) Color(0xFF1E8E3E) else Color(0xFF34A853)

@Composable
fun getRedMilanoDark700(): Color =
    if (MaterialTheme.cliqColors.isLightTheme) Color(0xFFC62828) else Color(0xFFE55353)

@Composable
fun getBlueDodger700(): Color =
    if (MaterialTheme.cliqColors.isLightTheme) Color(0xFF1A73E8) else Color(0xFF4C9AFF)

@Composable
fun getOrangeMandarianOrange700(): Color =
    if (MaterialTheme.cliqColors.isLightTheme) Color(0xFFE8710A) else Color(0xFFF29D49)

/** The colour a state is drawn in: its icon, its count and the selector border. */
val EventInviteAttendanceState.primaryColor: Color
    @Composable
    get() = when (this) {
        is EventInviteAttendanceState.Accepted -> getGreenSuccess700()
        is EventInviteAttendanceState.Declined -> getRedMilanoDark700()
        is EventInviteAttendanceState.MightAttend -> getBlueDodger700()
        else -> getOrangeMandarianOrange700()
    }
