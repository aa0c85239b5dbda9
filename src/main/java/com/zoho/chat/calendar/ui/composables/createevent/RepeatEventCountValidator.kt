package com.zoho.chat.calendar.ui.composables.createevent

// Accepts empty input or a count from 1 to 99
object RepeatEventCountValidator : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        return when {
            value.isEmpty() -> true
            // The length check keeps the count to two characters. Input "07" passes as 7.
            value.length <= 2 -> (value.toLongOrNull() ?: 0L) in (1L..99L)
            else -> false
        }
    }
}
