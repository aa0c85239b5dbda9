/*
 * Counts stream time in one-second steps from a start value and exposes it as Compose state. start
 * launches a loop in the given scope that writes a StreamTime into the producer scope captured by
 * currentTime, then waits a second and adds 1000 ms, and stop cancels that loop. Ticks reach the
 * UI only after currentTime has been read in composition, because until then the producer scope is
 * null and each write is dropped.
 */
package com.zoho.rtcp_player.streaming.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class StreamingTimer(
    private val coroutineScope: CoroutineScope,
    private val startTime: State<Long>,
) {
    private var currentTimeProducerScope: ProduceStateScope<StreamTime>? = null
    private var timerJob: Job? = null

    fun start() {
        // A running job means start was already called, so a second loop is never launched.
        if (timerJob != null) {
            return
        }

        timerJob = coroutineScope.launch {
            // startTime is read once per launch, so later changes to it only apply after stop and
            // start.
            var currentTime = startTime.value
            while (isActive) {
                currentTimeProducerScope?.value = StreamTime(currentTime)
                delay(1000)
                currentTime += 1000
            }
        }
    }

    fun stop() {
        timerJob?.cancel()
        timerJob = null
    }

    internal val currentTime: State<StreamTime>
        @Composable
        get() = produceState(StreamTime(0)) {
            // Captures this scope so the timer loop can push values into the returned state.
            currentTimeProducerScope = this
        }
}
