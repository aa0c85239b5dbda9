/*
 * Renders the frequency-specific editor of a custom repeat rule inside a lazy list item. Content
 * reads interval, weekday, month and occurrence values from CustomRepeatEventViewModel and passes
 * them to the daily, weekly, monthly or yearly selector. Each selector also gets callback objects
 * that write changes back into the same view model. The dialog callbacks are given only the two
 * MutableState flags passed in from outside.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zoho.chat.calendar.ui.viewmodels.CustomRepeatEventViewModel
import com.zoho.cliq.chatclient.calendar.rrule.Frequency

/**
 * Holds no state of its own; the two Boolean flags come in through the constructor and are only
 * handed to the dialog action objects, never read here.
 */
internal class CustomRepeatEventBaseItemContent(
    private val viewModel: CustomRepeatEventViewModel,
    private val selectedFrequency: Frequency,
    private val showDayDialog: MutableState<Boolean>,
    private val showNthOccurrenceDayDialog: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Read once per composition and converted with toInt; the daily, weekly and monthly
        // branches use it, the yearly branch does not.
        val interval = viewModel.getIntervalCount().value.toInt()
        // Only Daily, Weekly, Monthly and Yearly draw a selector; any other frequency falls to the
        // empty else branch, and the item shows nothing.
        when (selectedFrequency) {
            Frequency.Daily -> {
                DailyFrequencySelector(
                    Modifier,
                    interval,
                    viewModel.getWeekdaysOnly().value,
                    onIncludeWeekendsChanged = WeekdaysOnlyChange(viewModel),
                    onIntervalChanged = IntervalCountChange(viewModel),
                )
            }
            Frequency.Weekly -> {
                WeeklyFrequencySelector(
                    Modifier,
                    interval,
                    viewModel.byDayListState.toSet(),
                    onAddWeekDaySelected = WeekdayAddAction(viewModel),
                    onRemoveWeekdaySelected = WeekdayRemoveAction(viewModel),
                    onIntervalChanged = WeeklyIntervalCountChange(viewModel),
                )
            }
            Frequency.Monthly -> {
                val selectedOccurrence = viewModel.selectedMonYearlyOccurrence.value
                val onIntervalChanged = MonthlyIntervalCountChange(viewModel)
                // Keyed on the MutableState instance, so the same action object survives
                // recomposition and is rebuilt only if a different flag holder is passed in; the
                // interval callback above is created anew on every composition.
                val onDayDialog = remember(showDayDialog) { ShowDayDialogAction(showDayDialog) }
                val onNthOccurrenceDialog =
                    remember(showNthOccurrenceDayDialog) {
                        ShowNthOccurrenceDayDialogAction(showNthOccurrenceDayDialog)
                    }
                MonthlyFrequencySelector(
                    Modifier,
                    interval,
                    selectedOccurrence,
                    onIntervalChanged,
                    onDayDialog,
                    onNthOccurrenceDialog,
                )
            }
            Frequency.Yearly -> {
                val selectedOccurrence = viewModel.selectedMonYearlyOccurrence.value
                // The yearly selector takes the chosen month in place of an interval count.
                val month = viewModel.getByMonthState().value
                val onOccurrenceSelected = RepeatingMonthSelectionAction(viewModel)
                val onDayDialog = remember(showDayDialog) { YearlyShowDayDialogAction(showDayDialog) }
                val onNthOccurrenceDialog =
                    remember(showNthOccurrenceDayDialog) {
                        YearlyShowNthOccurrenceDayDialogAction(showNthOccurrenceDayDialog)
                    }
                YearlyFrequencySelector(
                    Modifier,
                    month,
                    selectedOccurrence,
                    onOccurrenceSelected,
                    onDayDialog,
                    onNthOccurrenceDialog,
                )
            }
            else -> {}
        }
    }
}
