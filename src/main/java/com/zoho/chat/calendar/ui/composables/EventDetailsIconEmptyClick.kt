/*
 * Shared no-op click handler that EventDetailsItem passes to its event-type row.
 */
package com.zoho.chat.calendar.ui.composables

internal object EventDetailsIconEmptyClick : Function0<Unit> {
    override fun invoke() {
    }

}
