/*
 * Composes a full-screen player for a recorded session. StartPlayer builds an HLS stream URI from
 * the recording's server URL and identifiers and hands it, with the recording's headers, to
 * MediaPlayer. It then overlays a top bar, a centre play/pause control and a bottom seek bar. One
 * MediaPlayerState is shared by all of them, so button taps and slider drags drive the same
 * player. A showButton flag is shared between the screen's tap handler and PlayPauseButton to
 * toggle and auto-hide the centre control, and getFormattedTime turns millisecond positions into
 * hh:mm:ss labels.
 */
package com.zoho.rtcp_player.recording.ui

import com.google.android.exoplayer2.C
import android.app.Activity
import android.net.Uri
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.NetworkWifi
import androidx.compose.material.icons.rounded.PauseCircle
import androidx.compose.material.icons.rounded.PictureInPictureAlt
import androidx.compose.material.icons.rounded.PlayCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.zoho.media.player.ui.MediaPlayer
import com.zoho.media.player.ui.MediaPlayerState
import com.zoho.media.player.ui.PlaybackState
import com.zoho.rtcp_player.recording.domain.RecordingData
import com.zoho.rtcp_player.utils.pictureInPictureParams
import java.net.URLEncoder
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import org.json.JSONObject

@Composable
fun StartPlayer(
    recordingData: RecordingData,
    onInternetSpeedChange: (Double) -> Unit = {}
) {
    // The cast throws ClassCastException unless the composable is hosted in an Activity context;
    // the Activity is needed for picture-in-picture and to build the player state.
    val activity = LocalContext.current as Activity
    // Remembered without keys, so the same player state survives recompositions even when
    // recordingData changes; only the URI below is rebuilt then.
    val playerState = remember { MediaPlayerState(activity) }
    val uri = remember(recordingData) {
        getJoinUri(recordingData)
    }
    // Shared with PlayPauseButton: the screen tap flips it, and PlayPauseButton clears it when
    // playback starts, when the player is idle or when the button is hidden.
    val showButton = remember { mutableStateOf(true) }
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.onBackground)
            .padding(
                rememberInsetsPaddingValues(
                    LocalWindowInsets.current.systemBars,
                    applyTop = true,
                    applyBottom = true
                )
            )
            .pointerInput(Unit) {
                // pointerInput is keyed on Unit, so this detector is installed once and keeps
                // toggling the same showButton state for the life of the screen.
                detectTapGestures(
                    onTap = {
                        showButton.value = !showButton.value
                    },
                )
            }
    ) {
        MediaPlayer(
            modifier = Modifier.fillMaxSize(),
            playerState = playerState,
            mediaUri = uri,
            // The recording is an HLS stream; its URL's path ("master") does not tell so.
            contentType = C.TYPE_HLS,
            headers = recordingData.headers ?: mapOf(),
        )
        Objects.toString(uri)
        TopAppBar(
            modifier = Modifier.fillMaxWidth(),
            elevation = 0.dp,
            backgroundColor = Color.Transparent,
        ) {
            IconButton(
                onClick = {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Picture-in-picture needs API 26 (O); on older devices the tap does
                        // nothing.
                        activity.enterPictureInPictureMode(pictureInPictureParams.build())
                    }
                }) {
                Icon(
                    imageVector = Icons.Rounded.PictureInPictureAlt,
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier
                        .height(24.dp)
                        .width(24.dp)
                )
            }
            Spacer(Modifier.width(4.dp))
            // The weight takes the space left between the two icon buttons, so the title and
            // display name shrink rather than pushing the icons off the bar.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = recordingData.title, color = Color.White, fontSize = 16.sp
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = recordingData.displayName,
                    color = PlayerScreenColor.secondaryTitleColor,
                    fontSize = 12.sp
                )
            }
            Spacer(Modifier.width(4.dp))
            IconButton(onClick = {   }) {
                Icon(
                    modifier = Modifier.height(24.dp).width(24.dp),
                    imageVector = Icons.Rounded.NetworkWifi,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }

        // Declared after the player and top bar so both controls are drawn above the video;
        // maxWidth comes from the BoxWithConstraints scope.
        PlayPauseButton(playerState = playerState, showButton)
        VideoSeekBar(playerState = playerState, maxWidth)
    }
}

