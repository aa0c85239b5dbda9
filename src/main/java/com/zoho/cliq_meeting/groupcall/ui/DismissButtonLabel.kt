package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zoho.cliq_meeting.groupcall.ui.theme.labelLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

/**
 * A functional class that provides the label for the dismiss button.
 */
internal class DismissButtonLabel(
    private val dismissButtonText : String
) : ComposableFunctionBridge.Of1(), @Composable (RowScope) -> Unit {

    /**
     * Renders the text label for the dismiss button.
     */
    @Composable
    override operator fun invoke(rowScope: RowScope) {
        // The color is set here because DismissButtonContent passes no contentColor. Without it,
        // the Button's default content color would apply.
        Text(
            text = dismissButtonText,
            color = lightOnPrimary,
            style = labelLarge
        )
    }
}
