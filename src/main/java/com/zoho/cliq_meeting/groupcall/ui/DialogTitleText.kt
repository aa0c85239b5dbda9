package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zoho.cliq_meeting.groupcall.ui.theme.headLineSmall
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

/**
 * A functional class that renders the title text for the meeting alert dialog.
 */
internal class DialogTitleText(
    private val dialogTitle: String
) : ComposableFunctionBridge.Of0(), @Composable () -> Unit {

    /**
     * Renders the title text.
     */
    @Composable
    override operator fun invoke() {
        // The explicit color keeps the title from inheriting a content color from its container.
        // headLineSmall supplies the typography.
        Text(
            text = dialogTitle,
            color = lightOnPrimary,
            style = headLineSmall
        )
    }
}
