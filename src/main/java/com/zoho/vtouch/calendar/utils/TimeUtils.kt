/*
 * Holds one shared time formatter, which setPattern rebuilds from a pattern plus an optional " aa"
 * suffix.
 */
package com.zoho.vtouch.calendar.utils

import java.text.SimpleDateFormat
import java.util.Locale

class TimeUtils {
    companion object {
        val AmPm = " aa"
        var pattern = "hh:mm"

        var format = SimpleDateFormat(pattern, Locale.getDefault())

        fun setPattern(pattern: String, showAmPm: Boolean) {
            setPattern(pattern, showAmPm, Locale.getDefault())
        }

        fun setPattern(pattern: String, showAmPm: Boolean, locale: Locale?) {
            // "hh:mm" with showAmPm true becomes "hh:mm aa", and the old formatter is replaced
            // rather than changed.
            this.pattern = pattern + if (showAmPm) AmPm else ""
            format = SimpleDateFormat(this.pattern, locale)
        }
    }
}
