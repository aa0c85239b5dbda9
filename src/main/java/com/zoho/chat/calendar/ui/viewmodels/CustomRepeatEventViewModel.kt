/*
 * Holds the editable parts of a custom repeat rule for an event and rebuilds an RRule from them
 * after each change. The saved state supplies a required target timestamp, whose weekday, month
 * and day of month seed the defaults, and an optional rule string that, when non-empty, overrides
 * those defaults in init. Each public update method writes one piece of state and then calls
 * updateRRule, which cancels the previous rebuild job, reads every field and publishes a fresh
 * rule through rRuleState. The getters hand out the MutableState objects themselves, so writes
 * made through them do not start a rebuild.
 */
package com.zoho.chat.calendar.ui.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.chat.calendar.domain.entities.BySetPosition
import com.zoho.chat.calendar.domain.entities.Month
import com.zoho.chat.calendar.domain.entities.bySetPositionFromIntValue
import com.zoho.chat.calendar.domain.entities.getMonth
import com.zoho.chat.calendar.ui.model.MonYearlyOccurrence
import com.zoho.chat.ktx.postValue
import com.zoho.cliq.chatclient.calendar.model.EndRepeatEventValue
import com.zoho.cliq.chatclient.calendar.rrule.Frequency
import com.zoho.cliq.chatclient.calendar.rrule.RRule
import com.zoho.cliq.chatclient.calendar.rrule.Weekday
import com.zoho.cliq.chatclient.calendar.rrule.WeekdayNum
import com.zoho.cliq.chatclient.calendar.rrule.getWeekDay
import com.zoho.cliq.chatclient.calendar.rrule.getWeekDays
import com.zoho.cliq.chatclient.calendar.rrule.isWeekdaysOnly
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private const val KEY_RRULE_STRING = "recurrenceRule"

private const val TARGET_TIMESTAMP = "targetTimeStamp"

