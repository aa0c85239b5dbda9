package com.zoho.cliq.chatclient.calendar.rrule

import android.util.Log
import java.io.Serializable
import com.zoho.cliq.chatclient.calendar.model.EndRepeatEventValue
import com.zoho.cliq.chatclient.calendar.model.isEqual
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * A recurrence rule (RFC 5545 RRULE) of a calendar event. RRule(string) parses a rule such as
 * "FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE;UNTIL=20240101T000000Z" (an "RRULE:" prefix is allowed),
 * and toRFC5545String writes it back. Unsupported parts are ignored; an unparsable value leaves
 * its field at the default.
 */
class RRule() : Serializable {
    /**
     * Stays Daily when FREQ is missing or Frequency.fromRawValue gives null for its value.
     */
    var freq: Frequency = Frequency.Daily
    /**
     * When null, no WKST part is written.
     */
    var wkst: Weekday? = null
    /**
     * Holds at most one end: COUNT and UNTIL overwrite each other, so the later one in the string
     * wins. When null, neither is written.
     */
    var endRepeatEventVal: EndRepeatEventValue? = null
    /**
     * Parsing raises values below 1 to 1. Only values above 1 are written, so 1 and the default
     * write the same string.
     */
    var interval: Int = 1
    /**
     * Entries keep the order they were read or added. A repeated BY key, such as
     * "BYMONTH=1;BYMONTH=2", appends to the list and gives [1, 2].
     */
    val byDay: ArrayList<WeekdayNum> = ArrayList()
    val byMonth: ArrayList<Int> = ArrayList()
    val byMonthDay: ArrayList<Int> = ArrayList()
    val byWeekNo: ArrayList<Int> = ArrayList()
    val byYearDay: ArrayList<Int> = ArrayList()
    val bySetPos: ArrayList<Int> = ArrayList()

