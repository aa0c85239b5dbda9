/*
 * Shows a dialog for picking a day of the month from a DaySelector of 28 to 31 days. The choice is
 * kept in local state and reported through onDaySelected only when OK is pressed. Cancel or
 * dismissal calls onDismissed instead.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.annotation.IntRange
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zoho.chat.R
import com.zoho.chat.calendar.ui.composables.CliqAlertDialog
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.cliqColors

@Composable
fun DaySelectorDialog(
    modifier: Modifier = Modifier,
    selectedDay: Int,
    @IntRange(from = 28, to = 31) daysCount: Int = 31,
    onDaySelected: (day: Int) -> Unit,
    onDismissed: () -> Unit
) {
    // Unkeyed remember uses selectedDay only as the starting value, so a new selectedDay from the
    // caller is ignored while the dialog stays composed.
    val daySelected = remember {
        mutableStateOf(selectedDay)
    }
    CliqAlertDialog(
        modifier = modifier,
        onDismissed = onDismissed,
        title = stringResource(id = R.string.select_day),
        descriptionContent = {
            DaySelector(
                selectedDay = daySelected.value,
                totalDays = daysCount,
                onDaySelected = remember(daySelected) {
                    {
                        // A tap only updates the local state, which recomposes DaySelector with
                        // the new day highlighted.
                        daySelected.value = it
                    }
                }
            )
        },
        confirmButtonText = stringResource(id = R.string.ok),
        onConfirmButtonClicked = remember(onDaySelected, daySelected) {
            {
                // The state is read at click time, so the last tapped day is reported: open with
                // 5, tap 12, press OK, and 12 is passed.
                onDaySelected(daySelected.value)
            }
        },
        dismissButtonText = stringResource(id = R.string.vcancel),
        onDismissButtonClicked = onDismissed,
        descriptionHorizontalPaddingValues = PaddingValues(12.dp),
        confirmButtonTextColor = MaterialTheme.cliqColors.themeColor
    )
}

@Composable
@Preview
fun DaySelectorDialogPreview() {
    CliqTheme(themeId = 1) {
    }
}