@Composable
fun PlayPauseButton(
    playerState: MediaPlayerState, showButton: MutableState<Boolean>
) {
    // Starts as Hidden, and is recomputed from the player's buffering flag and playback state on
    // every composition.
    val button = remember { mutableStateOf(ButtonState.Hidden) }
    // Hide the button shortly after playback starts
    LaunchedEffect(button.value) {
        // Keyed on the button state, so the one-second timer restarts on each change and only
        // hides the overlay when the button has just become Pause while visible.
        if (button.value == ButtonState.Pause && showButton.value) {
            delay(1000)
            showButton.value = false
        }
    }
    // Buffering is shown only while the button is not already Pause; the branch below runs after
    // this check and writes button again when the playback state matches one of its cases.
    if (playerState.buffering.value && button.value != ButtonState.Pause) button.value =
        ButtonState.Buffering
    when (playerState.playbackState.value) {
        PlaybackState.Error -> {
            button.value = ButtonState.Play
        }

        PlaybackState.Playing -> {
            button.value = ButtonState.Pause
        }

        PlaybackState.Paused -> {
            button.value = ButtonState.Play
        }

        PlaybackState.Stopped -> {
            button.value = ButtonState.Play
        }

        PlaybackState.Ended -> {
            button.value = ButtonState.Play
        }

        PlaybackState.Ready -> {
            button.value = ButtonState.Play
        }

        // An idle player shows Pause and hides the overlay.
        PlaybackState.Idle -> {
            button.value = ButtonState.Pause
            showButton.value = false
        }
    }
    AnimatedVisibility(
        showButton.value, enter = fadeIn(tween(500)), exit = fadeOut(tween(500))
    ) {
        Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
            IconButton(
                modifier = Modifier
                    .height(64.dp)
                    .width(64.dp),
                onClick = {
                    if (button.value == ButtonState.Play) playerState.play() else if (button.value == ButtonState.Pause) playerState.pause()
                },
            ) {
                when (button.value) {
                    ButtonState.Play -> Icon(
                        imageVector = Icons.Rounded.PlayCircle, contentDescription = null,
                        modifier = Modifier
                            .width(64.dp)
                            .height(64.dp),
                        tint = PlayerScreenColor.playPauseColor
                    )

                    ButtonState.Pause -> Icon(
                        imageVector = Icons.Rounded.PauseCircle, contentDescription = null,
                        modifier = Modifier
                            .width(64.dp)
                            .height(64.dp),
                        tint = PlayerScreenColor.playPauseColor
                    )

                    ButtonState.Buffering -> CircularProgressIndicator(
                        modifier = Modifier
                            .height(64.dp)
                            .width(64.dp),
                        color = PlayerScreenColor.playPauseColor
                    )

                    // Renders nothing and also clears the shared flag, which fades the overlay
                    // out.
                    ButtonState.Hidden -> {
                        showButton.value = false
                    }
                }
            }
        }
    }
}

