/*
 * Sets a fixed English content description on a node; the date heading text uses it.
 */
package com.zoho.chat.calls.ui.info

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object CallDateSemantics: (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "call date"
    }
}
