/*
 * Holds the repeat-rule editor's state for an event whose time comes from the saved-state handle,
 * seeding that state from a recurrence rule string when one is passed. The UI reads and writes
 * Compose states for the frequency, the end value and an optional custom rule: updateFrequency
 * clears the custom rule, updateEndRepeatEventValue copies the new end value into it, and
 * updateCustomRRule replaces it. obtainSelectedRRule returns the custom rule when there is one,
 * otherwise it builds a default rule from the target date's weekday, day of month or month. The
 * last entered count and until-date are kept apart from the current end value and remain when it
 * changes kind or becomes null.
 */
package com.zoho.chat.calendar.ui.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.zoho.cliq.chatclient.calendar.model.EndRepeatEventValue
import com.zoho.cliq.chatclient.calendar.rrule.Frequency
import com.zoho.cliq.chatclient.calendar.rrule.RRule
import com.zoho.cliq.chatclient.calendar.rrule.WeekdayNum
import com.zoho.cliq.chatclient.calendar.rrule.copy
import com.zoho.cliq.chatclient.calendar.rrule.getWeekDay
import com.zoho.cliq.chatclient.calendar.rrule.isWeekdaysOnly
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

@HiltViewModel
class RepeatEventViewModel @Inject constructor(val state: SavedStateHandle) : ViewModel() {

    /**
     * The !! throws when the key is absent; reading it as Number lets an Int or a Long stored
     * value both become a Long.
     */
    val targetTimeStamp = state.get<Number>("targetTimeStamp")!!.toLong()
    /**
     * Fixed at the target time in the default time zone; both the default rule and the custom
     * check read their fields from it.
     */
    private val targetTimeStampCalendar = Calendar.getInstance().apply {
        timeInMillis = targetTimeStamp
    }

    val selectedFrequencyState = mutableStateOf<Frequency?>(null)
    val endRepeatValueState = mutableStateOf<EndRepeatEventValue?>(null)
    val lastEnteredEndRepeatCount: MutableState<Int> = mutableStateOf(1)
    val lastEnteredEndRepeatDateStamp = mutableStateOf(Date(System.currentTimeMillis()))
    val customRRuleSelection = mutableStateOf<RRule?>(null)

    init {
        val rRuleString = state.get<String>("recurrenceRule")
        // With a null or empty string every state keeps its default, so the frequency is null and
        // obtainSelectedRRule returns null.
        if(!rRuleString.isNullOrEmpty()) {
            val existingRule = RRule(rRuleString)

            val rEndVal = existingRule.endRepeatEventVal

            selectedFrequencyState.value = existingRule.freq
            endRepeatValueState.value = rEndVal

            if(rEndVal is EndRepeatEventValue.Until) {
                lastEnteredEndRepeatDateStamp.value = rEndVal.date
            } else if(rEndVal is EndRepeatEventValue.EndsAfter) {
                lastEnteredEndRepeatCount.value = rEndVal.count
            }

            // A rule that equals its frequency's default is not kept, and obtainSelectedRRule
            // later rebuilds it from the frequency and end value.
            if(existingRule.isCustomRRuleSelection()) {
                customRRuleSelection.value = existingRule
            } else {
                customRRuleSelection.value = null
            }
        }
    }

