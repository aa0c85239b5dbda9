package com.zoho.rtcp_player.streaming.ui

import kotlinx.coroutines.delay

import kotlinx.coroutines.flow.flow

import kotlinx.coroutines.flow.Flow

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

private suspend fun collectRecordingTimer(
    startTime: MutableState<Long>,
    recordingTimer: Ref.ObjectRef<MutableState<String>>
) {
    // startTime is read once here; later changes do not reach this collection.
    initTimer(startTime.value).collect(RecordingTimerCollector(recordingTimer))
}

/**
 * Time elapsed since [startTime] (millis), formatted as [StreamTime] does, once a second; the
 * first value comes at once.
 */
private fun initTimer(startTime: Long): Flow<String> = flow {
    while (true) {
        emit(StreamTime((System.currentTimeMillis() - startTime).coerceAtLeast(0L)).toString())
        delay(1000L)
    }
}
