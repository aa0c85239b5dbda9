/*
 * Wraps one ExoPlayer that runs on a private HandlerThread, plus top-level helpers that share one
 * process-wide SimpleCache for checking, clearing and exporting cached media. Most control methods
 * post blocks through exoScope onto that thread, so player calls run in the order they were
 * submitted and are dropped once the scope is cancelled or cleared by release(). initMedia must
 * come first: it builds a new player and then prepares sources. When a cache directory is set,
 * those sources read through the cache and the same URI is queued for a background download.
 * Player and analytics callbacks arrive on the Exo thread and are re-posted to the main thread for
 * MediaPlayerListener, except position reports, which are delivered on the Exo thread.
 */
package com.zoho.media.player

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.util.Log
import android.view.TextureView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.ContentMetadata
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import com.zoho.media.utils.logD
import com.zoho.media.utils.logE
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield


/**
 * One SimpleCache for the whole process, shared by every controller and by the helpers here. The
 * first directory passed to getMediaCache wins, and later calls with another directory still get
 * this instance. A single instance matters because SimpleCache refuses a second instance on a
 * folder already in use. release() nulls it, so the next lookup builds a fresh one.
 */
private var cache: SimpleCache? = null

/**
 * Synchronized so that two threads making the first call cannot build two instances over one
 * folder. NoOpCacheEvictor never removes content, so the cache only shrinks through
 * removeResource.
 */
@Synchronized
@SuppressLint("UnsafeOptInUsageError")
private fun getMediaCache(context: Context, cacheDirectory: File): SimpleCache {
    if (cache == null) {
        cache = SimpleCache(
            cacheDirectory,
            NoOpCacheEvictor(),
            StandaloneDatabaseProvider(context)
        )
    }
    return cache!!
}


/**
 * Drops every cached span and the stored metadata for the key. For media handled here, the key is
 * the URI string, the same one saveCachedDataToFile and isMediaAvailableInCache look up.
 */
suspend fun MediaPlayerController.Companion.clearCachedMedia(
    context: Context,
    cacheDirectory: File,
    key: String,
) {
    getMediaCache(context, cacheDirectory).removeResource(key)
}


private fun isMediaAvailableInCache(key: String, cache: Cache): Boolean {
    val metadata = cache.getContentMetadata(key)
    val contentLength = metadata.get(ContentMetadata.KEY_CONTENT_LENGTH, -1L)
    val contentInCache = cache.getCachedBytes(key, 0, Long.MAX_VALUE)
    // getCachedBytes counts the bytes cached contiguously from offset 0, and is negative when byte
    // 0 is missing. With a stored length of 5,000,000, a count of 5,000,000 gives true and
    // 3,000,000 gives false. When no length was stored it defaults to -1, so any positive count
    // gives true.
    val isMediaAvailableInCache = contentInCache > 0L && contentInCache >= contentLength
    MediaPlayerController.logD(
        "Full video available in cache : $isMediaAvailableInCache | content_length: $contentLength, content_in_cache: $contentInCache"
    )
    return isMediaAvailableInCache
}

/**
 * Copies the media for uri out of the shared cache into outputFile on Dispatchers.IO and reports
 * Success or Failed. If the full content is not cached and offlineOnly is false, a temporary
 * controller downloads it and its download data source is used, so missing bytes are read through
 * its upstream source. Otherwise a plain cache source is used. headers only reach the temporary
 * controller's requests.
 */
