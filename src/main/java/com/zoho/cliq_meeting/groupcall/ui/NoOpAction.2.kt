package com.zoho.cliq_meeting.groupcall.ui

/**
 * Single stateless instance for callbacks that must exist but do nothing.
 */
internal object NoOpAction: Function0<Unit> {
    override fun invoke() {
        //No-op
    }
}
