/*
 * Sealed choice of when a monthly or yearly event repeats: on a set-position weekday, or on a
 * fixed day of the month.
 */
package com.zoho.chat.calendar.ui.model

import androidx.annotation.IntRange

import com.zoho.chat.calendar.domain.entities.BySetPosition
import com.zoho.cliq.chatclient.calendar.rrule.Weekday

sealed class MonYearlyOccurrence {
    class OnNthWeekDay(val setPos: BySetPosition, val weekDay: Weekday) : MonYearlyOccurrence()
    /**
     * IntRange only lets lint flag out-of-range values; the constructor itself still accepts any
     * Int, such as 0 or 40.
     */
    class OnDay(@IntRange(from = 1, to = 31) val day: Int) : MonYearlyOccurrence()
}
