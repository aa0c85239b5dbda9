package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zoho.chat.calendar.ui.viewmodels.CustomRepeatEventViewModel
import com.zoho.cliq.chatclient.calendar.rrule.Frequency

/** The frequency chips of the custom repeat screen (see FrequencySelectorItem). */
@Composable
internal fun LazyItemScope.FrequencyOptions(
    options: List<Frequency>,
    selectedFrequency: Frequency,
    model: CustomRepeatEventViewModel,
) {
    FrequencySelectorItem(options, selectedFrequency, model).invoke(this)
}

/**
 * The settings of the selected frequency (see CustomRepeatEventBaseItemContent); the two flags
 * open the day-of-month and nth-week-day dialogs that the screen draws.
 */
@Composable
internal fun LazyItemScope.RecurrenceDialogOptions(
    model: CustomRepeatEventViewModel,
    frequency: Frequency,
    showMonthDaySelectorState: MutableState<Boolean>,
    showNthWeekDaySelectionDialog: MutableState<Boolean>,
) {
    with(
        CustomRepeatEventBaseItemContent(
            model,
            frequency,
            showMonthDaySelectorState,
            showNthWeekDaySelectionDialog
        )
    ) { Content() }
}
