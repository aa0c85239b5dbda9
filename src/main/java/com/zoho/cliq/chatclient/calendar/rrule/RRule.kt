package com.zoho.cliq.chatclient.calendar.rrule

import android.util.Log
import com.zoho.cliq.chatclient.calendar.model.EndRepeatEventValue
import com.zoho.cliq.chatclient.calendar.model.isEqual
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

fun RRule.copy(
    freq: Frequency = this.freq,
    wkst: Weekday? = this.wkst,
    endRepeatEventVal: EndRepeatEventValue? = this.endRepeatEventVal,
    interval: Int = this.interval,
    byDay: ArrayList<WeekdayNum> = this.byDay,
    byMonth: ArrayList<Int> = this.byMonth,
    byMonthDay: ArrayList<Int> = this.byMonthDay,
    byWeekNo: ArrayList<Int> = this.byWeekNo,
    byYearDay: ArrayList<Int> = this.byYearDay,
    bySetPos: ArrayList<Int> = this.bySetPos
): RRule {
    val rRule = RRule()
    rRule.freq = freq
    rRule.wkst = wkst
    rRule.endRepeatEventVal = endRepeatEventVal
    rRule.interval = interval
    // The elements are copied into the new rule's lists, so later edits to the copy leave the
    // argument lists untouched.
    rRule.byDay.addAll(byDay)
    rRule.byMonth.addAll(byMonth)
    rRule.byMonthDay.addAll(byMonthDay)
    rRule.byWeekNo.addAll(byWeekNo)
    rRule.byYearDay.addAll(byYearDay)
    rRule.bySetPos.addAll(bySetPos)
    return rRule
}

const val iCalDateFormat = "yyyyMMdd"

/**
 * "kk" is hour 1-24, so midnight formats as 24.
 */
const val iCalDateTimeFormatUTC = "yyyyMMdd'T'kkmmss'Z'"

private const val iCalDateTimeFormat = "yyyyMMdd'T'kkmmss"

@Throws(ParseException::class)
fun String.dateInFormat(dateFormat: String): Date? {
    val iCalDateFormat = SimpleDateFormat(dateFormat)
    iCalDateFormat.calendar = GregorianCalendar()
    // Every pattern is parsed as UTC, including the one without 'Z'.
    iCalDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return iCalDateFormat.parse(this)
}

val String.iCalDate: Date?
    get() = try {
        when {
            // An eight-character string matches "yyyyMMdd" and is read as a date only; any other
            // length is read as a date-time.
            length == iCalDateFormat.length -> dateInFormat(iCalDateFormat)
            contains("Z") -> dateInFormat(iCalDateTimeFormatUTC)
            else -> dateInFormat(iCalDateTimeFormat)
        }
    } catch (parse: ParseException) {
        Log.getStackTraceString(parse)
        // Not an iCal date: read the string as epoch milliseconds instead
        val zoneDate = Calendar.getInstance()
        // A string that is neither an iCal date nor a number throws NumberFormatException out of
        // this getter.
        zoneDate.timeInMillis = this.toLong()
        zoneDate.timeZone = TimeZone.getTimeZone("UTC")
        zoneDate.time
    }

val RRule.repeatDays: List<WeekdayNum>?
    get() = if (this.byDay.isEmpty()) null else this.byDay

// Sorts the rules' lists in place before comparing them
fun RRule?.isEqual(other: RRule?): Boolean {
    if (this == null && other == null) return true
    if (other == null || this == null) return false
    // byDay is ordered only by weekday, and sortBy is stable, so entries that share a weekday keep
    // their own order and can make otherwise equal rules compare unequal.
    return freq == other.freq && wkst == other.wkst && endRepeatEventVal.isEqual(other.endRepeatEventVal) && interval == other.interval && byDay.apply { sortBy { it.weekday } }
        .equals(other.byDay.apply { sortBy { it.weekday } }) && byMonth.apply {
        sortBy { it }
    }.equals(other.byMonth.apply {
        sortBy { it }
    }) && byMonthDay.apply {
        sortBy { it }
    }.equals(other.byMonthDay.apply {
        sortBy { it }
    }) && byWeekNo.apply {
        sortBy { it }
    }.equals(other.byWeekNo.apply {
        sortBy { it }
    }) && byYearDay.apply {
        sortBy { it }
    }.equals(other.byYearDay.apply {
        sortBy { it }
    }) && bySetPos.apply {
        sortBy { it }
    }.equals(other.bySetPos.apply {
        sortBy { it }
    })
}

/**
 * Only the count and the absence of weekend days are checked.
 */
fun RRule.isWeekdaysOnly(): Boolean =
    byDay.size == 5 && byDay.none { it.weekday == Weekday.Saturday || it.weekday == Weekday.Sunday }
