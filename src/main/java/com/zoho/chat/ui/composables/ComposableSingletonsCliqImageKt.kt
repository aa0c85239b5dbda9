/*
 * Declares one composable lambda with a BoxScope receiver and an empty body, so invoking it draws
 * nothing.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCliqImageKt {
    @JvmField
    val lambda_1: @Composable BoxScope.() -> Unit = {
    }
}
