package com.zoho.cliq_meeting.groupcall.ui

/**
 * A single shared action that does nothing when invoked.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
