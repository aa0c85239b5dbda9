/*
 * Wraps a supplied lambda so invoking this object simply runs that lambda.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

class StopRecordClickAction(
    private val stopRecordClickAction: () -> Unit
) : () -> Unit{
    override fun invoke() {
        stopRecordClickAction()
    }
}
