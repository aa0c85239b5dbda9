package com.zoho.rtcp_player.utils.res

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/*
 * Colours and text style of the streaming player's menus, from the same design palette as the
 * meeting screens.
 */

val lightOnPrimary = Color(0xFFFFFFFF)
val lightError = Color(0xFFF14848)
val darkOnSurfaceVariant = Color(0xFFC2C7CE)

val bodyMedium: TextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    letterSpacing = 0.25.sp,
    lineHeight = 20.sp
)
