/*
 * Holds the Compose color constants for a light palette, a dark palette and a set of
 * screen-specific colors, each written as a 32-bit ARGB literal whose top byte is alpha. Most are
 * independent literals, but a few alias another constant, so changing the source also changes the
 * alias.
 */
package com.zoho.cliq_meeting.groupcall.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Light theme color definitions.
 */
val lightPrimary = Color(0xFF009DEB)
val lightOnPrimary = Color(0xFFFFFFFF)
val lightPrimaryContainer = Color(0xFFCBE5FF)
val lightOnPrimaryContainer = Color(0xFF001D31)

val lightBackground = Color(0xFFFDFCFF)
val lightOnBackground = Color(0xFF1B1B1B)
val lightSurface = Color(0xFFFDFCFF)
val lightOnSurface = Color(0xFF1B1B1B)
val lightSurfaceVariant = Color(0xFFDEE3EA)
val lightOnSurfaceVariant = Color(0xFF41474D)
val lightOutline = Color(0xFF72777E)
val lightError = Color(0xFFF14848)
/**
 * Aliases lightOnPrimary, so changing the white used on primary also changes on-error text.
 */
val lightOnError = lightOnPrimary
val lightErrorContainer = Color(0xFFFFDAD5)
val lightOnErrorContainer = Color(0xFF410004)

/**
 * Dark theme color definitions.
 */
val darkPrimary = Color(0xFF90CCFF)
val darkOnPrimary = Color(0xFF003352)
val darkOnPrimaryContainer = Color(0xFFCBE5FF)

val darkBackground = Color(0xFF1B1B1B)
val darkOnBackground = Color(0xFFE2E2E6)
val darkSurface = Color(0xFF1B1B1B)
val darkOnSurface = Color(0xFFE2E2E6)
/**
 * Reuses the light theme's on-surface-variant value, so editing that light color also shifts this
 * dark surface.
 */
val darkSurfaceVariant = lightOnSurfaceVariant
val darkOnSurfaceVariant = Color(0xFFC2C7CE)
val darkOutline = Color(0xFF8C9198)
val darkError = Color(0xFFFFB3AC)
val darkOnError = Color(0xFF680009)
val darkErrorContainer = Color(0xFF930012)
val darkOnErrorContainer = Color(0xFFFFDAD5)

/**
 * The surface-plus shades get lighter as the number rises (Plus1 0x212426 up to Plus5 0x2B343B),
 * even though they are declared out of order.
 */
val darkSurfacePlus3 = Color(0xFF282E34)

val darkSurfacePlus2 = Color(0xFF24292D)

val darkSurfacePlus1 = Color(0xFF212426)


val darkSurfacePlus4 = Color(0xFF293036)

val darkSurfacePlus5 = Color(0xFF2B343B)

val customButtonDisabledContent = Color(0xFF7E8285)
val ringButtonDisabledContent = Color(0xFF767676)
val gestureChipSetText = Color(0xFF7F8286)
val dropDownIconTint = Color(0xFF848A90)
val fieldsLabelText = Color(0xFF5E6063)
val fieldWordCountText = Color(0xFF712D2D)
val listsText = Color(0xFF7F8287)
val switchBackground = Color(0xFFA4A4A4)
val startMeetingScreenIconTint = Color(0xFF82868B)
val startMeetingScreenDivider = Color(0xFF2E3236)
val bottomSheetIconBackground = Color(0xFF25292D)
val permissionsScreenText = Color(0xFF81858C)

/**
 * The stage backgrounds repeat surface-plus hex values as separate literals, so editing a
 * surface-plus constant leaves these unchanged.
 */
val stageUserBg = Color(0xFF2B343B)

val firstSubStageUserBg = Color(0xFF212426)

val secondSubStageUserBg = Color(0xFF282E34)

val thirdSubStageUserBg = Color(0xFF293036)

val forthSubStageUserBg = Color(0xFF24292D)

val fifthSubStageUserBg = Color(0xFF212426)

val sixthSubStageUserBg = Color(0xFF282E34)

val cliqBlue = Color(0xFF009DEB)

/**
 * Alpha 0x33 is 51 of 255, about 20% opacity of the primary blue.
 */
val gestureSelectBg = Color(0x33009DEB)
val secondaryButtonBorder = Color(0xFF41474D)

val mainStageUserChipsetBg = Color(0xFF1E2021)

/**
 * Alpha 0x99 is about 60% opacity over darkOnSurfaceVariant's RGB.
 */
val unCheckedCheckBox = Color(0x99C2C7CE)

val addCoHostScreenBackground = Color(0xFF212427)

val permissionScreenNavigateNextIcon = Color(0xFF626669)

val bottomSheetDefault = Color(0xFF848991)

/**
 * Alpha 0xCC is about 80% opacity of the dark background color.
 */
val ssFullScreenBtnBg = Color(0xCC1B1B1B)
