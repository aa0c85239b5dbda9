package com.zoho.chat.calendar.ui.viewmodels

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.zoho.chat.calendar.domain.SortUtil
import com.zoho.chat.calendar.domain.entities.CalendarDataWrapper
import com.zoho.cliq.chatclient.calendar.CalendarEventsDataHelper
import com.zoho.cliq.chatclient.calendar.domain.CalendarEventRepository
import com.zoho.cliq.chatclient.calendar.domain.usecase.GetCalendarEventsMonthStreamUseCase
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.vtouch.calendar.helper.MonthDisplayHelper
import com.zoho.vtouch.calendar.helper.WeekDisplayHelper
import com.zoho.vtouch.calendar.model.ActiveDatesLoadedList
import com.zoho.vtouch.calendar.model.Event
import com.zoho.vtouch.calendar.model.LoadedEventList
import com.zoho.vtouch.calendar.model.MonthLoadedEventList
import com.zoho.vtouch.calendar.utils.CalendarProvider
import com.zoho.vtouch.calendar.utils.toStartOfDate
import com.zoho.vtouch.calendar.widgets.CalendarView

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class CalendarViewModel @Inject constructor(
    private val calendarRepository: CalendarEventRepository,
    internal val getCalendarEventsMonthStreamUseCase: GetCalendarEventsMonthStreamUseCase
) : ViewModel() {

    /**
     * A control variable that will trigger this calendar stream and do the actual calculation
     */
    private val eventTimeLineStream = MutableLiveData(Calendar.getInstance())

    internal val _currentViewSelection = MutableStateFlow(calendarRepository.calendarViewType)
    val currentViewSelection: StateFlow<CalendarView.ViewType> = _currentViewSelection

    val eventsDataStream: LiveData<CalendarDataWrapper> =
        eventTimeLineStream.switchMap {
            liveData {
                // Combining with currentViewSelection means a change of view type re-maps the
                // events already loaded for the current date. The use case stream is not rebuilt
                // for that change.
                emitSource(
                    getCalendarEventsMonthStreamUseCase.invoke(it).combine(
                        currentViewSelection
                    ) { eventListPair, currentViewType ->

                        val fromTime = eventListPair.first.startTime
                        val toTime = eventListPair.first.endTime

                        // Agenda needs three results from one event list: the list itself,
                        // per-month active days and per-week active days. Every other view type
                        // gets the week-position map.
                        if (currentViewType == CalendarView.ViewType.AGENDA) {
                            val loadedEventList = LoadedEventList(eventListPair.second, fromTime, toTime)
                            return@combine CalendarDataWrapper.AgendaData(
                                loadedEventList,
                                getMonthDataForCompactCalendarView(loadedEventList),
                                getWeekDataForCompactCalendarView(loadedEventList)
                            )
                        } else {
                            val dataMap = getDataForMonthView(eventListPair.second, fromTime, toTime)
                            return@combine CalendarDataWrapper.MonthData(
                                MonthLoadedEventList(
                                    weekVsEventListMap = dataMap,
                                    startTime = fromTime,
                                    endTime = toTime
                                )
                            )
                        }

                    }.asLiveData(Dispatchers.IO)
                )
            }
        }

    /**
     * This is declared above the init block so it is already set when init's coroutines call
     * ClientSyncManager.getInstance and notifyCalendarDataChanged.
     */
    internal val cliqUser = CommonUtil.getCurrentUser()

    /**
     * Groups the events by week position: each event is added to every week position it covers
     * within the given time range, and the events of each week are then sorted.
     */

    internal fun getDataForMonthView(
        eventList: List<Event>,
        startTimeMills: Long,
        endTimeMills: Long
    ): Map<Int, MutableList<Event>> {

        val dataMap = mutableMapOf<
                Int,
                MutableList<
                        Event
                        >
                >()

        val startPositionDay = WeekDisplayHelper.getInstance().getPosition(startTimeMills)
        val endPositionDay = WeekDisplayHelper.getInstance().getPosition(endTimeMills)

        /**
         * For each event the week positions of its start and end time are compared with the
         * positions of the provided range:
         * the event lies fully within the range, it starts within the range and ends after it,
         * it ends within the range and starts before it, or it covers the whole range.
         *
         * The event is added to the dataMap list of every position it covers within the range.
         */
        eventList.forEach { event ->
            var startIndex = WeekDisplayHelper.getInstance().getPosition(event.startTime)
            val endIndex = WeekDisplayHelper.getInstance().getPosition(event.endTime)

            // In a when, only the first true branch runs. An event inside the range on both ends
            // is therefore handled by CASE 1 alone and is never added twice. CASE 2 and CASE 3
            // clamp the range of positions to the range end and range start.
            when {
                // CASE 1
                startPositionDay <= startIndex && startIndex <= endPositionDay && startPositionDay <= endIndex && endIndex <= endPositionDay -> {
                    for (n in startIndex..endIndex) {
                        dataMap.getOrPut(n, { mutableListOf() })?.add(event)
                    }
                }

                // CASE 2
                startPositionDay <= startIndex && startIndex <= endPositionDay -> {
                    for (n in startIndex..endPositionDay) {
                        dataMap.getOrPut(n, { mutableListOf() })?.add(event)
                    }
                }

                // CASE 3
                startPositionDay <= endIndex && endIndex <= endPositionDay -> {
                    for (n in startPositionDay..endIndex) {
                        dataMap.getOrPut(n, { mutableListOf() })?.add(event)
                    }
                }

                // CASE 4
                startIndex < startPositionDay && endPositionDay < endIndex -> {
                    for (n in startPositionDay..endPositionDay) {
                        dataMap.getOrPut(n, { mutableListOf() })?.add(event)
                    }
                }
            }
        }

        // sort the events of each week position in place

        dataMap.forEach {
            // Each week's list is sorted against that week's start time over 7 days. Multi-week
            // events appear in several lists and are sorted separately in each one.
            if (it.value?.isEmpty() == false) {
                val startDayTime =
                    WeekDisplayHelper.getInstance().getWeekStartAt(it.key).timeInMillis
                val sortedList =
                    SortUtil.sortEvents(eventList = it.value!!, rangeStartTime = startDayTime, maxDays = 7)

                // The list is cleared and refilled rather than replaced. The map keeps the same
                // list instance for each key, and sortedList is built before the clear.
                it.value?.clear()
                it.value?.addAll(sortedList)
            }
        }

        return dataMap
    }

    private fun getMonthDataForCompactCalendarView(
        loadedEventList: LoadedEventList
    ): ActiveDatesLoadedList {
        val monthMap = mutableMapOf<Int, MutableList<Boolean>>()

        val startIndex =
            MonthDisplayHelper.getInstance().getCurrentMonthPosition(loadedEventList.startTime)
        val endIndex =
            MonthDisplayHelper.getInstance().getCurrentMonthPosition(loadedEventList.endTime)

        loadedEventList.eventList.forEach { event ->
            val eventStartPosition =
                MonthDisplayHelper.getInstance().getCurrentMonthPosition(event.startTime)
            val eventEndPosition =
                MonthDisplayHelper.getInstance().getCurrentMonthPosition(event.endTime)
            /**
             * CASE 1
             *
             * if the event start position and end position is between start and end index of the
             * provided event list
             *
             * In this case we can either have a one day event or a multi day event
             *
             */
            when {
                // Here, positions are month positions and days are marked per calendar day. An
                // event touching any part of a day marks the whole day active.
                startIndex <= eventStartPosition && eventStartPosition <= endIndex && startIndex <= eventEndPosition && eventEndPosition <= endIndex -> {
                    val calStart = CalendarProvider.newCalendarInstance
                    // Starting from the start of the event's first day lets a mid-day start still
                    // mark that day. The loop then steps by whole days. Example: an event from
                    // 10:00 on the 3rd to 11:00 on the 4th tests midnight of the 3rd, then the
                    // 4th, then the 5th. Midnight of the 5th is past endTime, so the 3rd and 4th
                    // are marked.
                    calStart.timeInMillis = event.startTime.toStartOfDate()

                    while (calStart.timeInMillis <= event.endTime) {
                        /**
                         * mark each covered day as active
                         */
                        val tempEventPosition =
                            MonthDisplayHelper.getInstance()
                                .getCurrentMonthPosition(calStart.timeInMillis)
                        // Each month gets 31 slots, indexed by DAY_OF_MONTH - 1, so day 1 is index
                        // 0 and day 31 is index 30. Months with fewer days leave their last slots
                        // false.
                        monthMap.getOrPut(tempEventPosition, { MutableList(31) { false } })
                            ?.let {
                                it[calStart.get(Calendar.DAY_OF_MONTH) - 1] = true
                            }
                        calStart.add(Calendar.DATE, 1)
                    }
                }

                /**
                 * Case 2
                 *
                 * event starts with in start and end and end day of event is out of bounds
                 */

                startIndex <= eventStartPosition && eventStartPosition <= endIndex -> {
                    val calStart = CalendarProvider.newCalendarInstance
                    // This loop starts from the event's exact start time and runs to the end of
                    // the loaded range, because the event ends after the range.
                    calStart.timeInMillis = event.startTime

                    while (calStart.timeInMillis <= loadedEventList.endTime) {
                        /**
                         * mark each covered day as active
                         */
                        val tempEventPosition =
                            MonthDisplayHelper.getInstance()
                                .getCurrentMonthPosition(calStart.timeInMillis)
                        monthMap.getOrPut(tempEventPosition, { MutableList(31) { false } })
                            ?.let {
                                it[calStart.get(Calendar.DAY_OF_MONTH) - 1] = true
                            }
                        calStart.add(Calendar.DATE, 1)
                    }
                }

                /**
                 * Case 3
                 *
                 * end of the event is between the start and end range of the current provided event range
                 *
                 */
                startIndex <= eventEndPosition && eventEndPosition <= endIndex -> {
                    val calStart = CalendarProvider.newCalendarInstance
                    // This loop starts at the start of the loaded range, because the event began
                    // before it, and runs until the event's end time.
                    calStart.timeInMillis = loadedEventList.startTime

                    while (calStart.timeInMillis <= event.endTime) {
                        /**
                         * mark each covered day as active
                         */
                        val tempEventPosition =
                            MonthDisplayHelper.getInstance()
                                .getCurrentMonthPosition(calStart.timeInMillis)
                        monthMap.getOrPut(tempEventPosition, { MutableList(31) { false } })
                            ?.let {
                                it[calStart.get(Calendar.DAY_OF_MONTH) - 1] = true
                            }
                        calStart.add(Calendar.DATE, 1)
                    }
                }

                eventStartPosition < startIndex && endIndex < eventEndPosition -> {
                    val calStart = CalendarProvider.newCalendarInstance
                    calStart.timeInMillis = loadedEventList.startTime

                    while (calStart.timeInMillis <= loadedEventList.endTime) {
                        val tempEventPosition =
                            MonthDisplayHelper.getInstance()
                                .getCurrentMonthPosition(calStart.timeInMillis)
                        monthMap.getOrPut(tempEventPosition, { MutableList(31) { false } })
                            ?.let {
                                it[calStart.get(Calendar.DAY_OF_MONTH) - 1] = true
                            }
                        calStart.add(Calendar.DATE, 1)
                    }
                }
            }
        }

        return ActiveDatesLoadedList(monthMap, loadedEventList.startTime, loadedEventList.endTime)
    }


    /**
     * This mirrors getMonthDataForCompactCalendarView but keys by week position with 7 slots per
     * week.
     */
    private fun getWeekDataForCompactCalendarView(
        loadedEventList: LoadedEventList
    ): ActiveDatesLoadedList {
        val monthMap = mutableMapOf<Int, MutableList<Boolean>>()

        val startIndex =
            WeekDisplayHelper.getInstance().getPosition(loadedEventList.startTime)
        val endIndex =
            WeekDisplayHelper.getInstance().getPosition(loadedEventList.endTime)

        loadedEventList.eventList.forEach { event ->
            val eventStartPosition =
                WeekDisplayHelper.getInstance().getPosition(event.startTime)
            val eventEndPosition =
                WeekDisplayHelper.getInstance().getPosition(event.endTime)
            /**
             * CASE 1
             *
             * if the event start position and end position is between start and end index of the
             * provided event list
             *
             * In this case we can either have a one day event or a multi day event
             *
             */

            when {
                startIndex <= eventStartPosition && eventStartPosition <= endIndex && startIndex <= eventEndPosition && eventEndPosition <= endIndex -> {
                    val calStart = CalendarProvider.newCalendarInstance
                    calStart.timeInMillis = event.startTime.toStartOfDate()

                    while (calStart.timeInMillis <= event.endTime) {
                        /**
                         * mark each covered day as active
                         */
                        val tempEventPosition =
                            WeekDisplayHelper.getInstance()
                                .getPosition(calStart.timeInMillis)
                        // Slots are indexed by DAY_OF_WEEK - 1, so SUNDAY (1) is index 0 and
                        // SATURDAY (7) is index 6. This holds whatever day the week display starts
                        // on.
                        monthMap.getOrPut(tempEventPosition, { MutableList(7) { false } })
                            ?.let {
                                it[calStart.get(Calendar.DAY_OF_WEEK) - 1] = true
                            }
                        calStart.add(Calendar.DATE, 1)
                    }
                }

                /**
                 * Case 2
                 *
                 * event starts with in start and end and end day of event is out of bounds
                 */

                startIndex <= eventStartPosition && eventStartPosition <= endIndex -> {
                    val calStart = CalendarProvider.newCalendarInstance
                    calStart.timeInMillis = event.startTime

                    while (calStart.timeInMillis <= loadedEventList.endTime) {
                        /**
                         * mark each covered day as active
                         */
                        val tempEventPosition =
                            WeekDisplayHelper.getInstance()
                                .getPosition(calStart.timeInMillis)
                        monthMap.getOrPut(tempEventPosition, { MutableList(7) { false } })
                            ?.let {
                                it[calStart.get(Calendar.DAY_OF_WEEK) - 1] = true
                            }
                        calStart.add(Calendar.DATE, 1)
                    }
                }

                /**
                 * Case 3
                 *
                 * end of the event is between the start and end range of the current provided event range
                 *
                 */
                startIndex <= eventEndPosition && eventEndPosition <= endIndex -> {
                    val calStart = CalendarProvider.newCalendarInstance
                    calStart.timeInMillis = loadedEventList.startTime

                    while (calStart.timeInMillis <= event.endTime) {
                        /**
                         * mark each covered day as active
                         */
                        val tempEventPosition =
                            WeekDisplayHelper.getInstance()
                                .getPosition(calStart.timeInMillis)
                        monthMap.getOrPut(tempEventPosition, { MutableList(7) { false } })
                            ?.let {
                                it[calStart.get(Calendar.DAY_OF_WEEK) - 1] = true
                            }
                        calStart.add(Calendar.DATE, 1)
                    }
                }

                eventStartPosition < startIndex && endIndex < eventEndPosition -> {
                    val calStart = CalendarProvider.newCalendarInstance
                    calStart.timeInMillis = loadedEventList.startTime

                    while (calStart.timeInMillis <= loadedEventList.endTime) {
                        val tempEventPosition =
                            WeekDisplayHelper.getInstance()
                                .getPosition(calStart.timeInMillis)
                        monthMap.getOrPut(tempEventPosition, { MutableList(7) { false } })
                            ?.let {
                                it[calStart.get(Calendar.DAY_OF_WEEK) - 1] = true
                            }
                        calStart.add(Calendar.DATE, 1)
                    }
                }
            }
        }

        return ActiveDatesLoadedList(monthMap, loadedEventList.startTime, loadedEventList.endTime)
    }

    /**
     * This is declared before init because the third coroutine there combines on it.
     */
    private val calendarViewFocusState = MutableStateFlow(false)

    init {
        // The sync below runs through the data helper, set up for the current user.
        CalendarEventsDataHelper.updateCurrentUser(cliqUser)
        viewModelScope.launch(Dispatchers.IO) {
            calendarRepository.observeLiveChanges()
        }

        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest drops handling of an older configuration when a newer one arrives.
            // With agenda disabled, the selection is forced to MONTH in memory only; the
            // repository's stored view type is not updated here.
            ClientSyncManager.getInstance(cliqUser).clientSyncConfigurationFlow.collectLatest {
                if(it.isAgendaViewEnabled().not()) {
                    _currentViewSelection.value = CalendarView.ViewType.MONTH
                }
            }
        }

        /**
         * monitors the synced state param (calendarDataSynced) and the calendar view focus state,
         * and notifies a calendar data change when data is not synced while the calendar is in focus
         */
        viewModelScope.launch(Dispatchers.IO) {
            // distinctUntilChanged lets only changes of the (synced, focused) pair through. A
            // notification fires once per transition into "not synced while focused", not on every
            // repeated emission.
            combine(
                CalendarEventsDataHelper.calendarDataSynced,
                calendarViewFocusState
            ) { calendarDataSynced, calendarFocusState ->
                return@combine Pair(calendarDataSynced, calendarFocusState)
            }.distinctUntilChanged().collect { calendarDataSynced ->
                if (calendarDataSynced.first.not() && calendarDataSynced.second) {
                    // data sync is false and view focus is on

                    CalendarEventsDataHelper.notifyCalendarDataChanged(cliqUser, true)
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            combine(
                CalendarEventsDataHelper.calendarDataSynced,
                CalendarEventsDataHelper.calendarSyncLoadingState
            ) { calendarDataSynced, calendarLoadingState ->
                return@combine Pair(calendarDataSynced, calendarLoadingState)
            }.collect {
            }
        }
    }

    /**
     * postValue hands the value to the main thread. If several dates are posted before it runs,
     * only the last one reaches switchMap.
     */
    fun handleDateChange(calendar: Calendar) {
        viewModelScope.launch(Dispatchers.IO) {
            eventTimeLineStream.postValue(calendar)
        }
    }


    /**
     * text of the currently active month
     */
    val currentActiveMonthText: State<String> by lazy { _currentActiveMonthText }
    /**
     * currentActiveMonthText is lazy because this field is initialized after it. A direct
     * assignment there would capture the field before it is set.
     */
    private val _currentActiveMonthText = mutableStateOf("")
    fun setMonthText(value: String) {
        _currentActiveMonthText.value = value
    }

    fun updateCalendarViewType(type: CalendarView.ViewType) {
        // The in-memory selection is set first, so eventsDataStream re-maps at once. The
        // repository write then happens off the main thread.
        _currentViewSelection.value = type

        viewModelScope.launch(Dispatchers.IO) {
            calendarRepository.updateCalendarViewType(type)
        }
    }

    fun updateCalendarVisibilityState(visible : Boolean){
        // This value feeds the sync-and-focus combine in init. Becoming visible while data is not
        // synced triggers a data-change notification.
        calendarViewFocusState.value = visible

        if(visible) {
            // mark the calendar as opened only when it becomes visible
            CalendarEventsDataHelper.updateCalendarOpenedState()
        }
    }
}
