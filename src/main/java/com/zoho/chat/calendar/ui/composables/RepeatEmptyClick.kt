/*
 * Shared no-op click handler that RepeatItem passes to its repeat row.
 */
package com.zoho.chat.calendar.ui.composables

internal object RepeatEmptyClick : Function0<Unit> {
    override fun invoke() {
    }

}
