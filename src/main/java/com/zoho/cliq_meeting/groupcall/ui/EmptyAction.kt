/*
 * A shared no-argument action that does nothing, usable wherever a click handler is required.
 */
package com.zoho.cliq_meeting.groupcall.ui

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
