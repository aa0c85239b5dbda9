/*
 * Shares one composable lambda that draws nothing, for use as empty content.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletonsActiveSpeakerUIKt12 {
    @JvmField
    var emptyContent: @Composable () -> Unit = {}
}
