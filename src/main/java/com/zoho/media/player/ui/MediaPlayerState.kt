/*
 * Adapts a MediaPlayerController to Compose: player events come in through an inner listener set
 * once at construction. That listener writes four observable state holders (playback state,
 * buffering, position and video size) and hands the remaining events to optional callbacks that
 * the caller registers. Control calls such as play, pause, seek and stop go straight to the
 * controller. Each callback is a plain nullable field, so registering again replaces the earlier
 * handler, and any event that fires while its slot is null is dropped.
 */
package com.zoho.media.player.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.zoho.media.player.MediaPlayerController
import java.io.IOException

class MediaPlayerState(context: Context) {
    /**
     * Shared with the MediaPlayer composable, which attaches its texture view to this controller
     * and calls initMedia and release on it through this internal field.
     */
    internal val controller = MediaPlayerController(context)

    init {
        // Set in the initializer, so every event the controller reports for this instance reaches
        // PlayerListener below.
        controller.listener = PlayerListener()
    }

    /**
     * Each slot holds at most one handler; while it is null, the matching listener method does
     * nothing beyond its own state update, if it has one.
     */
    private var onTimelineChanged: ((Timeline, Int, Any?) -> Unit)? = null
    private var onMediaMetadata: ((MediaMetadata) -> Unit)? = null
    private var onPlaylistMetadata: ((MediaMetadata) -> Unit)? = null
    private var onMetadata: ((Metadata) -> Unit)? = null
    private var onLoadStarted: ((loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) -> Unit)? =
        null
    private var onLoadCompleted: ((loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) -> Unit)? =
        null
    private var onLoadCanceled: ((loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) -> Unit)? =
        null
    private var onLoadError: ((loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException) -> Unit)? =
        null
    private var onPlaybackPaused: (() -> Unit)? = null
    private var onPlaybackStarted: (() -> Unit)? = null

    /**
     * Kept private and mutable, and exposed below as a read-only State, so only PlayerListener
     * changes it; it reads Stopped until the first event arrives.
     */
    private val _playbackState: MutableState<PlaybackState> = mutableStateOf(PlaybackState.Stopped)

    /**
     * The playback state of the media player
     */
    val playbackState: State<PlaybackState> = _playbackState

    /**
     * Mirrors the controller's loading flag through isLoadingChanged.
     */
    private val _buffering = mutableStateOf(false)

    /**
     * True when media player is buffering, false otherwise
     */
    val buffering: State<Boolean> = _buffering

    /**
     * Holds the zero-valued default until the first onPlayerPositionChanged replaces it.
     */
    private val _playbackPosition = mutableStateOf(defaultPlaybackPosition)

    /**
     * The playback position in terms of playing duration and total duration, in milliseconds
     */
    val playbackPosition: State<PlaybackPosition> = _playbackPosition

    /**
     * Starts at zero width and height; MediaPlayer passes these to updateTextureSize, so the view
     * is sized 0 by 0 until the first onVideoSizeChanged.
     */
    private val _videoSize = mutableStateOf(defaultVideoSize)

    /**
     * The size of the currently playing video
     */
    val videoSize: State<VideoSize> = _videoSize

    /**
     * These getters query the controller on every access rather than reading snapshot state, so a
     * change to them does not trigger recomposition.
     */
    val currentPeriodIndex
        get() = controller.currentPeriodIndex
    val currentTimeLine: Timeline
        get() = controller.currentTimeline
    val currentManifest: Any?
        get() = controller.currentManifest

    fun mute(mute: Boolean) {
        controller.mute(mute)
    }

    /**
     * The registration methods below each overwrite a single slot, so only the most recent handler
     * per event is called.
     */
    fun onLoadCanceled(onCanceled: ((loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) -> Unit)) {
        onLoadCanceled = onCanceled
    }

    fun onLoadCompleted(onCompleted: ((loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) -> Unit)) {
        onLoadCompleted = onCompleted
    }

    fun onLoadError(onError: ((loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, exception: IOException) -> Unit)) {
        onLoadError = onError
    }

    fun onLoadStarted(onStarted: ((loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) -> Unit)) {
        onLoadStarted = onStarted
    }

    fun onMediaMetadataChanged(metadata: ((mediaMetadata: MediaMetadata) -> Unit)) {
        onMediaMetadata = metadata
    }

    fun onMetadata(metadata: ((metadata: Metadata) -> Unit)) {
        onMetadata = metadata
    }

    fun onPause(onPause: () -> Unit) {
        onPlaybackPaused = onPause
    }

    fun onPlay(onPlay: () -> Unit) {
        onPlaybackStarted = onPlay
    }

