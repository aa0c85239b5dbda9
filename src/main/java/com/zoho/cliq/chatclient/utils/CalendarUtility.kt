package com.zoho.cliq.chatclient.utils

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date and duration texts for the calendar, calls and status screens. Durations are written with
 * the locale's unit names (MeasureFormat), dates with the default locale.
 */
object CalendarUtility {

    private const val HALF_HOUR = 30 * 60 * 1000L
    private const val ONE_HOUR = 60 * 60 * 1000L

    private fun format(pattern: String, time: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    /** Splits millis into whole days, hours and minutes, largest unit first, zero parts left out. */
    private fun durationParts(millis: Long): List<Measure> {
        var rest = TimeUnit.MILLISECONDS.toMinutes(millis.coerceAtLeast(0L))
        val days = rest / (24 * 60)
        rest %= (24 * 60)
        val hours = rest / 60
        val minutes = rest % 60
        val parts = ArrayList<Measure>()
        if (days > 0) parts.add(Measure(days, MeasureUnit.DAY))
        if (hours > 0) parts.add(Measure(hours, MeasureUnit.HOUR))
        if (minutes > 0 || parts.isEmpty()) parts.add(Measure(minutes, MeasureUnit.MINUTE))
        return parts
    }

    private fun formatDuration(millis: Long, width: MeasureFormat.FormatWidth): String =
        MeasureFormat.getInstance(Locale.getDefault(), width).formatMeasures(*durationParts(millis).toTypedArray())

    @JvmStatic
    fun isSameDayAsToday(time: Long): Boolean = DateUtils.isToday(time)

    @JvmStatic
    fun isSameYearAsCurrent(time: Long): Boolean {
        val then = Calendar.getInstance().apply { timeInMillis = time }
        return then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
    }

    /** The next full or half hour after now, e.g. 10:40 gives 11:00 and 10:10 gives 10:30. */
    @JvmStatic
    fun getNextHalfHourFromCurrentTime(): Long {
        val now = System.currentTimeMillis()
        return (now / HALF_HOUR + 1) * HALF_HOUR
    }

    /** One hour after the given time. */
    @JvmStatic
    fun get1HourGap(time: Long): Long = time + ONE_HOUR

    /** Time of day, e.g. "09:30 AM". */
    @JvmStatic
    fun getTimeIn12HrsFormat(time: Long): String = format("hh:mm a", time)

    /** Day of the month, e.g. "7". */
    @JvmStatic
    fun getDayOfMonthText(time: Long): String = format("d", time)

    /** Short week day, e.g. "Mon". */
    @JvmStatic
    fun getShortenedWeekDayText(time: Long): String = format("EEE", time)

    /** E.g. "March 7, 2025" ("March 7" in the current year). */
    @JvmStatic
    fun getMonthDateAndYearText(date: Date): String =
        format(if (isSameYearAsCurrent(date.time)) "MMMM d" else "MMMM d, yyyy", date.time)

    /** E.g. "Fri, 7 Mar 2025". */
    @JvmStatic
    fun getFormattedDateWithDay(time: Long): String = format("EEE, d MMM yyyy", time)

    /** "5 minutes ago", "Yesterday" and so on, relative to now. */
    @JvmStatic
    fun getRelativeTimeString(context: Context, time: Long): String =
        DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString()

    /** Elapsed time between start and end, e.g. "1 hr, 5 min". */
    @JvmStatic
    fun getTimeDifference(start: Long, end: Long, context: Context): String =
        formatDuration(end - start, MeasureFormat.FormatWidth.SHORT)

    /** Length of an event, e.g. "1 hour, 30 minutes"; an event of whole days gives days. */
    @JvmStatic
    fun getEventDurationText(context: Context, startTime: Long, endTime: Long): String =
        formatDuration(endTime - startTime, MeasureFormat.FormatWidth.WIDE)

    /** Time left of a timed status, e.g. "2 hr, 10 min", in brackets when asked. */
    @JvmStatic
    fun getDurationLeftText(context: Context, durationLeft: Long, includeBrackets: Boolean): String {
        val text = formatDuration(durationLeft, MeasureFormat.FormatWidth.SHORT)
        return if (includeBrackets) "($text)" else text
    }

    /**
     * An alert offset rounded to its largest unit, e.g. 90 minutes gives "1 hour"; for all-day
     * events offsets are whole days. inTitleCase capitalises the first letter.
     */
    @JvmStatic
    fun getRoundedDurationText(context: Context, millis: Long, fromAllDayEvent: Boolean, inTitleCase: Boolean): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis.coerceAtLeast(0L))
        val measure = when {
            fromAllDayEvent || minutes >= 24 * 60 && minutes % (24 * 60) == 0L -> Measure(minutes / (24 * 60), MeasureUnit.DAY)
            minutes >= 60 -> Measure(minutes / 60, MeasureUnit.HOUR)
            else -> Measure(minutes, MeasureUnit.MINUTE)
        }
        val text = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE).format(measure)
        return if (inTitleCase) text.replaceFirstChar { it.titlecase(Locale.getDefault()) } else text
    }
}
