/*
 * Turns parsed recurrence rules into readable text and converts iCal UNTIL values.
 * getRecurringDetailsContent builds a sentence per frequency from the rule's BY* lists, using
 * getBySetPosResId for ordinals, getMonthText for month names and Weekday's getStringValue for
 * days. It then optionally appends the end condition. getEndTypeText formats that end condition on
 * its own as a string resource. updateICalFormatFromTimeStamp relies on getICalDateTimeFormatUTC
 * to rewrite an epoch-millis UNTIL into iCal UTC form.
 */
package com.zoho.cliq.chatclient.calendar.rrule

import android.content.Context
import androidx.annotation.StringRes
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.calendar.model.EndRepeatEventValue
import com.zoho.cliq.chatclient.utils.CalendarUtility
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object RRuleUtil {

    /**
     * Positions 1 to 4 map to ordinal words. Every other value, including -1, 0 or 5, falls
     * through to "last".
     */
    @StringRes
    fun getBySetPosResId(bySetPosition: Int): Int {
        return when (bySetPosition) {
            1 -> R.string.first
            2 -> R.string.second
            3 -> R.string.third
            4 -> R.string.fourth
            else -> R.string.last
        }
    }

    /**
     * Returns null when the rule has no Until or EndsAfter end value. Shortened text uses the
     * abbreviated month ("MMM"). The year is added only when the date is outside the current year,
     * so a same-year date uses just "MMM d ".
     */
    fun getEndTypeText(rRule: RRule, isShortened: Boolean = false): UiText? {
        var repeatEndText: UiText.StringResource? = null
        when (val value = rRule.endRepeatEventVal) {
            is EndRepeatEventValue.Until -> {
                val formatPattern = "${if (isShortened) "MMM" else "MMMM"} d " +
                        (if (CalendarUtility.isSameYearAsCurrent(value.date.time)) "" else ", yyyy")
                // The formatter uses the device's default locale and time zone, so the printed day
                // follows local time, not UTC.
                val formatter = SimpleDateFormat(formatPattern)
                repeatEndText = UiText.StringResource(R.string.ends_by_date, formatter.format(Date(value.date.time)))
            }

            is EndRepeatEventValue.EndsAfter -> {
                repeatEndText = UiText.StringResource(R.string.ends_after_n_occurence, value.count)
            }

            else -> {}
        }
        return repeatEndText
    }

    /**
     * The UTC time zone set on the formatter is what makes the output UTC; the Calendar only
     * carries the instant. For example, 0 becomes "19700101T000000Z".
     */
    fun getICalDateTimeFormatUTC(timeStamp: Long): String {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = timeStamp
        val iCalDateTimeFormatUTC = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'")
        iCalDateTimeFormatUTC.timeZone = TimeZone.getTimeZone("UTC")
        return iCalDateTimeFormatUTC.format(calendar.time)
    }

    fun getMonthText(byMonth: Int): String {
        // byMonth is 1-based, as in RRULE BYMONTH, while Calendar.MONTH is 0-based, hence the
        // minus one.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.MONTH, byMonth - 1)
        // Resetting the day avoids a lenient rollover. On the 31st, asking for February would
        // otherwise be read back as March.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val monthName: String = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())!!
        return monthName
    }

    /**
     * Each frequency branch reads only the first entry of byMonthDay, bySetPos and byMonth.
     * Monthly and yearly rules without byMonthDay need a non-empty bySetPos, and yearly rules need
     * a non-empty byMonth, or indexing throws. Resource strings are resolved here, so the result
     * is returned as a plain dynamic string.
     */
    fun getRecurringDetailsContent(
        rRule: RRule,
        context: Context,
        includeRepeatEndContent: Boolean = true
    ): UiText {
        val content = buildString {
            if (rRule.freq == Frequency.Daily) {
                // Any non-empty byDay yields the weekday wording, whatever days or interval the
                // rule has.
                if (rRule.byDay.isNotEmpty())
                    append(context.getString(R.string.every_weekday))
                else
                    append(
                        if (rRule.interval > 1)
                            context.resources.getString(R.string.every_n_days, rRule.interval.toString())
                        else
                            context.getString(R.string.every_day)
                    )
            } else if (rRule.freq == Frequency.Weekly) {
                val daysText = rRule.byDay.joinToString(", ") { it.getStringValue() }
                append(context.getString(R.string.common_every)).append(" ")
                // With interval 2 this gives "every 2 <weeks> on" followed by the day list; with
                // interval 1 it gives the singular, lowercased word.
                if (rRule.interval > 1) append("${rRule.interval} ${context.getString(R.string.weeks)}")
                else append(context.getString(R.string.chat_measurement_week).lowercase())
                append(" ").append(context.getString(R.string.common_on)).append(" ").append(daysText)
            } else if (rRule.freq == Frequency.Monthly) {
                append(context.getString(R.string.common_every)).append(" ")
                if (rRule.interval > 1) append("${rRule.interval} ${context.getString(R.string.months)}")
                else append(context.getString(R.string.month))
                append(" ")

                // A month-day rule wins over a weekday-position rule; later byMonthDay entries are
                // ignored.
                if (rRule.byMonthDay.isNotEmpty()) {
                    val day = rRule.byMonthDay[0].toInt()
                    append(context.getString(R.string.on_day)).append(" ").append(day)
                } else {
                    val daysText = rRule.byDay.joinToString(separator = ", ") { it.getStringValue() }
                    val setPosition = context.getString(getBySetPosResId(rRule.bySetPos[0].toInt()))
                    append(context.getString(R.string.common_on)).append(" ").append(setPosition)
                        .append(" ").append(daysText)
                }
            } else if (rRule.freq == Frequency.Yearly) {
                // Month names come from the default locale through getMonthText.
                val monthText = getMonthText(rRule.byMonth[0].toInt())
                if (rRule.byMonthDay.isNotEmpty()) {
                    val day = rRule.byMonthDay[0].toInt()
                    append(context.getString(R.string.common_every)).append(" ")
                    append(monthText).append(" ").append(context.getString(R.string.on_day))
                        .append(" ").append(day)
                } else {
                    val daysText = rRule.byDay.joinToString(separator = ", ") { it.getStringValue() }
                    val setPosition = context.getString(getBySetPosResId(rRule.bySetPos[0].toInt()))
                    append(context.getString(R.string.every_year)).append(" ")
                    append(context.getString(R.string.common_on)).append(" ").append(setPosition)
                        .append(" ").append(daysText).append(" ")
                    append(context.getString(R.string.common_of)).append(" ").append(monthText)
                }
            }

            // The until date here always uses the full month name. For a count-based end, daily
            // rules get " (5 <days>)" for count 5, while other frequencies get " - " plus the
            // n-times text.
            if (includeRepeatEndContent) {
                when (val value = rRule.endRepeatEventVal) {
                    is EndRepeatEventValue.Until -> {
                        val formatPattern = "MMMM d " + if (CalendarUtility.isSameYearAsCurrent(value.date.time)) "" else ", yyyy"
                        val formatter = SimpleDateFormat(formatPattern)
                        val text = formatter.format(Date(value.date.time))
                        append(" ").append(context.getString(R.string.common_until)).append(" ").append(text)
                    }

                    is EndRepeatEventValue.EndsAfter -> {
                        if (rRule.freq == Frequency.Daily) append(" (${value.count} ${context.getString(R.string.chat_measurement_days)})")
                        else append(" - ").append(context.getString(R.string.n_times, value.count.toString()))
                    }

                    else -> {}
                }
            }
        }
        return UiText.DynamicString(content)
    }

    // Replaces the epoch millis after UNTIL= with the iCal UTC date-time
    fun updateICalFormatFromTimeStamp(rule: String?): String? {

        // Null or empty input yields null rather than an empty rule.
        if (rule.isNullOrEmpty()) return null

        var result = rule
        val indexOfUntil = rule.indexOf("UNTIL=")

        if (indexOfUntil >= 0) {
            val subStringWithUntil = rule.substring(indexOfUntil)
            // Splitting on both ";" and "=" puts the UNTIL value at index 1. For
            // "FREQ=DAILY;UNTIL=1700000000000;COUNT=2" the parts are UNTIL, 1700000000000, COUNT,
            // 2. A non-numeric value makes toLong throw NumberFormatException.
            val timeStamp = subStringWithUntil.split(";", "=")[1]
            val formattedDate = getICalDateTimeFormatUTC(timeStamp.toLong())

            // A rule without UNTIL= skips this and is returned unchanged.
            result = rule.replace("UNTIL=$timeStamp", "UNTIL=$formattedDate")
        }

        return result
    }
}
