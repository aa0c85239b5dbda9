/*
 * Turns a Boolean callback into a no-argument one that always passes false.
 */
package com.zoho.chat.calendar.ui.composables

internal class RecurrenceEditFalseClick(val onItemClick: (Boolean) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onItemClick(false)
    }
}
