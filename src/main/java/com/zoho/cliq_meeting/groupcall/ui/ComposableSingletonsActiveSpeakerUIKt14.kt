/*
 * Keeps one composable lambda that draws nothing, shared as empty slot content.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletonsActiveSpeakerUIKt14 {
    @JvmField
    var emptyContent: @Composable () -> Unit = {}
}
