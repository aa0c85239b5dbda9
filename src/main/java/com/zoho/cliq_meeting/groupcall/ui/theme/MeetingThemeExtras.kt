package com.zoho.cliq_meeting.groupcall.ui.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/*
 * Colours, a text style and an icon of the meeting screens that the palette in ColorKt and the
 * styles in Type do not define.
 */

/** Icons and text that carry the main state on the dark added-as-device screen. */
val iconPrimaryState = Color(0xFFFFFFFF)

/** Icons that carry a secondary state on the dark added-as-device screen. */
val iconSecondaryState = Color(0xB3FFFFFF)

val md_grey_68 = Color(0xFFADADAD)
val md_white = Color(0xFFFFFFFF)
val lightOnSecondary = Color(0xFFFFFFFF)
val lightTextPrimary = Color(0xFF1B1B1B)
val lightIconHexagon = lightPrimary
val startMeetingScreenForwardArrow = permissionScreenNavigateNextIcon

val subtitle: TextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    fontStyle = FontStyle.Normal,
    letterSpacing = 0.1.sp,
    lineHeight = 20.sp
)

private var meetingHexagon: ImageVector? = null

/**
 * A rounded-corner hexagon, the badge shape of the meeting screens.
 */
val Icons.Rounded.MeetingHexagon: ImageVector
    get() {
        meetingHexagon?.let { return it }
        return materialIcon(name = "Rounded.MeetingHexagon") {
            materialPath {
                moveTo(12.0f, 2.0f)
                lineTo(20.66f, 7.0f)
                lineTo(20.66f, 17.0f)
                lineTo(12.0f, 22.0f)
                lineTo(3.34f, 17.0f)
                lineTo(3.34f, 7.0f)
                close()
            }
        }.also { meetingHexagon = it }
    }
