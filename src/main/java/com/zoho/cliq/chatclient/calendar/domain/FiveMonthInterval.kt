package com.zoho.cliq.chatclient.calendar.domain

import com.zoho.cliq.chatclient.calendar.domain.entities.TimeInterval

data class FiveMonthInterval(
    val currentMinus2MonthInterval: TimeInterval,
    val currentMinus1MonthInterval: TimeInterval,
    val currentMonthInterval: TimeInterval,
    val currentMonthPlus1Interval: TimeInterval,
    val currentMonthPlus2Interval: TimeInterval
) {
    val startTime : Long
    val endTime: Long

    /**
     * Overall span runs from the start of the earliest month to the end of the latest, fixed at
     * construction.
     */
    init {
        startTime = currentMinus2MonthInterval.startTime
        endTime = currentMonthPlus2Interval.endTime
    }
}