@OptIn(DelicateCoroutinesApi::class)
@SuppressLint("UnsafeOptInUsageError")
suspend fun MediaPlayerController.Companion.saveCachedDataToFile(
    context: Context,
    uri: Uri,
    cacheDirectory: File,
    outputFile: File,
    headers: Map<String, String>? = null,
    offlineOnly: Boolean = false,
    downloadCallback: (suspend () -> Unit)? = null,
): CacheExportStatus = withContext(Dispatchers.IO) dispatcher@{

    val key = uri.toString()
    val cache = getMediaCache(context, cacheDirectory)

    var cacheDataSource: DataSource? = null
    var downloadController: MediaPlayerController? = null

    // Offline-only exports, and content already fully cached, skip the download and read the cache
    // alone.
    if (!isMediaAvailableInCache(key, cache) && !offlineOnly) {
        MediaPlayerController.logE("Content not available in exo cache")
        // A new controller has no cache directory during its init, so it builds no cache there.
        // Setting the directory here and then calling startDownload runs initCache with it, which
        // creates the factory used on the next lines.
        val downloadService = MediaPlayerController(context).apply {
            this.cacheDirectory = cacheDirectory
        }
        downloadController = downloadService
        downloadService.startDownload(uri, headers)
        cacheDataSource = downloadService.cacheDataSourceFactory?.createDataSourceForDownloading()
        // The callback runs once right after the download is queued, and may run again from the
        // transfer listener.
        downloadCallback?.invoke()
    }

    // Fallback source: cache misses read through FileDataSource and are written back into the
    // cache in fragments of at most 20480 bytes, with flags 0 and no event listener.
    if(cacheDataSource == null) cacheDataSource = CacheDataSource(
        cache,
        null,
        FileDataSource(),
        CacheDataSink(cache, 20480L), 0, null
    )

    // Holds the delayed callback started by onTransferStart, so that onTransferEnd can cancel it.
    var job: Job? = null

    cacheDataSource.addTransferListener(object : TransferListener {
        override fun onTransferInitializing(
            source: DataSource,
            dataSpec: DataSpec,
            isNetwork: Boolean
        ) {

        }

        override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
            // launch here uses the withContext scope, so withContext does not return until this
            // child finishes or is cancelled. A transfer lasting longer than 500 ms fires the
            // callback once more; a shorter one cancels it in onTransferEnd.
            job = downloadCallback?.let {
                launch {
                    delay(500)
                    downloadCallback.invoke()
                }
            }
            MediaPlayerController.logD(
                "Exo Cache Content transfer start | is_network: $isNetwork"
            )
        }

        override fun onBytesTransferred(
            source: DataSource,
            dataSpec: DataSpec,
            isNetwork: Boolean,
            bytesTransferred: Int
        ) {
            MediaPlayerController.logD(
                "Exo Cache Content bytes transferred: $bytesTransferred | is_network: $isNetwork"
            )
        }

        override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
            job?.cancel()
            MediaPlayerController.logD(
                "Exo Cache Content transfer end | is_network: $isNetwork"
            )
        }

    })

    var fos: FileOutputStream? = null
    // Any exception, from open or from read, is logged and turned into Failed instead of being
    // thrown.
    return@dispatcher try {
        val buffer = ByteArray(1024)
        // len starts at 1024 only so that the loop is entered. read returns -1
        // (C.RESULT_END_OF_INPUT) at the end of the data.
        var len = 1024
        fos = FileOutputStream(outputFile)
        cacheDataSource.open(DataSpec(uri))

        while (len != -1) {
            len = cacheDataSource.read(buffer, 0, buffer.size)
            if (len != -1) {
                fos.write(buffer, 0, len)
            }
        }
        CacheExportStatus.Success
    } catch (e: Exception) {
        MediaPlayerController.logD("Exo Cache export failed | exception: ${Log.getStackTraceString(e)}")
        CacheExportStatus.Failed
    } finally {
        cacheDataSource.close()
        fos?.flush()
        fos?.close()
        downloadController?.release()
    }
}


/**
 * Same check as the private overload, keyed by the URI string.
 */
suspend fun MediaPlayerController.Companion.isMediaAvailableInCache(
    context: Context,
    cacheDirectory: File,
    uri: Uri
): Boolean = isMediaAvailableInCache(uri.toString(), getMediaCache(context, cacheDirectory))

/**
 * Owns one ExoPlayer and its Exo thread, which release() quits. When a cache directory is set, it
 * also owns a cache data source factory and a DownloadManager.
 */
class MediaPlayerController(private val context: Context) {

    var listener: MediaPlayerListener? = null

    // The field is kept so that initPlayer can attach the same view to each new player. The setter
    // applies it to the current player on the Exo thread, and does nothing before initMedia
    // creates the scope.
    var videoTextureView: TextureView? = null
        set(value) {
            field = value
            exoScope {
                player?.setVideoTextureView(value)
            }
        }

