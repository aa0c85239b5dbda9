/*
 * Lists font file paths in the app's assets and builds a Roboto font family from six of them for
 * Compose text. The caller supplies a Context because the fonts are read through its AssetManager.
 */
package com.zoho.cliq_meeting.groupcall.ui.theme

import android.content.Context

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Paths are relative to the assets folder and must match the packaged file names exactly.
 */
const val ROBOTO_REGULAR = "fonts/Roboto-Regular.ttf"
const val ROBOTO_MEDIUM = "fonts/Roboto-Medium.ttf"
const val ROBOTO_ITALIC = "fonts/Roboto-Italic.ttf"
const val ROBOTO_MEDIUM_ITALIC = "fonts/Roboto-MediumItalic.ttf"
const val ROBOTO_BLACK = "fonts/Roboto-Black.ttf"
const val ROBOTO_BOLD = "fonts/Roboto-Bold.ttf"
/**
 * The two mono paths are not part of the family built below.
 */
const val ROBOTO_MONO_BOLD = "fonts/RobotoMono-Bold.ttf"
const val ROBOTO_MONO_REGULAR = "fonts/RobotoMono-Regular.ttf"

/**
 * Each Font pairs one weight and style with one file, and Compose chooses among them by the
 * requested weight and style; a combination that is not registered, such as bold italic, is served
 * by the closest face.
 */
fun getRobotoFontFamily(context: Context): FontFamily {
    return FontFamily(
        Font(ROBOTO_REGULAR, context.assets, FontWeight.Normal, FontStyle.Normal),
        Font(ROBOTO_MEDIUM, context.assets, FontWeight.Medium, FontStyle.Normal),
        Font(ROBOTO_ITALIC, context.assets, FontWeight.Normal, FontStyle.Italic),
        Font(ROBOTO_MEDIUM_ITALIC, context.assets, FontWeight.Medium, FontStyle.Italic),
        Font(ROBOTO_BOLD, context.assets, FontWeight.Bold, FontStyle.Normal),
        Font(ROBOTO_BLACK, context.assets, FontWeight.Black, FontStyle.Normal)
    )
}
