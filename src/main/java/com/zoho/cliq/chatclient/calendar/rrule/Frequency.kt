package com.zoho.cliq.chatclient.calendar.rrule

/**
 * FREQ values of a recurrence rule that the calendar supports, with their RFC 5545 names.
 */
enum class Frequency(val rawValue: String) {
    Daily("DAILY"),
    Weekly("WEEKLY"),
    Monthly("MONTHLY"),
    Yearly("YEARLY");

    companion object {
        /** Frequency of a FREQ value, ignoring case; null for unsupported ones such as HOURLY. */
        fun fromRawValue(value: String?): Frequency? = entries.firstOrNull { it.rawValue.equals(value, ignoreCase = true) }
    }
}
