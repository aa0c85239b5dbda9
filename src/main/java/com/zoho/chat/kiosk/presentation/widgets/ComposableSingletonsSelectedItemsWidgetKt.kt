/*
 * Keeps shared composable lambdas for the selected-items widget: one draws a checkmark icon and
 * two compose nothing. As object properties, each is created once and then reused.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zoho.chat.ui.composables.getCliqColors

object SelectedItemsWidgetSingletons {

    internal val NextButtonIcon: @Composable () -> Unit = composableLambdaInstance(878439529, false, @Composable {

        // Uses the Done icon with content description "next", tinted with text.primaryWhite from
        // getCliqColors(). No size is set, so Icon's default size applies.
        Icon(Icons.Outlined.Done, "next", tint = MaterialTheme.getCliqColors().text.primaryWhite)
    }) as (@Composable () -> Unit)

    /**
     * Composes nothing, and lambda_3 below is likewise empty.
     */
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(-1719839190, false, @Composable {
    }) as (@Composable () -> Unit)

    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(456357076, false, @Composable {
    }) as (@Composable () -> Unit)
}
