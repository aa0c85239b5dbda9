/*
 * Accepts text that is empty, or up to three characters that parse to 1..99; for example "12" and
 * "099" pass, while "0", "100" and "x" fail.
 */
package com.zoho.chat.calendar.ui.composables

internal object WeeklyFrequencyIntervalValidator : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        if (it.isNotEmpty() && (it.length > 3 || (it.toLongOrNull() ?: 0L) !in 1..99)) {
            return false
        }
        return true
    }
}
