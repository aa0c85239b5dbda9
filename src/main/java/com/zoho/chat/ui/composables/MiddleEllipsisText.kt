/*
 * Measures the text against the width BoxWithConstraints reports. If it overflows, it searches for
 * the longest middle-trimmed form that fits, dropping one character per try. This is recomputed on
 * every composition, including width changes.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.TextUnit

/**
 * Single-line text that, when too wide, keeps its start and its end and puts "…" in the middle
 * (so a file name keeps its extension, e.g. "quarterly_rep…2024.pdf").
 */
@Composable
fun MiddleEllipsisText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null
) {
    val style = TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight)
    val textMeasurer = rememberTextMeasurer()
    BoxWithConstraints(modifier = modifier) {
        val maxWidthPx = with(LocalDensity.current) { maxWidth.roundToPx() }
        var shown = text
        if (textMeasurer.measure(text, style, maxLines = 1).size.width > maxWidthPx) {
            // Drop characters from the middle until "start…end" fits.
            var keep = text.length - 1
            while (keep > 0) {
                // The head takes the larger half. For "abcdefgh", keep 7 gives "abcd" and "fgh",
                // shown as "abcd…fgh".
                val head = text.substring(0, (keep + 1) / 2)
                val tail = text.substring(text.length - keep / 2)
                val candidate = "$head\u2026$tail"
                // Each try runs a full measurement, so one composition can cost up to text length
                // measurements.
                if (textMeasurer.measure(candidate, style, maxLines = 1).size.width <= maxWidthPx) {
                    shown = candidate
                    break
                }
                keep--
            }
            // keep reaches 0 only when no trimmed form fit. If even the lone "…" is too wide, one
            // line without wrapping clips it.
            if (keep == 0) shown = "\u2026"
        }
        Text(text = shown, color = color, fontSize = fontSize, fontWeight = fontWeight, maxLines = 1, softWrap = false)
    }
}
