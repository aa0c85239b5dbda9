/*
 * Keeps four fixed counter labels as composable lambdas on one object. Each calls CounterText with
 * a preset string, so any code that passes one of these fields shares a single lambda instance.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsCountTextKt {
    @JvmField
    internal var CounterTextZero: @Composable () -> Unit = {
        CounterText(value = "0")
    }

    @JvmField
    internal var CounterTextOne: @Composable () -> Unit = {
        CounterText(value = "1")
    }

    @JvmField
    internal var CounterTextTen: @Composable () -> Unit = {
        CounterText(value = "10")
    }

    @JvmField
    internal var CounterTextNinetyNinePlus: @Composable () -> Unit = {
        CounterText(value = "99+")
    }
}
