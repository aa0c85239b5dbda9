/*
 * Wraps a supplied lambda so invoking this object simply runs that lambda.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

class EndCallClickAction(
    private val endCallClickAction: () -> Unit
) : () -> Unit{
    override fun invoke() {
        endCallClickAction()
    }
}
