/*
 * Supplies a semantics block that gives a composable node the fixed accessibility description
 * "meeting duration".
 */
package com.zoho.chat.calls.ui.info

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object MeetingDurationSemantics: (SemanticsPropertyReceiver) -> Unit{
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "meeting duration"
    }
}
