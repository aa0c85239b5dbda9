/*
 * Builds previews of a "Next" KioskButton padded 20 dp horizontally whose click does nothing,
 * either inline or through the shared no-op handler.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val kioskButtonPreview1: @Composable (() -> Unit) =  {KioskButton(
    modifier =  Modifier.padding(horizontal = 20.dp),
    text = "Next",
    onClick =  {}

)}

internal val kioskButtonNoOpClick: (() -> Unit) = {

}

/**
 * Wraps kioskButtonPreview1 so it fits wherever a composable lambda is expected.
 */
val kioskButtonLambda1: @Composable () -> Unit = { kioskButtonPreview1() }
// Next Button
val kioskButtonLambda2: @Composable () -> Unit = { KioskButton(modifier = Modifier.padding(horizontal = 20.dp), text = "Next", onClick = kioskButtonNoOpClick) }
