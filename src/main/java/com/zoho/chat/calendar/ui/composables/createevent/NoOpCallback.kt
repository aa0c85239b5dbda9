/*
 * A stateless singleton callback whose invocation has no effect.
 */
package com.zoho.chat.calendar.ui.composables.createevent

internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
