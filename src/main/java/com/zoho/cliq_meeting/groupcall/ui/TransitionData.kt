/*
 * Pairs an offset with an alpha, and is marked Stable for Compose.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.IntOffset

@Stable
data class TransitionData(
    val offset: IntOffset,
    val alpha: Float,
)
