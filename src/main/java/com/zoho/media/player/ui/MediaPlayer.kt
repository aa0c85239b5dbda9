package com.zoho.media.player.ui

import android.annotation.SuppressLint
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Zero position and duration, shown until the controller reports its first position.
 */
internal val defaultPlaybackPosition = PlaybackPosition(0L, 0L, 0.0)
/**
 * Zero width and height, so the texture view is sized 0 by 0 until the first video size change
 * arrives.
 */
internal val defaultVideoSize = VideoSize(0, 0, 0, 0f)

/**
 * MediaPlayer composable function to render player view and control the player using [playerState] where you can pass the video [mediaUri].
 *
 * @param playerState: This is the player state which has all lambda functions to handle the playback state, and expose some utilities functions to control the playback state
 * @param mediaUri: Media uri that should be loaded
 * @param modifier: Modifier to manipulate layout etc
 * @param contentType: Content type of media, allow to force progressive playback
 * @param headers: Headers that should be applied on current media request
 * @param autoPlay: make this player to play immediately
 * @param startPositionMs  Progressive playback start pos
 * @param endPositionMs Progressive playback end pos
 * @param videoScale viewport scale of the video that needs to be applied, on view
 * @return Unit
 */

@SuppressLint("RememberReturnType")
@Composable
fun MediaPlayer(
    playerState: MediaPlayerState,
    mediaUri: Uri,
    modifier: Modifier = Modifier,
    contentType: Int? = null,
    headers: Map<String, String> = mapOf(),
    autoPlay: Boolean = true,
    startPositionMs: Long = 0,
    endPositionMs: Long = 0,
    videoScale: MediaTextureView.ScaleType = MediaTextureView.ScaleType.Fit
) {
    // Reading this State during composition makes the update lambda below run again whenever the
    // video size changes.
    val videoSize = playerState.videoSize

    // textureView to show the content and attach the player
    AndroidView(
        factory = { context ->
            MediaTextureView(context).apply {
                // The factory runs only when the view is created, so the scale type is set once. A
                // later change to videoScale is not applied; only the texture size is kept in
                // sync.
                updateTextureSize(videoSize.value.width.toFloat(), videoSize.value.height.toFloat())
                playerState.controller.videoTextureView = this
                scaleType = videoScale
            }
        }, modifier = modifier, update = {
            it.updateTextureSize(videoSize.value.width.toFloat(), videoSize.value.height.toFloat())
        }
    )

    /**
     * Below code will run only when mediaUri/contentType/headers/autoPlay/startPositionMs/endPositionMs, is changed,
     * remember will maintain the state of what's already has been initialized, so basically, this block of code will
     * get executed only once(unless we change parameters)
     */
    remember(
        mediaUri, contentType, headers, autoPlay, startPositionMs, endPositionMs
    ) {
        // This runs for its side effect and returns Unit, which is why the lint check is
        // suppressed. Headers are compared by map equality, so passing a new map with the same
        // entries does not reload the media.
        playerState.controller.initMedia(
            mediaUri = mediaUri,
            contentType = contentType,
            headers = headers,
            playWhenReady = autoPlay,
            startPositionMs = startPositionMs,
            endPositionMs = endPositionMs
        )
    }

    // here we will handle and release method for this player.
    DisposableEffect(Unit) {
        // release this player, when it goes out of composition
        onDispose {
            // The effect is keyed on Unit, so the release happens only when the player leaves
            // composition, not when the media changes.
            playerState.controller.release()
        }
    }
}

/**
 * Creates and remembers a [MediaPlayerState] bound to the current context.
 *
 */
@Composable
fun rememberMediaPlayerState(): MediaPlayerState {
    val context = LocalContext.current
    // The state is remembered with no keys, so the context from the first composition is kept for
    // the whole lifetime.
    return remember { MediaPlayerState(context) }
}
