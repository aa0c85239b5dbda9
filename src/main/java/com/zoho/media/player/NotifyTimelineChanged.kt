package com.zoho.media.player

import com.google.android.exoplayer2.Timeline

import kotlinx.coroutines.withContext

/**
 * Notifies the listener that the player's timeline has changed.
 *
 * The current manifest is read on the player's dispatcher before it is
 * passed to the listener together with the timeline and the change reason.
 *
 * @param timeline The updated timeline.
 * @param reason The reason for the timeline change.
 */
internal suspend fun MediaPlayerController.notifyTimelineChanged(
    timeline: Timeline,
    reason: Int
) {
    // With a null listener the arguments are never evaluated, so the dispatcher switch is skipped.
    listener?.onTimelineChanged(
        timeline,
        reason,
        withContext(exoDispatcher) {
            // Read on exoDispatcher; the listener call itself stays on the caller's context.
            currentManifest
        }
    )
}
