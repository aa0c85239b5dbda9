package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.runtime.Composable

/**
 * Each field holds a fixed CounterText label. The count is a String, so "99+" is passed as text,
 * not a number.
 */
@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsCountTextKt {
    @JvmField
    internal var lambda_1: @Composable () -> Unit = {
        CounterText(value = "0")
    }

    @JvmField
    internal var lambda_2: @Composable () -> Unit = {
        CounterText(value = "1")
    }

    @JvmField
    internal var lambda_3: @Composable () -> Unit = {
        CounterText(value = "10")
    }

    @JvmField
    internal var lambda_4: @Composable () -> Unit = {
        CounterText(value = "99+")
    }
}