    // URIs of the current load, replaced by each initMedia. One entry means a single source that
    // can be clipped; more entries mean a playlist.
    private var mediaItems: MutableList<Uri> = mutableListOf()
    private var mediaSources: MutableList<MediaSource> = mutableListOf()

    internal var player: ExoPlayer? = null
    // Non-null only when the most recently built source was HLS; updateHlsBaseUrl depends on this.
    private var hlsPlaylistParserFactory: ZHlsPlaylistParserFactory? = null
    private var exoPlayerListener: ExoPlayerListener = ExoPlayerListener()
    private var exoPlayerAnalyticsListener: ExoPlayerAnalyticsListener = ExoPlayerAnalyticsListener()

    // Started at construction. Its looper is given to ExoPlayer.Builder.setLooper, and ExoPlayer
    // expects every call on the player to come from that looper's thread, which is why player work
    // is posted through exoDispatcher.
    private var exoThread = HandlerThread("Exo-Thread-${hashCode()}", Process.THREAD_PRIORITY_FOREGROUND).apply { start() }
    private var exoLooper: Looper

    internal val exoDispatcher: HandlerDispatcher
    // Null until the first initMedia and again after release(); while it is null, exoScope()
    // launches nothing and returns null. SupervisorJob keeps one failed block from cancelling the
    // rest.
    private var exoScope: CoroutineScope? = null
    // While true, play-state callbacks do not send onPause, so a seek that clears playWhenReady is
    // not reported as a pause.
    private var seekInProgress = false

    // Non-null while a position loop exists; startPositionUpdates checks it so that two loops do
    // not run.
    private var positionUpdateJob: Job? = null

    private var downloadManager: DownloadManager? = null
    // Backs the download index, and is opened only once a DownloadManager is built.
    private val databaseProvider: StandaloneDatabaseProvider by lazy { StandaloneDatabaseProvider(context) }

    // Setting this builds nothing by itself. Caching starts only when initCache runs again, which
    // startDownload and the enableCaching setter both do.
    var cacheDirectory: File? = null

    // initCache only creates missing parts. Setting false stops new downloads from startDownload
    // but leaves an existing cache factory in place for buildMediaSource.
    var enableCaching = true
        set(value) {
            field = value
            initCache()
        }

    // When non-null, every media source reads through the shared cache with mediaDataSourceFactory
    // as upstream; when null, sources read directly.
    internal var cacheDataSourceFactory: CacheDataSource.Factory? = null
    private var cookieManager: CookieManager? = null
    private var httpDataSourceFactory: DefaultHttpDataSource.Factory
    private var mediaDataSourceFactory: DefaultDataSource.Factory? = null

    companion object {}

