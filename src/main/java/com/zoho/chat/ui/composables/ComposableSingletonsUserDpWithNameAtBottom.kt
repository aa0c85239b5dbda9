/*
 * Holds one reassignable composable lambda that needs a BoxScope receiver and draws nothing.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal object ComposableSingletonsUserDpWithNameAtBottomKt {
    @JvmField
    var lambda1: @Composable BoxScope.() -> Unit = @Composable {
    }
}
