/*
 * Holds one shared, reassignable composable lambda that draws nothing when called.
 */
package com.zoho.chat.ui.composables

import androidx.compose.runtime.Composable

@Suppress("FunctionName", "NonJavaClassFileName")
internal object ComposableSingletonsThemeSwitchKt {
    @JvmField
    var lambda1: @Composable () -> Unit = @Composable {
    }
}
