/*
 * Shared no-op click handler; CalendarItem passes it so tapping its row does nothing.
 */
package com.zoho.chat.calendar.ui.composables

internal object CalendarEmptyClick : Function0<Unit> {
    override fun invoke() {
    }

}
