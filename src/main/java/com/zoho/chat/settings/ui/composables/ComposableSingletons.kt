package com.zoho.chat.settings.ui.composables

import androidx.compose.runtime.Composable

/**
 * A composable that draws nothing, kept as one shared instance.
 */
internal object ComposableSingletons {
    // Empty composable content used by the settings screen.
    @JvmField
    internal val `lambda-1`: @Composable (() -> Unit) = { -> }
}