    /**
     * Reads each "KEY=VALUE" part separately, so a bad part is skipped and the rest still apply. A
     * number that fails toInt for COUNT or INTERVAL throws, and the catch below drops that part.
     * The same happens for an UNTIL value that is neither an iCal date nor epoch milliseconds.
     */
    constructor(rfc5545String: String) : this() {
        val rule = rfc5545String.trim().removePrefix("RRULE:")
        for (part in rule.split(";")) {
            val index = part.indexOf('=')
            // Skips parts with no '=' and parts that start with '='. This covers empty parts from
            // a trailing ';'.
            if (index <= 0) continue
            // Keys match regardless of case, but values keep their case for Frequency and Weekday
            // lookups.
            val key = part.substring(0, index).trim().uppercase()
            val value = part.substring(index + 1).trim()
            try {
                when (key) {
                    "FREQ" -> Frequency.fromRawValue(value)?.let { freq = it }
                    "INTERVAL" -> interval = value.toInt().coerceAtLeast(1)
                    "WKST" -> wkst = Weekday.fromString(value)
                    "COUNT" -> endRepeatEventVal = EndRepeatEventValue.EndsAfter(value.toInt())
                    "UNTIL" -> value.iCalDate?.let { endRepeatEventVal = EndRepeatEventValue.Until(it) }
                    "BYDAY" -> value.split(",").forEach { day -> parseWeekdayNum(day)?.let { byDay.add(it) } }
                    "BYMONTH" -> byMonth.addAll(parseInts(value))
                    "BYMONTHDAY" -> byMonthDay.addAll(parseInts(value))
                    "BYWEEKNO" -> byWeekNo.addAll(parseInts(value))
                    "BYYEARDAY" -> byYearDay.addAll(parseInts(value))
                    "BYSETPOS" -> bySetPos.addAll(parseInts(value))
                }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }

    /** True when the rule ends after a number of occurrences (COUNT). */
    fun hasCountLimit(): Boolean = endRepeatEventVal is EndRepeatEventValue.EndsAfter

    /** The rule as an RFC 5545 RRULE value, without the "RRULE:" prefix. */
    fun toRFC5545String(): String {
        // Parts are always written in a fixed order: FREQ, INTERVAL, the end, the BY lists, then
        // WKST. Input order is not kept, so "WKST=MO;FREQ=..." comes back with WKST last.
        val parts = ArrayList<String>()
        parts.add("FREQ=" + freq.rawValue)
        if (interval > 1) parts.add("INTERVAL=$interval")
        when (val end = endRepeatEventVal) {
            is EndRepeatEventValue.EndsAfter -> parts.add("COUNT=" + end.count)
            is EndRepeatEventValue.Until -> {
                // UNTIL is always written as a UTC date-time. "UNTIL=20240101" parses to midnight
                // UTC and writes back as "UNTIL=20240101T000000Z".
                val format = SimpleDateFormat(iCalDateTimeFormatUTC)
                format.timeZone = TimeZone.getTimeZone("UTC")
                parts.add("UNTIL=" + format.format(end.date))
            }
            null -> {}
        }
        if (byDay.isNotEmpty()) parts.add("BYDAY=" + byDay.joinToString(",") { it.toICalString() })
        if (byMonth.isNotEmpty()) parts.add("BYMONTH=" + byMonth.joinToString(","))
        if (byMonthDay.isNotEmpty()) parts.add("BYMONTHDAY=" + byMonthDay.joinToString(","))
        if (byWeekNo.isNotEmpty()) parts.add("BYWEEKNO=" + byWeekNo.joinToString(","))
        if (byYearDay.isNotEmpty()) parts.add("BYYEARDAY=" + byYearDay.joinToString(","))
        if (bySetPos.isNotEmpty()) parts.add("BYSETPOS=" + bySetPos.joinToString(","))
        wkst?.let { parts.add("WKST=" + it.initials) }
        return parts.joinToString(";")
    }

    override fun toString(): String = toRFC5545String()

    /**
     * Equality goes through the written string, so BY lists in a different order, such as
     * BYDAY=MO,WE against WE,MO, are not equal here, unlike isEqual. hashCode uses the same
     * string, so it stays consistent with this.
     */
    override fun equals(other: Any?): Boolean = other is RRule && other.toRFC5545String() == toRFC5545String()

    override fun hashCode(): Int = toRFC5545String().hashCode()

    /**
     * Entries that are not integers are dropped. "1,x,3" gives [1, 3].
     */
    private fun parseInts(value: String): List<Int> = value.split(",").mapNotNull { it.trim().toIntOrNull() }

    /** "MO", "2MO" or "-1FR" into a WeekdayNum. */
    private fun parseWeekdayNum(value: String): WeekdayNum? {
        val text = value.trim()
        if (text.length < 2) return null
        // The last two characters name the day. Anything shorter, or an unknown day code, drops
        // the entry.
        val weekday = Weekday.fromString(text.substring(text.length - 2)) ?: return null
        // Whatever comes before the day is the ordinal. "-1FR" gives -1, "MO" gives 0, and text
        // that is not a number also falls back to 0.
        val number = text.substring(0, text.length - 2).toIntOrNull() ?: 0
        return WeekdayNum(number, weekday)
    }
}

/**
 * Builds a new rule and copies every list into its own new list with addAll. The result shares no
 * list with this rule or with the arguments, so changing one does not change the other.
 */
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
 * "HH" is hour 0-23, so midnight formats as 00.
 */
const val iCalDateTimeFormatUTC = "yyyyMMdd'T'HHmmss'Z'"

private const val iCalDateTimeFormat = "yyyyMMdd'T'kkmmss"

/**
 * Always parses in UTC. SimpleDateFormat.parse throws ParseException when the start of the string
 * does not match.
 */
@Throws(ParseException::class)
fun String.dateInFormat(dateFormat: String): Date? {
    val iCalDateFormat = SimpleDateFormat(dateFormat)
    iCalDateFormat.calendar = GregorianCalendar()
    iCalDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return iCalDateFormat.parse(this)
}

val String.iCalDate: Date?
    get() = try {
        // An 8-character value is read as a date only, at midnight UTC. Values with and without
        // "Z" are both read as UTC, because dateInFormat always sets UTC.
        when {
            length == iCalDateFormat.length -> dateInFormat(iCalDateFormat)
            // Read with "kk", which takes both 00 and 24 as midnight of that day, so rules
            // stored before with hour 24 keep their day.
            contains("Z") -> dateInFormat("$iCalDateTimeFormat'Z'")
            else -> dateInFormat(iCalDateTimeFormat)
        }
    } catch (parse: ParseException) {
        Log.getStackTraceString(parse)
        // Not an iCal date: read the string as epoch milliseconds instead
        val zoneDate = Calendar.getInstance()
        zoneDate.timeInMillis = this.toLong()
        zoneDate.timeZone = TimeZone.getTimeZone("UTC")
        zoneDate.time
    }

/**
 * Gives null instead of an empty list. When not null, it returns the rule's own byDay list, not a
 * copy.
 */
val RRule.repeatDays: List<WeekdayNum>?
    get() = if (this.byDay.isEmpty()) null else this.byDay

// Sorts the rules' lists other than byDay in place before comparing them
fun RRule?.isEqual(other: RRule?): Boolean {
    // Two nulls count as equal, and one null counts as unequal.
    if (this == null && other == null) return true
    if (other == null || this == null) return false
    // byDay is compared as sorted copies ordered by each entry's iCal form, so neither rule's list
    // is reordered.
    return freq == other.freq && wkst == other.wkst && endRepeatEventVal.isEqual(other.endRepeatEventVal) && interval == other.interval && byDay.sortedBy { it.toICalString() }
        .equals(other.byDay.sortedBy { it.toICalString() }) && byMonth.apply {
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
 * Needs exactly five entries with no Saturday or Sunday. Ordinal numbers such as "2MO" are not
 * checked.
 */
fun RRule.isWeekdaysOnly(): Boolean =
    byDay.size == 5 && byDay.none { it.weekday == Weekday.Saturday || it.weekday == Weekday.Sunday }
