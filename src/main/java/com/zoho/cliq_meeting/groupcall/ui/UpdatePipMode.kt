/*
 * Copies pipInfo into isPipMode after composition, and again each time pipInfo changes, so the
 * state holds the latest value.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
fun UpdatePipMode(
    isPipMode: MutableState<Boolean>,
    pipInfo: Boolean
) {
    LaunchedEffect(pipInfo) {
        isPipMode.value = pipInfo
    }
}