    fun onPlaylistMetadataChanged(metadata: ((mediaMetadata: MediaMetadata) -> Unit)) {
        onPlaylistMetadata = metadata
    }

    fun onTimelineChanged(onChanged: (Timeline, Int, Any?) -> Unit) {
        onTimelineChanged = onChanged
    }

    fun pause() {
        controller.pause()
    }

    fun play() {
        controller.play()
    }

    fun restartPlayback() {
        controller.restartPlayback()
    }

    /**
     * The offset is added to the controller's current position: at 30000 ms, an argument of -10000
     * seeks to 20000 and 5000 seeks to 35000. No bounds are applied here.
     */
    fun seekRelativeTo(position: Long) {
        controller.seekTo(controller.currentPosition + position)
    }

    fun seekTo(position: Long) {
        controller.seekTo(position)
    }

    fun setAudioAttributes(attributes: AudioAttributes) {
        controller.setAudioAttributes(attributes = attributes)
    }

    fun setHandleAudioBecomeNoisy(handle: Boolean) {
        controller.setHandleAudioBecomingNoisy(handleAudioBecomingNoisy = handle)
    }

    fun setPlaybackSpeed(speed: Float) {
        controller.setPlaybackSpeed(speed)
    }

    /**
     * With no argument, reset is passed to the controller as false.
     */
    fun stop(reset: Boolean = false) {
        controller.stop(reset)
    }

    fun updateHlsBaseUrl(baseUrl: String) {
        controller.updateHlsBaseUrl(baseUrl)
    }

    /**
     * Declared inner so it can write the private state holders and read the callback slots of the
     * enclosing instance.
     */
    internal inner class PlayerListener : MediaPlayerController.MediaPlayerListener {
        override fun isLoadingChanged(isLoading: Boolean) {
            _buffering.value = isLoading
        }

        override fun onEnded() {
            _playbackState.value = PlaybackState.Ended
        }

        /**
         * The exception itself is not kept; only the state changes to Error.
         */
        override fun onError(error: Exception) {
            _playbackState.value = PlaybackState.Error
        }

        override fun onLoadCanceled(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData

        ) {
            onLoadCanceled?.invoke(loadEventInfo, mediaLoadData)
        }

        override fun onLoadCompleted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            onLoadCompleted?.invoke(loadEventInfo, mediaLoadData)
        }

        override fun onLoadError(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean
        ) {
            // eventTime and wasCanceled are not forwarded; the callback receives only the load
            // info, media data and exception.
            onLoadError?.invoke(loadEventInfo, mediaLoadData, error)
        }

        override fun onLoadStarted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            onLoadStarted?.invoke(loadEventInfo, mediaLoadData)
        }

        override fun onMediaMetadataChanged(metadata: MediaMetadata) {
            onMediaMetadata?.invoke(metadata)
        }

        override fun onMetadata(metadata: Metadata) {
            onMetadata?.invoke(metadata)
        }

        override fun onPause() {
            // The state is updated before the callback runs, so a handler that reads playbackState
            // already sees Paused.
            _playbackState.value = PlaybackState.Paused
            onPlaybackPaused?.invoke()
        }

        override fun onPlay() {
            // The same order applies here: playbackState reads Playing by the time the callback
            // runs.
            _playbackState.value = PlaybackState.Playing
            onPlaybackStarted?.invoke()
        }

        override fun onPlayerIdle() {
            _playbackState.value = PlaybackState.Idle
        }

        override fun onPlayerPositionChanged(
            currentPosition: Long,
            duration: Long,
            positionPercentage: Double
        ) {
            // All three values are stored exactly as the controller reports them, including the
            // percentage.
            _playbackPosition.value =
                PlaybackPosition(currentPosition, duration, positionPercentage)
        }

        override fun onPlaylistMetadataChanged(metadata: MediaMetadata) {
            onPlaylistMetadata?.invoke(metadata)
        }

        override fun onReady() {
            _playbackState.value = PlaybackState.Ready
        }

        override fun onStop() {
            _playbackState.value = PlaybackState.Stopped
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int, manifest: Any?) {
            onTimelineChanged?.invoke(timeline, reason, manifest)
        }

        override fun onVideoSizeChanged(
            videoWidth: Int,
            videoHeight: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            // Replacing the whole VideoSize value makes MediaPlayer's AndroidView update block run
            // again, because that block reads this state, and it resizes the texture to the new
            // width and height.
            _videoSize.value = VideoSize(
                videoWidth, videoHeight, unappliedRotationDegrees, pixelWidthHeightRatio
            )
        }
    }
}
