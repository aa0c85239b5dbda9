/*
 * Renders a grid of day numbers from 1 to totalDays, seven per row, and reports a tapped day
 * through a callback. The selected day is drawn inside a filled circle in the theme colour.
 * DaySelector checks its inputs first, then builds one cell per day. The preview shows the grid
 * under the app theme with day 1 selected.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.annotation.IntRange
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.CliqColors
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.cliqColors

@Composable
@OptIn(ExperimentalFoundationApi::class)
fun DaySelector(
    modifier: Modifier = Modifier,
    @IntRange(from = 0, to = 31) selectedDay: Int,
    @IntRange(from = 28, to = 31) totalDays: Int = 31,
    onDaySelected: (Int) -> Unit
) {
    // Fails fast when selectedDay exceeds totalDays, e.g. 31 with totalDays 30. A selectedDay of 0
    // passes and highlights no cell, since days start at 1.
    if (selectedDay > totalDays) throw IllegalArgumentException("Selected day should be within totalDays - $totalDays")
    // Providing a null overscroll configuration turns off the overscroll effect for the grid
    // inside.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(7), modifier = modifier
        ) {
            // The grid index is zero-based, so index 0 shows day 1. With 31 days and 7 columns,
            // the last row holds 3 cells.
            items(totalDays) { index ->
                val day = index + 1
                // The selected day uses light text to contrast with its filled circle, while other
                // days use the primary text colour.
                val textColor =
                    if (selectedDay == day) CliqColors.primaryWhiteLight else AdapterUiHelper.getPrimary1TextColor(
                        MaterialTheme
                    )
                Box(
                    modifier = Modifier.padding(vertical = 1.dp), contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = (if (selectedDay == day) {
                            // The circle fill comes from the CircleShape background, and the clip
                            // keeps the click ripple inside the circle.
                            Modifier
                                .size(36.dp)
                                .background(MaterialTheme.cliqColors.themeColor, CircleShape)
                                .clip(CircleShape)
                                .clickable { onDaySelected(day) }
                        } else {
                            // Unselected days get the same size and tap area but no fill. Tapping
                            // any day, including the one already selected, calls onDaySelected
                            // with its 1-based number.
                            Modifier
                                .size(36.dp)
                                .clip(CircleShape)
                                .clickable { onDaySelected(day) }
                        }), contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = day.toString(), color = textColor, fontSize = 12.sp, fontWeight = FontWeight.Normal, letterSpacing = 0.12.sp, textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun DaySelectorPreview() {
    CliqTheme(themeId = 1) {
        DaySelector(selectedDay = 1, modifier = Modifier.fillMaxWidth(), onDaySelected = {})
    }
}
