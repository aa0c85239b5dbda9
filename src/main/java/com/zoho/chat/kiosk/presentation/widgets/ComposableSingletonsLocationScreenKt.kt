/*
 * Holds composable lambdas as properties of one object, so each is built once, on first access to
 * the object, and the same instance is reused wherever it is passed. Two lambdas compose nothing,
 * one draws a layers icon and one renders LocationScreen as a sample.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Layers
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.chat.ui.composables.getCliqColors

object LocationScreenSingletons {

    /**
     * Composes nothing when invoked, and lambda_2 below is likewise empty.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(-1758601191, false, @Composable {
    }) as (@Composable () -> Unit)

    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(1118252471, false, @Composable {
    }) as (@Composable () -> Unit)

    // Map type toggle icon
    internal val MapTypeToggleIcon: @Composable () -> Unit = composableLambdaInstance(1507764964, false, @Composable {

        // Sized at 28 dp and tinted with themeColor from getCliqColors(); "map_type" is the icon's
        // content description for accessibility.
        Icon(Icons.Outlined.Layers, "map_type", Modifier.size(28.dp), MaterialTheme.getCliqColors().themeColor)
    }) as (@Composable () -> Unit)

    internal val LocationScreenSample: @Composable () -> Unit = composableLambdaInstance(-676036134, false, @Composable {

        // Passes a null location and empty callbacks, so closing or picking a location in this
        // sample has no effect.
        LocationScreen(location = null, onClose = {}, onLocationSelected = {})
    }) as (@Composable () -> Unit)
}
