package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zoho.cliq_meeting.groupcall.ui.theme.labelLarge

/**
 * A functional class that provides the label for the confirm button.
 */
internal class ConfirmButtonLabel(
    private val confirmButtonText : String
) : ComposableFunctionBridge.Of1(), @Composable (RowScope) -> Unit {

    /**
     * Renders the text label for the confirm button.
     */
    @Composable
    override operator fun invoke(rowScope: RowScope) {
        // No color is passed here, so the text takes the style's color or else the Button's
        // content color.
        Text(
            text = confirmButtonText,
            style = labelLarge
        )
    }
}
