package com.zoho.rtcp_player.streaming.ui

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

private suspend fun collectRecordingTimer(
    startTime: MutableState<Long>,
    recordingTimer: Ref.ObjectRef<MutableState<String>>
) {
    // startTime is read once here; later changes do not reach this collection.
    initTimer(startTime.value).collect(RecordingTimerCollector(recordingTimer))
}
