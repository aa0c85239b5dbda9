/*
 * Shared Function0 singleton; its invoke has an empty body and does nothing.
 */
package com.zoho.chat.calendar.ui.composables

internal object ViewEventsScreenEmptyClick : Function0<Unit> {
    override fun invoke() {
    }

}
