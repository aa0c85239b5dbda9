/*
 * Defines a set of text styles named after a display, headline, title, label and body scale, each
 * fixing size, weight, line height and, for the smaller styles, letter spacing. None of them sets
 * a font family, so the family comes from wherever a style is applied. Only displayLarge feeds the
 * Material typography object at the end; the other styles take effect only where code references
 * them directly.
 */
package com.zoho.cliq_meeting.groupcall.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * The display and headline sizes keep line height 7 to 8 sp above font size, for example 57 sp
 * text on 64 sp lines.
 */
val displayLarge: TextStyle = TextStyle(
    fontSize = 57.sp,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    lineHeight = 64.sp
)

val displayMedium: TextStyle = TextStyle(
    fontSize = 45.sp,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    lineHeight = 52.sp
)

val displaySmall: TextStyle = TextStyle(
    fontSize = 36.sp,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    lineHeight = 44.sp
)

val headLineLarge: TextStyle = TextStyle(
    fontSize = 32.sp,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    lineHeight = 40.sp
)

val headLineMedium: TextStyle = TextStyle(
    fontSize = 28.sp,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    lineHeight = 36.sp
)

val headLineSmall: TextStyle = TextStyle(
    fontSize = 24.sp,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    lineHeight = 32.sp
)

/**
 * Titles and labels use Medium weight, while display, headline and body styles stay Normal.
 */
val titleLarge: TextStyle = TextStyle(
    fontSize = 22.sp,
    fontWeight = FontWeight.Medium,
    fontStyle = FontStyle.Normal,
    lineHeight = 28.sp
)

val titleMedium: TextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Medium,
    fontStyle = FontStyle.Normal,
    letterSpacing = 0.15.sp,
    lineHeight = 24.sp
)

/**
 * titleSmall and labelLarge hold identical values but are separate objects, so editing one leaves
 * the other unchanged.
 */
val titleSmall: TextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    fontStyle = FontStyle.Normal,
    letterSpacing = 0.1.sp,
    lineHeight = 20.sp
)

val labelLarge: TextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    fontStyle = FontStyle.Normal,
    letterSpacing = 0.1.sp,
    lineHeight = 20.sp
)

val labelMedium: TextStyle = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.Medium,
    fontStyle = FontStyle.Normal,
    letterSpacing = 0.5.sp,
    lineHeight = 16.sp
)

/**
 * labelSmall is the only style that sets textAlign, so any text using it is centred unless the
 * caller overrides the alignment.
 */
val labelSmall: TextStyle = TextStyle(
    fontSize = 11.sp,
    fontWeight = FontWeight.Medium,
    fontStyle = FontStyle.Normal,
    letterSpacing = 0.5.sp,
    textAlign = TextAlign.Center,
    lineHeight = 16.sp
)

val bodyLarge: TextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    letterSpacing = 0.15.sp,
    lineHeight = 24.sp
)

val bodyMedium: TextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    letterSpacing = 0.25.sp,
    lineHeight = 20.sp
)

val bodySmall: TextStyle = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    letterSpacing = 0.4.sp,
    lineHeight = 16.sp
)

/**
 * Only h1 is supplied, so every other Material slot such as body1 or button keeps the library's
 * default style.
 */
val typography: Typography = Typography(
    h1 = displayLarge
)
