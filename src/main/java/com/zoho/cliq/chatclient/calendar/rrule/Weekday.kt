package com.zoho.cliq.chatclient.calendar.rrule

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
         * Tries the exact constant name first, such as "Monday". If that fails, it matches the
         * first two characters against the initials, so "MO" or "MONDAY" works. Matching is
         * case-sensitive.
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
