/*
 * Tap handler that takes the tap Offset, ignores the position and clears current focus through the
 * given FocusManager.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class ClearFocusOnTap(private val focusManager: FocusManager) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
