/*
 * Shared no-op click handler that EventDurationItem passes to its duration row.
 */
package com.zoho.chat.calendar.ui.composables

internal object EventDurationEmptyClick : Function0<Unit> {
    override fun invoke() {
    }

}
