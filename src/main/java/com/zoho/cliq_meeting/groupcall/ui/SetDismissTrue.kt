/*
 * A callback object that sets a Compose dismiss flag to true each time it is invoked.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState

internal class SetDismissTrue(private val dismiss: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dismiss.value = true
    }
}
