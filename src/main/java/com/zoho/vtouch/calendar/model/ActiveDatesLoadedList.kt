package com.zoho.vtouch.calendar.model

/**
 * Data class for loaded active dates
 */
data class ActiveDatesLoadedList(
    val activeDatesMap: Map<Int, List<Boolean>>,
    val startTime: Long,
    val endTime: Long
)
