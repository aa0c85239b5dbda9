/*
 * Holds one shared composable lambda that emits no UI at all.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletonsActiveSpeakerUIKt11 {
    @JvmField
    var emptyContent: @Composable () -> Unit = {}
}
