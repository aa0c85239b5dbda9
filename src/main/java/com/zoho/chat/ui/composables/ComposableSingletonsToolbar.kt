/*
 * Holds two reassignable, empty composable lambdas; calling either draws nothing.
 */
package com.zoho.chat.ui.composables

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal object ComposableSingletonsToolbarKt {
    var lambda1: @Composable () -> Unit = {}
    var lambda2: @Composable () -> Unit = {}
}
