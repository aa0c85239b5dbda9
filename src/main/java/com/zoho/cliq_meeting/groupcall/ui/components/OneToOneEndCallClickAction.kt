/*
 * Wraps a callback as a function object; invoking it runs that callback.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

internal class OneToOneEndCallClickAction(private val endCallClickAction: () -> Unit) : () -> Unit {

    override fun invoke() {
        endCallClickAction()
    }

}
