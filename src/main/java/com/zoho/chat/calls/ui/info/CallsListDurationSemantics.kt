/*
 * Gives a calls-list duration element a fixed accessibility label that screen readers announce.
 */
package com.zoho.chat.calls.ui.info

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * As a singleton function object, one shared instance can serve as any matching semantics block.
 */
internal object CallsListDurationSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "call duration"
    }
}
