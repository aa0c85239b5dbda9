/*
 * Shows the event location as a tappable form row whose click only raises a dialog flag owned by
 * the caller.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zoho.chat.R

/**
 * Event form item for the location
 */

internal class LocationItem(
    private val location: String,
    private val showLocationTextDialog: MutableState<Boolean>
) {

    @Composable
    fun LazyItemScope.RenderItem() {
        // Top alignment and Int.MAX_VALUE lines let a long location show in full. Because
        // endContent is empty, the caller must watch showLocationTextDialog to display the dialog.
        DefaultEventField(
            verticalAlignment = VerticalAlignment.Top,
            endContent = {},
            drawableResId = R.drawable.ic_outline_location_on_24,
            text = location,
            textMaxLines = Int.MAX_VALUE,
            onClick = { showLocationTextDialog.value = true }
        )
    }
}
