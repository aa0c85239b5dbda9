/*
 * Defines the seven weekdays with RRULE initials and Calendar day-of-week numbers, and parses and
 * formats them.
 */
package com.zoho.cliq.chatclient.calendar.rrule

import java.text.SimpleDateFormat
import java.util.Arrays.stream
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.getInstance

enum class Weekday(val initials: String, val rawValue: Int) {
    Sunday("SU", 1),
    Monday("MO", 2),
    Tuesday("TU", 3),
    Wednesday("WE", 4),
    Thursday("TH", 5),
    Friday("FR", 6),
    Saturday("SA", 7),
     ;

    companion object {
        val values: Array<Weekday> by lazy { Weekday.values() }

        val weekDays: List<Weekday>
            get() = Weekday.values().toList()

        /**
         * valueOf matches full names such as "Monday". Otherwise the first two characters are
         * matched case-sensitively against the initials, so "MO" gives Monday but "Mon" gives
         * null. Inputs shorter than two characters return null.
         */
        fun fromString(string: String?): Weekday? {
            if (string.isNullOrEmpty() || string.length< 2) return null

            return try {
                valueOf(string)
            } catch (e: Exception) {
                val requiredString = string.substring(0, 2)
                return values.find {
                    it.initials.contains(requiredString)
                }
            }
        }
    }
}

/**
 * An unmatched value, for example 0, falls back to Sunday.
 */
fun getWeekDay(rawValue: Int): Weekday {
    return stream(Weekday.values()).filter({ value: Weekday -> value.rawValue == rawValue })
        .findFirst().orElse(Weekday.Sunday)
}

/**
 * code is set as the Calendar day of week and printed in the default locale, either as the short
 * name ("E") or the full name ("EEEE").
 */
fun getWeekDayStringValue(
    code: Int,
    shortened: Boolean = false
): String {
    val calendar = getInstance()
    calendar[DAY_OF_WEEK] = code
    val sdf = SimpleDateFormat(if (shortened) "E" else "EEEE")
    return sdf.format(calendar.time)
}