    /**
     * Returns null without a frequency. For a target of 15 March, Monthly gives byMonthDay [15],
     * Yearly gives byMonthDay [15] and byMonth [3], and Daily adds nothing.
     */
    private fun getDefaultRRuleFromFrequency(): RRule? {
        if(selectedFrequencyState.value == null) {
            return null
        }

        return RRule().apply {
            freq = selectedFrequencyState.value!!
            endRepeatEventVal = endRepeatValueState.value
            when(selectedFrequencyState.value) {
                Frequency.Daily -> {
                }
                Frequency.Weekly -> {
                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
                    val dateDayNum = targetTimeStampCalendar.get(Calendar.DAY_OF_WEEK)
                    byDay.add(WeekdayNum(0, getWeekDay(dateDayNum)))
                }
                Frequency.Monthly -> {
                    val dateDay = targetTimeStampCalendar.get(Calendar.DAY_OF_MONTH)
                    byMonthDay.add(dateDay)
                }
                Frequency.Yearly -> {
                    val dateDay = targetTimeStampCalendar.get(Calendar.DAY_OF_MONTH)
                    byMonthDay.add(dateDay)

                    // The month list is 1 based while the date time calendar is 0 based for month
                    val dateMonth = targetTimeStampCalendar.get(Calendar.MONTH) + 1
                    byMonth.add(dateMonth)
                }
                null -> {
                }
            }

        }
    }

    // Whether the rule differs from the default rule of its frequency for the target date
    private fun RRule.isCustomRRuleSelection() : Boolean {

        // Any interval above one makes the rule custom, whatever its frequency.
        if(interval > 1) {
            return true
        }

        val timeCalendar = targetTimeStampCalendar

        when(freq) {
            Frequency.Daily -> {
                // A daily rule counts as custom exactly when isWeekdaysOnly holds.
                return isWeekdaysOnly()
            }
            Frequency.Weekly -> {
                // Together the two tests mean any count other than exactly one entry.
                if(byDay.isEmpty() || byDay.size != 1) {
                    return true
                }

                val excludedDay = byDay.first().weekday.rawValue
                return  excludedDay != timeCalendar.get(Calendar.DAY_OF_WEEK)
            }
            Frequency.Monthly -> {
                if(byMonthDay.isEmpty()) {
                    return true
                }
                // Only the first entry is compared with the target's day of month, and a null
                // entry counts as custom.
                val excludedDate = byMonthDay.first() ?: return true
                return excludedDate != timeCalendar.get(Calendar.DAY_OF_MONTH)
            }
            Frequency.Yearly -> {
                if(byMonthDay.isEmpty() || byMonth.isEmpty()) {
                    return true
                }
                val excludedDate = byMonthDay.first() ?: return true
                // The month list is 1 based while the date time calendar is 0 based for month
                val excludedMonth = byMonth.first() - 1

                return  excludedDate != timeCalendar.get(Calendar.DAY_OF_MONTH)  ||
                        excludedMonth != timeCalendar.get(Calendar.MONTH)
            }
        }
    }

    /**
     * A custom rule takes precedence over the default built from the frequency.
     */
    fun obtainSelectedRRule(): RRule? {
        return customRRuleSelection.value ?: getDefaultRRuleFromFrequency()
    }

    fun updateCustomRRule(recurrenceRule: String) {
        // The parsed rule takes the current end value in place of any end carried by the string.
        val customRRule = RRule(recurrenceRule).apply {
            endRepeatEventVal = endRepeatValueState.value
        }
        customRRuleSelection.value = customRRule
    }

    fun updateEndRepeatEventValue(endRepeatEventValue: EndRepeatEventValue?) {
        // A null value or any other kind leaves the remembered count and date unchanged.
        when(endRepeatEventValue) {
            is EndRepeatEventValue.EndsAfter -> lastEnteredEndRepeatCount.value = endRepeatEventValue.count
            is EndRepeatEventValue.Until -> lastEnteredEndRepeatDateStamp.value = endRepeatEventValue.date
            else -> {}
        }

        endRepeatValueState.value = endRepeatEventValue

        // Update the custom rule as well, with the updated end repeat value
        customRRuleSelection.value?.let {
            customRRuleSelection.value = it.copy(endRepeatEventVal = endRepeatEventValue)
        }
    }

    fun updateFrequency(frequency: Frequency?) {
        selectedFrequencyState.value = frequency

        // This should reset the custom rule entirely, so that the default rule is produced when submitting
        customRRuleSelection.value = null
    }
}
