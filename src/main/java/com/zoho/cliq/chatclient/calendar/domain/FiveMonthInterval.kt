/*
 * Groups five consecutive month intervals around the current month, exposes the span they cover as
 * startTime and endTime, and hands the same five intervals to the event fetch as
 * EventFetchIntervals.
 */
package com.zoho.cliq.chatclient.calendar.domain

import com.zoho.cliq.chatclient.calendar.domain.entities.TimeInterval

data class FiveMonthInterval(
    val currentMinus2MonthInterval: TimeInterval,
    val currentMinus1MonthInterval: TimeInterval,
    val currentMonthInterval: TimeInterval,
    val currentMonthPlus1Interval: TimeInterval,
    val currentMonthPlus2Interval: TimeInterval
) {
    /**
     * Start of the whole five-month window, copied from the earliest month in init.
     */
    val startTime : Long
    val endTime: Long

    /**
     * Only the outer two intervals set the bounds, so they are correct only when the intervals are
     * passed in order from earliest to latest.
     */
    init {
        startTime = currentMinus2MonthInterval.startTime
        endTime = currentMonthPlus2Interval.endTime
    }

    /**
     * The same five months under the names the event fetch uses: month1 and month2 precede the
     * current month, month3 and month4 follow it.
     */
    val eventFetchIntervals: EventFetchIntervals
        get() = EventFetchIntervals(
            month1Interval = currentMinus2MonthInterval,
            month2Interval = currentMinus1MonthInterval,
            currentMonth = currentMonthInterval,
            month3Interval = currentMonthPlus1Interval,
            month4Interval = currentMonthPlus2Interval
        )
}

/**
 * Filled one to one by eventFetchIntervals, with currentMonth in the middle position.
 */
data class EventFetchIntervals(
    val month1Interval: TimeInterval,
    val month2Interval: TimeInterval,
    val currentMonth: TimeInterval,
    val month3Interval: TimeInterval,
    val month4Interval: TimeInterval
)
