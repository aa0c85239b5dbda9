/*
 * Provides one mutable, shared composable lambda whose body emits no UI.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletonsActiveSpeakerUIKt13 {
    @JvmField
    var emptyContent: @Composable () -> Unit = {}
}
