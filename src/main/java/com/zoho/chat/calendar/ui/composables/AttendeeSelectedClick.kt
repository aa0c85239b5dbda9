/*
 * Wraps a no-argument lambda in a Function0; invoke just runs it.
 */
package com.zoho.chat.calendar.ui.composables

internal class AttendeeSelectedClick(private val onAttendeeSelected: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onAttendeeSelected()
    }

}
