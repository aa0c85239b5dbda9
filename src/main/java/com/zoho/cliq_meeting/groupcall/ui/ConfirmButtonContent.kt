/*
 * Renders the confirm button as a Material Button. Its click handler is a
 * ConfirmButtonClickAction, which passes the stored scope's coroutine context to the caller's
 * action, and its label is a ConfirmButtonLabel showing the given text. Because the instance is
 * itself a composable lambda, it can fill any `@Composable () -> Unit` slot.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * A functional class that represents the content of the confirm button.
 */
internal class ConfirmButtonContent(
    private val confirmButtonTextColor : Color,
    private val confirmButtonClickAction: (CoroutineContext) -> Unit,
    private val scope : CoroutineScope,
    private val confirmButtonText : String
) : ComposableFunctionBridge.Of0(), @Composable () -> Unit {

    /**
     * Renders the content of the confirm button.
     */
    @Composable
    override operator fun invoke() {
        // A fresh ConfirmButtonClickAction is built on every recomposition, and
        // scope.coroutineContext is read only when the button is clicked. Unlike the dismiss
        // button, the confirm button also sets contentColor from confirmButtonTextColor.
        Button(
            onClick = ConfirmButtonClickAction(confirmButtonClickAction, scope),
            modifier = Modifier.padding(
                end = 16.dp,
                bottom = 12.dp
            ),
            elevation = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = darkSurfacePlus3,
                contentColor = confirmButtonTextColor
            ),
            contentPadding = PaddingValues(8.dp),
            content = ConfirmButtonLabel(confirmButtonText)
        )
    }
}
