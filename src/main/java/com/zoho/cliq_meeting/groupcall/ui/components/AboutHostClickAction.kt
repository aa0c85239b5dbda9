/*
 * Wraps a supplied lambda so calling this object runs it.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

class AboutHostClickAction(
    private val aboutHostClickAction: () -> Unit
) : () -> Unit{
    override fun invoke() {
        aboutHostClickAction()
    }
}
