/*
 * Wraps a no-argument callback as a function object that forwards each invocation to it unchanged.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

class CloseOrSearchClickHandler(private val onCloseOrSearchClick: () -> Unit) :
    () -> Unit {
    override fun invoke() = onCloseOrSearchClick()
}
