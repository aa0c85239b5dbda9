/*
 * Renders the dismiss button as a Material Button that calls the supplied no-argument action
 * directly on click and shows a DismissButtonLabel with the given text; the instance itself fills
 * a `@Composable () -> Unit` slot.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3

/**
 * A functional class that represents the content of the dismiss button.
 */
internal class DismissButtonContent(
    private val dismissButtonClickAction: () -> Unit,
    private val dismissButtonText : String
) : ComposableFunctionBridge.Of0(), @Composable () -> Unit {

    /**
     * Renders the content of the dismiss button.
     */
    @Composable
    override operator fun invoke() {
        // Only the background colour is overridden here, so the visible text colour comes from
        // DismissButtonLabel's explicit lightOnPrimary. The end padding of 8.dp is half the
        // confirm button's 16.dp.
        Button(
            onClick = dismissButtonClickAction,
            modifier = Modifier.padding(
                end = 8.dp,
                bottom = 12.dp
            ),
            elevation = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = darkSurfacePlus3
            ),
            contentPadding = PaddingValues(8.dp),
            content = DismissButtonLabel(dismissButtonText)
        )
    }
}
