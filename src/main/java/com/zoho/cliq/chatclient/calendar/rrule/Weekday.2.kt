package com.zoho.cliq.chatclient.calendar.rrule

import java.text.SimpleDateFormat
import java.util.Arrays.stream
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.getInstance

/**
 * Any rawValue that matches no Weekday falls back to Sunday.
 */
fun getWeekDay(rawValue: Int): Weekday {
    return stream(Weekday.values()).filter({ value: Weekday -> value.rawValue == rawValue })
        .findFirst().orElse(Weekday.Sunday)
}

fun getWeekDayStringValue(
    code: Int,
    shortened: Boolean = false
): String {
    val calendar = getInstance()
    // Moving today to that weekday lets the formatter print its name in the default locale.
    calendar[DAY_OF_WEEK] = code
    val sdf = SimpleDateFormat(if (shortened) "E" else "EEEE")
    return sdf.format(calendar.time)
}
