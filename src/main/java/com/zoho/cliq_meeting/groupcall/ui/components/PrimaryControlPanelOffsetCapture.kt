/*
 * Acts as a layout-coordinates callback that writes the element's top-left position within its
 * parent into a shared MutableState. Any composable that reads that state sees the offset from the
 * latest call; the size of the bounds is dropped.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent

class PrimaryControlPanelOffsetCapture(private val controlsButtonOffset: MutableState<Offset>) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Stores the top-left corner of the button's bounds within its parent
        controlsButtonOffset.value =
            Offset(
                x = coordinates.boundsInParent().topLeft.x,
                y = coordinates.boundsInParent().topLeft.y
            )
    }
}
