/*
 * A two-argument callback that ignores both its arguments and does nothing.
 */
package com.zoho.cliq_meeting.groupcall.ui

internal class ParticipantCardNoOpLambda : Function2<Boolean, String, Unit> {
    override fun invoke(p1: Boolean, p2: String) = kotlin.Unit
}
