/*
 * Maps recurrence-id formats to date patterns, looked up by pattern or by all-day flag.
 */
package com.zoho.cliq.chatclient.calendar.rrule

enum class RecurIdFormat(val rawValue: String) {
    Date("yyyyMMdd"),
    DateTime("yyyyMMdd'T'HHmmss'Z'"),

    ;

    companion object {
        /**
         * Lets RecurIdFormat("yyyyMMdd") resolve by pattern, returning null for unknown patterns.
         */
        operator fun invoke(rawValue: String): RecurIdFormat? =
            entries.firstOrNull { it.rawValue == rawValue }


        fun getFormat(isAllDay: Boolean): RecurIdFormat {
            return if (isAllDay) Date else DateTime
        }
    }
}
