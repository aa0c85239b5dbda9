/*
 * Holds a weekday with an optional ordinal and renders it as recurrence-rule text or as a day
 * name; it also lists Monday through Friday. The day name comes from a calendar whose day of week
 * is set to the weekday's raw value.
 */
package com.zoho.cliq.chatclient.calendar.rrule

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.getInstance

/*
* toICalString converts the model into its recurrence rule form.
* */
data class WeekdayNum(
    val number : Int = 0,
    val weekday : Weekday = Weekday.Monday
) : Serializable {

    fun toICalString(): String {
        // A zero number omits the ordinal, so 2 with Monday yields "2" before Monday's initials.
        return (if (number != 0)
            number.toString() + weekday.initials
        else
            weekday.initials)
    }
}


fun WeekdayNum.getStringValue(isShortened: Boolean = false): String {
    val calendar = getInstance()
    calendar[DAY_OF_WEEK] = weekday.rawValue
    // Pattern E gives the short day name and EEEE the full one.
    val sdf = SimpleDateFormat(if (isShortened) "E" else "EEEE")
    return sdf.format(calendar.time)
}

fun getWeekDays(): List<WeekdayNum> = listOf(
    WeekdayNum(weekday = Weekday.Monday),
    WeekdayNum(weekday = Weekday.Tuesday),
    WeekdayNum(weekday = Weekday.Wednesday),
    WeekdayNum(weekday = Weekday.Thursday),
    WeekdayNum(weekday = Weekday.Friday)
)
