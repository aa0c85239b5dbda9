package com.zoho.chat.calendar.domain.entities

import java.util.Calendar
import java.util.Locale

/**
 * Months of the year. code is the java.util.Calendar value of the month (0 for January to 11 for
 * December); recurrence rules number months from 1, so they use code + 1.
 */
enum class Month(val code: Int) {
    JANUARY(Calendar.JANUARY),
    FEBRUARY(Calendar.FEBRUARY),
    MARCH(Calendar.MARCH),
    APRIL(Calendar.APRIL),
    MAY(Calendar.MAY),
    JUNE(Calendar.JUNE),
    JULY(Calendar.JULY),
    AUGUST(Calendar.AUGUST),
    SEPTEMBER(Calendar.SEPTEMBER),
    OCTOBER(Calendar.OCTOBER),
    NOVEMBER(Calendar.NOVEMBER),
    DECEMBER(Calendar.DECEMBER)
}

/**
 * The month for a java.util.Calendar month value (0 to 11). Any other value throws
 * IllegalArgumentException.
 */
fun Int.getMonth(): Month =
    Month.values().firstOrNull { it.code == this }
        ?: throw IllegalArgumentException("Month should be in the range of 0 to 11, but the value is $this")

/** Full name of the month in the default locale, or null when the locale has none. */
fun Month.getMonthText(): String? {
    val calendar = Calendar.getInstance()
    // Day 1 exists in every month, so setting the month never rolls over into the next one.
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    calendar.set(Calendar.MONTH, code)
    return calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
}
