/*
 * Adapts a no-argument action into a tap handler that takes a position and ignores it.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.ui.geometry.Offset

class ShowControlsTapAction(private val showControlsAction: () -> Unit) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        showControlsAction()
    }

}
