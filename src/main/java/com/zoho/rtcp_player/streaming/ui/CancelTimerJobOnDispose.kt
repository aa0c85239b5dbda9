/*
 * Cancels the shared timer job, if one is held, when the owning Compose disposable effect is
 * disposed.
 */
package com.zoho.rtcp_player.streaming.ui

import androidx.compose.runtime.DisposableEffectResult

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Job

private class CancelTimerJobOnDispose(
    private val timerJob: Ref.ObjectRef<Job?>
) : DisposableEffectResult {
    override fun dispose() {
        timerJob.element?.cancel()
    }
}
