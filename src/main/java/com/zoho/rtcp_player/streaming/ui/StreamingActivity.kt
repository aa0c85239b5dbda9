package com.zoho.rtcp_player.streaming.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.ProvideWindowInsets
import com.zoho.media.player.ui.MediaPlayer
import com.zoho.media.player.ui.MediaPlayerState
import com.zoho.rtcp_player.streaming.domain.StreamData
import com.zoho.rtcp_player.utils.DefaultPictureInPictureModeHandler
import com.zoho.rtcp_player.utils.PictureInPictureModeHandler
import com.zoho.rtcp_player.utils.pictureInPictureParams
import kotlin.jvm.internal.Ref

/**
 * Full-screen player of a live stream. It is opened with [joinStreaming] and closes itself when
 * the stream ends ([endStreaming] with its id, or an ended playlist). It can shrink to
 * picture-in-picture while the user goes to the stream's chat.
 */
class StreamingActivity(
    private val pipModeHandler: PictureInPictureModeHandler = DefaultPictureInPictureModeHandler()
) : AppCompatActivity(), PictureInPictureModeHandler by pipModeHandler {

    private var streamData: StreamData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_STREAM_DATA, StreamData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(EXTRA_STREAM_DATA)
        }
        if (data == null) {
            finish()
            return
        }
        streamData = data
        runningActivity = this
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContent {
            MaterialTheme {
                ProvideWindowInsets {
                    ProvidePipInfo {
                        StreamingScreen(data, this)
                    }
                }
            }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        pipModeHandler.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            enterPictureInPictureMode(pictureInPictureParams.build())
        }
    }

    override fun onDestroy() {
        if (runningActivity === this) {
            runningActivity = null
            openChat = null
        }
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_STREAM_DATA = "stream_data"
        private var runningActivity: StreamingActivity? = null
        private var openChat: (() -> Boolean)? = null

        fun joinStreaming(context: Context, streamData: StreamData, openChat: () -> Boolean) {
            this.openChat = openChat
            val intent = Intent(context, StreamingActivity::class.java)
                .putExtra(EXTRA_STREAM_DATA, streamData)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Closes the player when it shows the stream with this id.
         */
        fun endStreaming(endedBid: String) {
            val activity = runningActivity ?: return
            if (activity.streamData?.id == endedBid) {
                activity.finish()
            }
        }

        /**
         * Opens the stream's chat through the caller's handler; false when there is none or it
         * refuses (the user is not a member of that chat).
         */
        fun openStreamingChat(): Boolean = openChat?.invoke() ?: false
    }
}

@Composable
private fun StreamingScreen(streamData: StreamData, activity: AppCompatActivity) {
    val context = LocalContext.current
    val playerState = remember { MediaPlayerState(context) }
    val showOverlay = remember { mutableStateOf(true) }
    val showMoreOption = remember { mutableStateOf(false) }
    val viewerCount = remember { mutableStateOf(0) }
    val elapsed = remember { mutableStateOf(System.currentTimeMillis() - streamData.startTime) }
    val scope = rememberCoroutineScope()
    val timer = remember { StreamingTimer(scope, elapsed) }
    val currentTime by timer.currentTime
    LaunchedEffect(Unit) { timer.start() }
    DisposableEffect(Unit) {
        onDispose {
            timer.stop()
            playerState.stop(reset = true)
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .pointerInput(Unit) { detectTapGestures(onTap = TogglePlayerOverlay(showOverlay)) }
    ) {
        StreamingPlayer(
            playerState = playerState,
            streamData = streamData,
            headers = streamData.headers ?: mapOf(),
            modifier = Modifier.fillMaxSize(),
            onInternetSpeedChange = {},
            onBaseUrlChange = {},
            onViewerCountChange = { viewerCount.value = it },
            onStartTimeChange = { elapsed.value = it },
            onPopUrlChange = {}
        )
        if (showOverlay.value) {
            TopAppBar(
                modifier = Modifier.fillMaxWidth().topBarStatusBarsPadding(),
                elevation = 0.dp,
                backgroundColor = Color.Transparent
            ) {
                Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
                    Text(text = streamData.title, color = Color.White, fontSize = 16.sp, maxLines = 1)
                    Text(
                        text = "${streamData.displayName} · $currentTime · ${viewerCount.value}",
                        color = Color.White.copy(alpha = 0.7f),
                        fontSize = 12.sp,
                        maxLines = 1
                    )
                }
                Box {
                    IconButton(onClick = { showMoreOption.value = true }) {
                        Icon(imageVector = Icons.Rounded.MoreVert, contentDescription = null, tint = Color.White)
                    }
                    DropdownMenu(expanded = showMoreOption.value, onDismissRequest = CloseMoreOptionMenu(showMoreOption)) {
                        MoreOptionsMenuContent(streamData, activity, showMoreOption)
                    }
                }
            }
        }
    }
}

/**
 * Plays the live stream of [streamData] (HLS, from the primary server, else the secondary one) and
 * reports what the stream tells about itself: measured download speed, a new base URL, viewer
 * count, the stream's elapsed time and the socket URL of the nearest point of presence.
 */
@Composable
fun StreamingPlayer(
    playerState: MediaPlayerState,
    streamData: StreamData,
    headers: Map<String, String>,
    modifier: Modifier,
    onInternetSpeedChange: (Double) -> Unit,
    onBaseUrlChange: (String) -> Unit,
    onViewerCountChange: (Int) -> Unit,
    onStartTimeChange: (Long) -> Unit,
    onPopUrlChange: (String) -> Unit
) {
    val activity = LocalContext.current as Activity
    val uri = remember(streamData) {
        val base = (streamData.primaryServerUrl ?: streamData.secondaryServerUrl).toString()
        Uri.parse("${base}master?sid=${streamData.sid}&bid=${streamData.id}")
    }
    DisposableEffect(playerState, streamData) {
        val lastInternetSpeed = Ref.DoubleRef()
        val audioChunk = Ref.IntRef().apply { element = -1 }
        val videoChunk = Ref.IntRef().apply { element = -1 }
        val lastAudioChunk = Ref.IntRef().apply { element = -1 }
        val lastVideoChunk = Ref.IntRef().apply { element = -1 }
        val sid = Ref.ObjectRef<String>().apply { element = streamData.sid }
        val onLoaded = streamLoadHandler(
            playerState, audioChunk, videoChunk, sid, lastAudioChunk, lastVideoChunk, playerState.playbackPosition
        )
        val onThroughput = throughputHandler(lastInternetSpeed, onInternetSpeedChange, onBaseUrlChange, onViewerCountChange)
        playerState.onLoadCompleted { info, data ->
            onLoaded(info, data)
            onThroughput(info, data)
        }
        playerState.onTimelineChanged(
            sourceInfoHandler(onStartTimeChange, streamData, activity, onViewerCountChange, onPopUrlChange)
        )
        onDispose { }
    }
    MediaPlayer(
        playerState = playerState,
        mediaUri = uri,
        modifier = modifier,
        headers = headers
    )
}
