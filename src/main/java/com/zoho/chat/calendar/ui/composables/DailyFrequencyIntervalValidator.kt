/*
 * Accepts interval text that is empty, or one or two characters that parse to 1..99; for example
 * "7" passes, while "100", "0" and "x" fail.
 */
package com.zoho.chat.calendar.ui.composables

internal object DailyFrequencyIntervalValidator : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        if (it.isNotEmpty() && !(it.length < 3 && (it.toLongOrNull() ?: 0L) in 1..99)) {
            return false
        }
        return true
    }
}
