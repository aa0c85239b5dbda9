/*
 * Keeps one shared composable lambda that renders MapCard as a sample, with no arguments passed.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object MapCardSingletons {

    internal val MapCardSample: @Composable () -> Unit = composableLambdaInstance(1622841992, false, @Composable {

        MapCard()
    }) as (@Composable () -> Unit)
}