@HiltViewModel
class CustomRepeatEventViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The timestamp argument is required: the non-null assertion throws if it is missing, and
     * reading it as Number accepts any boxed numeric type before converting to Long.
     */
    private val targetTimeStamp: Long = savedStateHandle.get<Number>(TARGET_TIMESTAMP)!!
        .toLong()

    /**
     * Uses the default time zone, so the seeded weekday, month and day of month are those of the
     * device's local time.
     */
    private val targetTimeStampCalendar: Calendar = Calendar.getInstance().apply {
        timeInMillis = targetTimeStamp
    }

    private val _rRuleState = mutableStateOf<RRule?>(null)
    val rRuleState: State<RRule?> get() = _rRuleState

    private val selectedFrequency: MutableState<Frequency> = mutableStateOf(Frequency.Daily)

    private val endRepeatEvent: MutableState<EndRepeatEventValue?> = mutableStateOf(null)

    private val intervalCount = mutableStateOf(1)

    private val weekdaysOnly = mutableStateOf(false)
    /**
     * Starts with only the target's weekday, so a weekly rule built without a stored rule repeats
     * on that day, e.g. a Tuesday timestamp gives [Tuesday].
     */
    val byDayListState: SnapshotStateList<Weekday> = mutableStateListOf<Weekday>().apply {
        add(getWeekDay(targetTimeStampCalendar[Calendar.DAY_OF_WEEK]))
    }

    /**
     * Calendar.MONTH is zero-based; init subtracts one from the rule's month before getMonth and
     * the rebuild adds one to code, so a rule month of 3 maps to getMonth(2) and back.
     */
    private val byMonthState = mutableStateOf(targetTimeStampCalendar[Calendar.MONTH].getMonth())

    private val byMonthDayState = mutableStateOf(targetTimeStampCalendar[Calendar.DAY_OF_MONTH])

    /**
     * Defaults to repeating on the target's day of month, e.g. a timestamp on the 15th gives
     * OnDay(15).
     */
    private val _selectedMonYearlyOccurrence = mutableStateOf<MonYearlyOccurrence>(
        MonYearlyOccurrence.OnDay(day = targetTimeStampCalendar[Calendar.DAY_OF_MONTH])
    )

    val selectedMonYearlyOccurrence: State<MonYearlyOccurrence> get() = _selectedMonYearlyOccurrence

    /**
     * Stays FIRST until a stored rule or a user choice sets an nth-weekday occurrence.
     */
    private val bySetPos: MutableState<BySetPosition> = mutableStateOf(BySetPosition.FIRST)
    private val byDayState: MutableState<Weekday> =
        mutableStateOf(getWeekDay(targetTimeStampCalendar[Calendar.DAY_OF_WEEK]))

    /**
     * Kept so each new rebuild can cancel the one before it.
     */
    private var updateRRuleJob: Job? = null

    init {
        val recurrenceRuleStr = savedStateHandle.get<String>(KEY_RRULE_STRING)
        if (!recurrenceRuleStr.isNullOrEmpty()) {
            val rRule = RRule(recurrenceRuleStr)
            selectedFrequency.value = rRule.freq
            // An interval below one from the parsed rule, such as 0, is raised to 1.
            intervalCount.value = rRule.interval.coerceAtLeast(1)
            endRepeatEvent.value = rRule.endRepeatEventVal
            when (rRule.freq) {
                Frequency.Daily -> {
                    weekdaysOnly.value = rRule.isWeekdaysOnly()
                }

                Frequency.Weekly -> {
                    // The seeded weekday is cleared only when the rule names days; an empty byDay
                    // leaves the default, since adding an empty list changes nothing.
                    if (rRule.byDay.isNotEmpty()) byDayListState.clear()
                    byDayListState.addAll(rRule.byDay.map {
                        it.weekday
                    }.sortedBy { it.rawValue })
                }

                Frequency.Monthly,
                Frequency.Yearly -> {
                    // byMonth is read only for yearly rules; monthly rules keep the seeded month.
                    if (rRule.freq == Frequency.Yearly && rRule.byMonth.isNotEmpty()) {
                        byMonthState.value = rRule.byMonth[0].minus(1).getMonth()
                    }
                    // The nth-weekday form wins over a day of month when both are present, and
                    // only the first entry of each list is used.
                    if (rRule.bySetPos.isNotEmpty() && rRule.byDay.isNotEmpty()) {
                        val setPos = rRule.bySetPos[0].bySetPositionFromIntValue
                        val weekDay = rRule.byDay[0].weekday
                        _selectedMonYearlyOccurrence.value =
                            MonYearlyOccurrence.OnNthWeekDay(
                                setPos = setPos,
                                weekDay = weekDay
                            )
                        this.bySetPos.value = setPos
                        this.byDayState.value = rRule.byDay[0].weekday
                    } else if (rRule.byMonthDay.isNotEmpty()) {
                        byMonthDayState.value = rRule.byMonthDay[0]
                        _selectedMonYearlyOccurrence.value = MonYearlyOccurrence.OnDay(
                            day = rRule.byMonthDay[0]
                        )
                    }
                }
                else -> {}
            }
        }
        // The first build runs on Main; later rebuilds use the IO default.
        updateRRule(Dispatchers.Main)
    }

    private fun updateRRule(dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        // Cancelling the previous job keeps a rebuild that has not yet started from publishing a
        // stale rule after a newer one.
        updateRRuleJob?.cancel()
        updateRRuleJob = viewModelScope.launch(dispatcher) {
            val rRule = RRule()
            // Set common properties
            rRule.freq = selectedFrequency.value
            rRule.endRepeatEventVal = endRepeatEvent.value
            // Yearly rules keep the RRule's own interval, so the interval count has no effect for
            // that frequency.
            if (selectedFrequency.value != Frequency.Yearly) rRule.interval =
                intervalCount.value
            // Set frequency specific properties
            if (selectedFrequency.value == Frequency.Daily) {
                // Weekdays-only replaces any chosen interval with 1 and adds the weekday list
                // returned by getWeekDays.
                if (weekdaysOnly.value) {
                    rRule.apply {
                        byDay.addAll(getWeekDays())
                        interval = 1
                    }
                }
            } else if (selectedFrequency.value == Frequency.Weekly) {
                rRule.byDay.addAll(byDayListState.map { weekDay ->
                    WeekdayNum(
                        0,
                        weekDay
                    )
                })
            } else if (selectedFrequency.value == Frequency.Monthly) {
                // Monthly and yearly share the occurrence choice: OnDay fills byMonthDay,
                // OnNthWeekDay fills bySetPos plus one byDay entry.
                val onDayOccurrence = selectedMonYearlyOccurrence.value
                if (onDayOccurrence is MonYearlyOccurrence.OnDay) {
                    rRule.byMonthDay.add(onDayOccurrence.day)
                } else if (onDayOccurrence is MonYearlyOccurrence.OnNthWeekDay) {
                    rRule.bySetPos.add(onDayOccurrence.setPos.value)
                    rRule.byDay.add(
                        WeekdayNum(
                            0,
                            onDayOccurrence.weekDay
                        )
                    )
                }
            } else if (selectedFrequency.value == Frequency.Yearly) {
                // Yearly also writes the month, one-based, ahead of the shared occurrence
                // handling.
                rRule.byMonth.add(byMonthState.value.code + 1)
                val onDayOccurrence = selectedMonYearlyOccurrence.value
                if (onDayOccurrence is MonYearlyOccurrence.OnDay) {
                    rRule.byMonthDay.add(onDayOccurrence.day)
                } else if (onDayOccurrence is MonYearlyOccurrence.OnNthWeekDay) {
                    rRule.bySetPos.add(onDayOccurrence.setPos.value)
                    rRule.byDay.add(
                        WeekdayNum(
                            0,
                            onDayOccurrence.weekDay
                        )
                    )
                }
            }
            // Observers of rRuleState see the new rule only once it is posted here.
            _rRuleState.postValue(rRule)
        }
    }

    fun addWeekDay(weekday: Weekday) {
        // Going through a set drops a duplicate tap, and re-sorting by rawValue keeps the list in
        // weekday order regardless of the order days were added.
        val weekDaySet = byDayListState.toMutableSet()
        weekDaySet.add(weekday)
        byDayListState.apply {
            clear()
            addAll(weekDaySet.sortedBy { weekDay -> weekDay.rawValue })
        }
        updateRRule()
    }

    fun getByDayState(): MutableState<Weekday> = byDayState

    fun getByMonthDayState(): MutableState<Int> = byMonthDayState

    fun getByMonthState(): MutableState<Month> = byMonthState

    fun getBySetPos(): MutableState<BySetPosition> = bySetPos

    fun getIntervalCount(): MutableState<Int> = intervalCount

    fun getSelectedFrequency(): MutableState<Frequency> = selectedFrequency

    fun getWeekdaysOnly(): MutableState<Boolean> = weekdaysOnly

    fun removeWeeklyDay(weekday: Weekday) {
        // At least one day is kept: removing the last remaining day is ignored, though the rule is
        // still rebuilt.
        if (byDayListState.size > 1) byDayListState.remove(weekday)
        updateRRule()
    }

    /**
     * No lower bound is applied here, unlike the clamp in init, so the value is passed to the rule
     * as given.
     */
    fun updateIntervalCount(intervalCount: Int) {
        this.intervalCount.value = intervalCount
        updateRRule()
    }

    /**
     * The matching backing state is updated too, so getByMonthDayState, getBySetPos and
     * getByDayState show the same choice as the occurrence.
     */
    fun updateMonYearlyOccurrence(monYearlyOccurrence: MonYearlyOccurrence) {
        if (monYearlyOccurrence is MonYearlyOccurrence.OnDay) {
            this.byMonthDayState.value = monYearlyOccurrence.day
        } else if (monYearlyOccurrence is MonYearlyOccurrence.OnNthWeekDay) {
            this.bySetPos.value = monYearlyOccurrence.setPos
            this.byDayState.value = monYearlyOccurrence.weekDay
        }
        this._selectedMonYearlyOccurrence.value = monYearlyOccurrence
        updateRRule()
    }

    fun updateRepeatingMonthSelection(month: Month) {
        byMonthState.value = month
        updateRRule()
    }

    /**
     * Other fields are left untouched, so switching back to a frequency restores its earlier
     * selections.
     */
    fun updateSelectedFrequency(frequency: Frequency) {
        selectedFrequency.value = frequency
        updateRRule()
    }

    fun updateWeekdaysOnlyState(weekDayOnly: Boolean) {
        weekdaysOnly.value = weekDayOnly
        updateRRule()
    }

}
