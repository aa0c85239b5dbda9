package com.zoho.chat.appletsnew

import androidx.compose.foundation.text.KeyboardActionScope

/**
 * The IME action does nothing, since search already runs on each edit.
 */
object TickerInfoKeyboardAction : (KeyboardActionScope) -> Unit {
    // Keyboard action is intentionally ignored
    override fun invoke(scope: KeyboardActionScope) {
    }
}