@Composable
fun VideoSeekBar(
    playerState: MediaPlayerState,
    maxWidth: Dp
) {
    val playbackPosition = playerState.playbackPosition
    // The slider range and the total-time label both use the player's duration in milliseconds.
    val maxRange = playbackPosition.value.duration.toFloat()
    // Last position reached by a drag. It starts at 0 and only changes inside onValueChange, so
    // the first drag's delta is measured from 0.
    val previous = remember { mutableStateOf(0f) }
    // A plain local: the reassignment inside onValueChange only feeds that lambda's later lines,
    // and the shown value comes from playbackPosition on the next recomposition.
    var current = playbackPosition.value.currentPosition.toFloat()
    val endPadding = remember { mutableStateOf(0.dp) }
    // Marks a label offset that has not been set yet
    val initialPadding = -10101f
    val labelMargin = remember { mutableStateOf(initialPadding) }
    val imageVisibility = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(15.dp),
        Arrangement.Bottom,
        Alignment.CenterHorizontally
    ) {
        // Runs once: the sentinel is replaced by a starting offset of the negative box width minus
        // 15, e.g. maxWidth 360dp gives -375.
        if (labelMargin.value == initialPadding) {
            labelMargin.value = -maxWidth.value - 15f
        }
        // Reset to twice the box width on every composition; the drag handler uses its dp number
        // as the label's travel for the full duration.
        endPadding.value = maxWidth * 2f
        // The floating time label is only shown while the user is dragging the thumb.
        if (imageVisibility.value) Text(
            text = getFormattedTime(current), modifier = Modifier.offset {
                // labelMargin holds dp numbers but is applied unchanged as a pixel offset.
                IntOffset(labelMargin.value.toInt(), 0)
            },
            color = Color.White
        )
        // While dragging, the player is paused and sought on every value change; releasing the
        // thumb hides the label and calls play, even if playback was paused before the drag.
        Slider(
            value = current,
            onValueChange = {
                imageVisibility.value = true
                playerState.pause()
                current = it
                // Move the time label along with the thumb
                val maxG = endPadding.value.value
                val width =
                    (current - previous.value) * (maxG / maxRange)
                labelMargin.value += width
                previous.value = current
                playerState.seekTo(current.toLong())
            },
            modifier = Modifier.fillMaxWidth(),
            valueRange = 0f..maxRange,
            colors = SliderDefaults.colors(
                thumbColor = Color.White,
                activeTrackColor = Color.White
            ),
            onValueChangeFinished = {
                imageVisibility.value = false
                playerState.play()
            }
        )
        Row(
            modifier = Modifier
                .padding(4.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // Current position, a small dot, then total duration, left-aligned under the slider.
            Text(
                text = getFormattedTime(current),
                color = Color.White,
            )
            Canvas(modifier = Modifier
                .padding(2.dp)
                .requiredSize(4.dp)) {
                drawCircle(color = Color.White, radius = 2.dp.toPx())
            }
            Text(
                text = getFormattedTime(maxRange),
                color = Color.White,
            )
        }
    }
}

/**
 * Hours are not wrapped, while minutes and seconds are taken modulo 60. Each part is zero-padded
 * to two digits, e.g. 3,725,000 ms gives 1 h, 2 min and 5 s, which prints as 01:02:05.
 */
private fun getFormattedTime(timeInMillis: Float): String {
    val hours = TimeUnit.MILLISECONDS.toHours(timeInMillis.toLong())
    val minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMillis.toLong()) % TimeUnit.HOURS.toMinutes(1)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMillis.toLong()) % TimeUnit.MINUTES.toSeconds(1)

    val formattedHours = if (hours < 10) "0$hours" else "$hours"
    val formattedMinutes = if (minutes < 10) "0$minutes" else "$minutes"
    val formattedSeconds = if (seconds < 10) "0$seconds" else "$seconds"
    return "$formattedHours:$formattedMinutes:$formattedSeconds"
}

private fun getJoinUri(recordingData: RecordingData): Uri {
    val urlString =
        (recordingData.primaryServerUrl ?: recordingData.secondaryServerUrl).toString()
    // User and host ids are sent as JSON in the serviceinfo query parameter.
    val joinJson = JSONObject()
    joinJson.apply {
        put("user_id", recordingData.userId)
        put("host_id", recordingData.hostId)
    }
    // Form-encodes the JSON so its braces, quotes and colons survive in the query string; if
    // encoding throws, serviceinfo is sent empty.
    val command = runCatching {
        URLEncoder.encode(joinJson.toString(), "UTF-8")
    }.getOrElse {
        ""
    }
    // "master" is appended to the base URL with no separator, so the base URL has to end with a
    // slash. The sid, recording id and call id are inserted without encoding; only serviceinfo is
    // encoded.
    return Uri.parse(
        "${urlString}master?sid=${recordingData.sid}&index=${recordingData.recordingId}&callid=${recordingData.callId}&filename=wmsvod_hlsts_master.m3u8&serviceinfo=$command"
    )
}
