/*
 * Flow collector that writes each emitted timer string into whatever state the shared reference
 * holds at that emission.
 */
package com.zoho.rtcp_player.streaming.ui

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

internal class RecordingTimerCollector(
    private val recordingTimer: Ref.ObjectRef<MutableState<String>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        recordingTimer.element.value = value
    }
}
