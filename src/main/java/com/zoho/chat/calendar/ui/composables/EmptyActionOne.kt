/*
 * A no-argument callback that does nothing, for slots that need a handler.
 */
package com.zoho.chat.calendar.ui.composables

internal object EmptyActionOne : () -> Unit {
    override fun invoke() {
    }
}