    init
    {
        // The thread was started in its initializer, so its looper is available here.
        exoLooper = exoThread.looper
        exoDispatcher = Handler(exoLooper).asCoroutineDispatcher("Exo-Handler-${hashCode()}")

        // Each controller creates its own CookieManager, so the inequality check below always
        // holds for the new instance. The newest controller's manager becomes the process-wide
        // default, accepting cookies only from the original server.
        cookieManager = CookieManager().apply { setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER) }
        // Connect and read timeouts are 8000 ms, and redirects between http and https are
        // followed. initMedia and startDownload replace the default request properties on this
        // factory.
        httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(
                Util.getUserAgent(context, "ZohoMediaPlayer")
            )
            .setConnectTimeoutMs(8 * 1000)
            .setReadTimeoutMs(8 * 1000)
            .setAllowCrossProtocolRedirects(true)
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }
        // Built before initCache, which needs it as the cache's upstream. cacheDirectory is still
        // null here, so initCache builds nothing until the directory is set later.
        mediaDataSourceFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
        initCache()
    }

    // Loads one URI, optionally clipped to startPositionMs..endPositionMs in milliseconds; a
    // non-positive bound means no clipping on that side. headers replace the default request
    // properties for all later HTTP requests of this controller, downloads included. initPlayer
    // and preparePlayer post to the same handler, so the new player exists before preparation
    // runs.
    fun initMedia(
        mediaUri: Uri, contentType: Int? = null, headers: Map<String, String> = mapOf(),
        playWhenReady: Boolean = true,
        startPositionMs: Long = 0, endPositionMs: Long = Long.MIN_VALUE
    ) {
        mediaItems.clear()
        mediaItems.add(mediaUri)
        httpDataSourceFactory.setDefaultRequestProperties(headers)
        initPlayer(playWhenReady)
        preparePlayer(contentType, startPositionMs, endPositionMs)
    }


    // Loads a playlist. Each URI's type is inferred from the URI itself and no clipping is
    // applied. An empty list throws IllegalArgumentException on the caller's thread.
    fun initMedia(mediaUris: List<Uri>, headers: Map<String, String> = mapOf(), playWhenReady: Boolean = true) {
        if (mediaUris.isEmpty()) {
            throw IllegalArgumentException("Media Uris cannot be empty")
        }
        mediaItems.clear()
        mediaItems.addAll(mediaUris)
        httpDataSourceFactory.setDefaultRequestProperties(headers)
        initPlayer(playWhenReady)
        preparePlayer()
    }

    // Picks the source by contentUrlType or, when that is null, by Util.inferContentType; for
    // example, a path ending in .m3u8 gives C.TYPE_HLS. Segments read through the cache factory
    // when one exists, while DASH and SmoothStreaming manifests always load through
    // mediaDataSourceFactory. Other types, such as RTSP, throw IllegalArgumentException.
    private fun buildMediaSource(uri: Uri, contentUrlType: Int? = null): MediaSource {
        return when (val type = contentUrlType ?: Util.inferContentType(uri)) {
            C.TYPE_DASH -> {
                hlsPlaylistParserFactory = null
                DashMediaSource.Factory(DefaultDashChunkSource.Factory(cacheDataSourceFactory ?: mediaDataSourceFactory!!), mediaDataSourceFactory)
                    .createMediaSource(
                        MediaItem.Builder()
                            .setUri(uri)
                            .setMimeType(MimeTypes.APPLICATION_MPD)
                            .build()
                    )
            }
            C.TYPE_SS -> {
                hlsPlaylistParserFactory = null
                SsMediaSource.Factory(DefaultSsChunkSource.Factory(cacheDataSourceFactory ?: mediaDataSourceFactory!!), mediaDataSourceFactory)
                    .createMediaSource(
                        MediaItem.Builder()
                            .setUri(uri)
                            .setMimeType(MimeTypes.APPLICATION_SS)
                            .build()
                    )
            }
            C.TYPE_HLS -> {
                // A new parser factory is made for each HLS source, so a base URL set earlier
                // through updateHlsBaseUrl is not carried over. Chunkless preparation lets the
                // player prepare from the multivariant playlist without loading segments first.
                hlsPlaylistParserFactory = ZHlsPlaylistParserFactory()
                HlsMediaSource.Factory(cacheDataSourceFactory ?: mediaDataSourceFactory!!)
                    .setAllowChunklessPreparation(true)
                    .setPlaylistParserFactory(hlsPlaylistParserFactory!!)
                    .createMediaSource(
                        MediaItem.Builder()
                            .setUri(uri)
                            .setMimeType(MimeTypes.APPLICATION_M3U8)
                            .build()
                    )
            }
            C.TYPE_OTHER -> {
                hlsPlaylistParserFactory = null
                ProgressiveMediaSource.Factory(cacheDataSourceFactory ?: mediaDataSourceFactory!!)
                    .createMediaSource(MediaItem.fromUri(uri))
            }
            else -> throw IllegalArgumentException("Unsupported media type: $type")
        }
    }

    // Throws IllegalStateException. Called on the caller's thread, the exception reaches the
    // caller; inside an exoScope block it is raised in that coroutine on the Exo thread instead.
    private fun checkPlayerState() {
        check(player != null) {
            "Player must be initialized before performing this operation. Call MediaPlayerController.initMedia() to init player."
        }
    }

    // Runs the block in the player's scope; does nothing once the scope is gone.
    private fun exoScope(dispatcher: CoroutineDispatcher = exoDispatcher, block: suspend CoroutineScope.() -> Unit): Job? {
        return exoScope?.launch(dispatcher, block = block)
    }

    // Does nothing unless caching is enabled and a directory is set. Each part is built at most
    // once and then reused. The order matters: the cache factory needs mediaDataSourceFactory, and
    // the downloader factory needs the cache factory.
    private fun initCache() {
        if (enableCaching) {
            if (cacheDirectory != null) {
                if (cache == null) {
                    cache = getMediaCache(context, cacheDirectory!!)
                }
                if (cacheDataSourceFactory == null) {
                    cacheDataSourceFactory = CacheDataSource.Factory()
                        .setCache(cache!!)
                        .setUpstreamDataSourceFactory(mediaDataSourceFactory!!)
                }

                if (downloadManager == null) {
                    // Downloads run on an unbounded cached thread pool, up to 10 at once, and
                    // write into the same cache that playback reads.
                    downloadManager = DownloadManager(
                        context,
                        DefaultDownloadIndex(databaseProvider),
                        DefaultDownloaderFactory(
                            cacheDataSourceFactory!!,
                            Executors.newCachedThreadPool()
                        )
                    ).apply {
                        maxParallelDownloads = 10
                    }
                }
            }
        }
    }

    // The old scope is cancelled first, which drops blocks still queued for the previous player,
    // and a new scope is created before posting. The previous player is released inside the block,
    // on the Exo thread.
    private fun initPlayer(playWhenReady: Boolean) {
        val defaultTrackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
        exoScope?.cancel()
        exoScope = CoroutineScope(exoDispatcher + SupervisorJob())
        exoScope {
            player?.release()
            seekInProgress = false
            // Buffers 2 to 31 seconds ahead. Both start thresholds are 0, so playback can begin,
            // and resume after a stall, as soon as any media is buffered. The 30 seconds behind
            // the position are kept, starting from a keyframe.
            player =
                ExoPlayer.Builder(context)
                    .setLooper(exoLooper)
                    .setTrackSelector(defaultTrackSelector)
                    .setLoadControl(
                        DefaultLoadControl.Builder()
                            .setBufferDurationsMs(
                                2 * 1000, 31 * 1000,
                                0,
                                0
                            )
                            .setBackBuffer(30 * 1000, true)
                            .setPrioritizeTimeOverSizeThresholds(true)
                            .build()
                    )
                    .build().also { player ->
                        player.setVideoTextureView(videoTextureView)
                        // Foreground mode keeps resources such as decoders held while the player
                        // is idle.
                        player.setForegroundMode(true)
                        player.playWhenReady = playWhenReady
                        player.addListener(exoPlayerListener)
                        player.addAnalyticsListener(exoPlayerAnalyticsListener)
                    }
        }
    }

    // Runs on the Exo thread after any pending initPlayer block. For one item, it queues a
    // download of that URI and, when either bound is positive, wraps the source in a
    // ClippingMediaSource, converting milliseconds to microseconds. For example, start 2000 and
    // end -1 give 2,000,000 to Long.MIN_VALUE, which is C.TIME_END_OF_SOURCE. With several items,
    // every source uses the same contentUriType and the bounds are ignored.
    private fun preparePlayer(contentUriType: Int? = null, startPositionMs: Long = -1, endPositionMs: Long = -1) {
        exoScope {
            checkPlayerState()
            if (mediaItems.size == 1) {
                val uri = mediaItems[0]
                startDownload(uri)
                var mediaSource = buildMediaSource(uri, contentUriType)
                if (startPositionMs > 0 || endPositionMs > 0) {
                    mediaSource = ClippingMediaSource(
                        mediaSource,
                        if (startPositionMs > 0) startPositionMs * 1000 else 0,
                        if (endPositionMs > 0) endPositionMs * 1000 else Long.MIN_VALUE
                    )
                }
                player!!.setMediaSource(mediaSource)
            } else {
                val mediaSources = mutableListOf<MediaSource>()
                mediaItems.forEach { uri ->
                    mediaSources.add(buildMediaSource(uri, contentUriType))
                }
                player!!.setMediaSources(mediaSources)
            }
            player!!.prepare()
        }
    }

    // Starts one loop in exoScope on the Exo thread, unless a loop already exists and forceLaunch
    // is false. While playing, it reports every 50 ms with the percentage position / duration ×
    // 100, so 15000 of 60000 ms gives 25.0. While not playing it only yields, which re-posts the
    // loop to the Exo handler and lets other work run.
    private fun startPositionUpdates(forceLaunch: Boolean = false) {
        if (positionUpdateJob == null || forceLaunch) {
            positionUpdateJob?.cancel()
            positionUpdateJob = exoScope?.launch {
                while (isActive) {
                    if (isPlaying()) {
                        listener?.onPlayerPositionChanged(currentPosition, duration, (currentPosition.toDouble() / duration.toDouble()) * 100)
                        delay(50)
                    } else {
                        yield()
                    }
                }
            }
        }
    }

    private fun stopPositionUpdates() {
        positionUpdateJob?.cancel()
        positionUpdateJob = null
    }

    // These getters read the player directly and fall back to C.TIME_UNSET, 0, Timeline.EMPTY or
    // null when there is no player.
    val bufferedDuration: Long get() = player?.totalBufferedDuration ?: C.TIME_UNSET

    val bufferedPosition: Long get() = player?.bufferedPosition ?: C.TIME_UNSET

    val currentManifest: Any? get() = player?.currentManifest

    val currentPeriodIndex: Int get() = player?.currentPeriodIndex ?: 0

    val currentPosition: Long get() = player?.currentPosition ?: C.TIME_UNSET

    val currentTimeline: Timeline get() = player?.currentTimeline ?: Timeline.EMPTY

    val duration: Long get() = player?.duration ?: C.TIME_UNSET

    // False when there is no player.
    val isMuted: Boolean get() = player?.volume == 0f

    // True only when the player is READY and playWhenReady is set, so buffering with playWhenReady
    // set returns false.
    fun isPlaying(): Boolean = player != null && player!!.playbackState == Player.STATE_READY && player!!.playWhenReady

    fun mute(mute: Boolean) {
        exoScope {
            checkPlayerState()
            player?.volume = if (mute) 0f else 1f
        }
    }

    fun pause() {
        exoScope {
            checkPlayerState()
            player?.playWhenReady = false
        }
    }

    fun play() {
        exoScope {
            checkPlayerState()
            player?.playWhenReady = true
        }
    }

    // If initMedia was never called, exoScope is null: the block below is not launched and only
    // the download manager is released here. Otherwise the block releases the shared cache, the
    // download manager and the player on the Exo thread. Cancelling the scope inside the block
    // does not stop its remaining lines, since none of them suspends. quitSafely lets messages
    // already due, this block included, run before the looper stops.
    fun release() {
        seekInProgress = false
        if (exoScope == null) downloadManager?.release()
        exoScope {
            cache?.release()
            cache = null
            downloadManager?.release()
            exoScope?.cancel()
            exoScope = null
            player?.release()
            player = null
        }
        exoThread.quitSafely()
    }

    // Calls prepare again, which moves a stopped or failed player out of the idle state. With no
    // player it does nothing and throws nothing.
    fun restartPlayback() {
        seekInProgress = false
        exoScope {
            player?.prepare()
        }
    }

    // Ignored for media that cannot be seeked. The listener is told the target at once, before the
    // seek completes, and only when position lies in 0..duration: 30000 of 120000 ms reports 25.0.
    // An unknown duration (C.TIME_UNSET, a negative value) makes the range empty and skips the
    // report. The seek stays within the current media item.
    fun seekTo(position: Long) {
        exoScope {
            checkPlayerState()
            if (player!!.isCurrentMediaItemSeekable) {
                if (position in 0..duration) {
                    listener?.onPlayerPositionChanged(position, duration, (position.toDouble() / duration.toDouble()) * 100)
                }
                player!!.seekTo(player!!.currentMediaItemIndex, position)
            }
        }
    }

    // The player handles audio focus only for media and game usages; other usages set the
    // attributes without focus handling.
    fun setAudioAttributes(attributes: AudioAttributes) {
        exoScope {
            checkPlayerState()
            player!!.setAudioAttributes(attributes, attributes.usage == C.USAGE_MEDIA || attributes.usage == C.USAGE_GAME)
        }
    }

    // When enabled, the player pauses when audio output becomes noisy, such as when headphones are
    // unplugged.
    fun setHandleAudioBecomingNoisy(handleAudioBecomingNoisy: Boolean) {
        exoScope {
            checkPlayerState()
            player!!.setHandleAudioBecomingNoisy(handleAudioBecomingNoisy)
        }
    }

    // The require check runs inside the block, so a speed of 0 or less throws on the Exo thread
    // rather than to the caller.
    fun setPlaybackSpeed(speed: Float) {
        exoScope {
            checkPlayerState()
            require(speed > 0.0f) {
                "Playback speed must be greater than 0."
            }
            player?.setPlaybackSpeed(speed)
        }
    }

    /**
     * The flag is set on the caller's thread; the player is updated on the Exo thread. Ending a
     * seek always sets playWhenReady to true, even if
     * playback was paused before the seek began.
     */
    fun setSeekInProgress(inProgress: Boolean) {
        // This check runs outside the block, so it throws to the caller when initMedia has not
        // run.
        checkPlayerState()
        seekInProgress = inProgress
        exoScope {
            player?.playWhenReady = !inProgress
        }
    }

    // Checked on the caller's thread against the current item list. Preparation repeats with the
    // new bounds, but the content type is inferred again rather than taken from initMedia, and the
    // URI is queued for download once more.
    fun setVideoClipPositions(startPosition: Long, endPosition: Long) {
        check(mediaItems.size == 1) {
            "Clipping positions not supported when there are more than 1 items in playlist."
        }
        preparePlayer(startPositionMs = startPosition, endPositionMs = endPosition)
    }

    // Queues a download of the URI with the URI string as the download id; the top-level cache
    // helpers look media up by the same string. Non-null headers replace the shared HTTP factory's
    // defaults, so they apply to playback requests too. Each non-null listener stays registered on
    // the download manager. Nothing happens when caching is off or no directory is set.
    fun startDownload(uri: Uri, headers: Map<String, String>? = null, listener: DownloadManager.Listener? = null) {
        if (enableCaching) {
            initCache()
            if (headers != null) {
                httpDataSourceFactory.setDefaultRequestProperties(headers)
            }
            if (listener != null) {
                downloadManager?.addListener(listener)
            }
            downloadManager?.addDownload(DownloadRequest.Builder(uri.toString(), uri).build())
        }
    }

    // Stops playback and, when reset is true, clears the player's items; onStop is delivered on
    // the main thread afterwards.
    fun stop(reset: Boolean = false) {
        exoScope {
            checkPlayerState()
            player?.playWhenReady = false
            player?.stop()
            if (reset) {
                player?.clearMediaItems()
            }
            withContext(Dispatchers.Main) {
                listener?.onStop()
            }
        }
    }

    // Runs on the caller's thread and throws IllegalArgumentException unless the latest source
    // built was HLS. The new base URL reaches parsers already created by that factory and any
    // created later.
    fun updateHlsBaseUrl(baseUrl: String) {
        checkPlayerState()
        val hlsPlaylistParserFactory = this.hlsPlaylistParserFactory
        require(hlsPlaylistParserFactory != null)
        hlsPlaylistParserFactory.baseUri = baseUrl
    }

    // Callbacks arrive on the Exo thread. Listener events are re-posted to the main thread through
    // exoScope, so they are dropped once the scope is gone, while the position loop is started or
    // stopped inline.
    inner class ExoPlayerListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE -> {
                    exoScope(Dispatchers.Main) {
                        listener?.onPlayerIdle()
                    }
                    stopPositionUpdates()
                }
                Player.STATE_BUFFERING -> {
                    stopPositionUpdates()
                }
                // READY starts the position loop, which keeps running while paused in READY
                // because it only yields when not playing. IDLE, BUFFERING, ENDED and errors stop
                // it.
                Player.STATE_READY -> {
                    exoScope(Dispatchers.Main) {
                        listener?.onReady()
                    }
                    startPositionUpdates()
                }
                // After onEnded is posted, the player is rewound to the default position of the
                // first item and paused, so a later play() starts from the beginning.
                Player.STATE_ENDED -> {
                    exoScope(Dispatchers.Main) {
                        listener?.onEnded()
                    }
                    stopPositionUpdates()
                    exoScope {
                        player!!.seekToDefaultPosition(0)
                        player!!.playWhenReady = false
                    }
                }
            }
        }

        /**
         * Pauses caused by setSeekInProgress(true) are not reported. onPlay and onPause can come
         * both from this callback and from onIsPlayingChanged for one change.
         */
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (playWhenReady) {
                exoScope(Dispatchers.Main) {
                    listener?.onPlay()
                }
            } else {
                if (!seekInProgress) {
                    exoScope(Dispatchers.Main) {
                        listener?.onPause()
                    }
                }
            }
        }

        /**
         * Reports only when the player's current isPlaying still matches the callback value;
         * pauses during a seek are not reported.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying && player?.isPlaying() == true) {
                exoScope(Dispatchers.Main) {
                    listener?.onPlay()
                }
            } else if (!isPlaying && player?.isPlaying() == false && !seekInProgress) {
                exoScope(Dispatchers.Main) {
                    listener?.onPause()
                }
            }
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            exoScope(Dispatchers.Main) {
                notifyTimelineChanged(timeline, reason)
            }
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            exoScope(Dispatchers.Main) {
                listener?.isLoadingChanged(isLoading)
            }
        }

        /**
         * The error reaches the listener as onError, and position updates stop.
         */
        override fun onPlayerError(error: PlaybackException) {
            exoScope(Dispatchers.Main) {
                listener?.onError(error)
            }
            stopPositionUpdates()
        }

        override fun onMetadata(metadata: Metadata) {
            exoScope(Dispatchers.Main) {
                listener?.onMetadata(metadata)
            }
        }

        /**
         * When the playlist moves to another item, that item's URI is queued for download, so
         * caching follows playback. Items without a local configuration are skipped.
         */
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            mediaItem?.localConfiguration?.uri?.let { uri ->
                startDownload(uri)
            }
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            exoScope(Dispatchers.Main) {
                listener?.onMediaMetadataChanged(mediaMetadata)
            }
        }

        override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
            exoScope(Dispatchers.Main) {
                listener?.onPlaylistMetadataChanged(mediaMetadata)
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            exoScope(Dispatchers.Main) {
                listener?.onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio)
            }
        }
    }

    // Forwards each load event to the listener on the main thread, unchanged.
    inner class ExoPlayerAnalyticsListener : AnalyticsListener {
        override fun onLoadStarted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            exoScope(Dispatchers.Main) {
                listener?.onLoadStarted(eventTime, loadEventInfo, mediaLoadData)
            }
        }

        override fun onLoadError(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
            exoScope(Dispatchers.Main) {
                listener?.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
            }
        }

        override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            exoScope(Dispatchers.Main) {
                listener?.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)
            }
        }

        override fun onLoadCanceled(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            exoScope(Dispatchers.Main) {
                listener?.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData)
            }
        }
    }

    // Every method has an empty default, so implementers override only the events they need.
    interface MediaPlayerListener {
        fun isLoadingChanged(isLoading: Boolean) {
            //default noop
        }

        fun onEnded() {
            //default noop
        }

        fun onError(error: Exception) {
            //default noop
        }

        fun onLoadCanceled(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            //default noop
        }

        fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            //default noop
        }

        fun onLoadError(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
            //default noop
        }

        fun onLoadStarted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            //default noop
        }

        fun onMediaMetadataChanged(metadata: MediaMetadata) {
            //default noop
        }

        fun onMetadata(metadata: Metadata) {
            //default noop
        }

        fun onPause() {
            //default noop
        }

        fun onPlay() {
            //default noop
        }

        fun onPlayerIdle() {
            //default noop
        }

        /**
         * Called on the Exo thread, not the main thread: from the position loop every 50 ms while
         * playing, and from seekTo.
         */
        fun onPlayerPositionChanged(currentPosition: Long, duration: Long, positionPercentage: Double) {
            //default noop
        }

        fun onPlaylistMetadataChanged(metadata: MediaMetadata) {
            //default noop
        }

        fun onReady() {
            //default noop
        }

        fun onStop() {
            //default noop
        }

        fun onTimelineChanged(timeline: Timeline, reason: Int, manifest: Any?) {}

        fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
            //default noop
        }
    }
}
