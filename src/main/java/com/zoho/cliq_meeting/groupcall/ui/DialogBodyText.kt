package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium
import com.zoho.cliq_meeting.groupcall.ui.theme.bottomSheetDefault

/**
 * A functional class that renders the body text for the meeting alert dialog.
 */
internal class DialogBodyText(
    private val dialogText: String
) : ComposableFunctionBridge.Of0(), @Composable () -> Unit {

    /**
     * Renders the body text.
     */
    @Composable
    override operator fun invoke() {
        // bottomSheetDefault, not lightOnPrimary, sets this body text's color apart from the
        // title's. bodyMedium supplies the typography.
        Text(
            text = dialogText,
            color = bottomSheetDefault,
            style = bodyMedium
        )
    }
}
