/*
 * Keyboard action callback whose invoke ignores its scope and does nothing.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.text.KeyboardActionScope

internal object KeyboardActionNoOp : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {

    }
}
