package com.zoho.media.player

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.ContentMetadata
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.zoho.media.utils.logD
import com.zoho.media.utils.logE
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One cache for the process; the first directory and context given are kept for every later call.
 */
private var cache: SimpleCache? = null

@SuppressLint("UnsafeOptInUsageError")
private fun getMediaCache(context: Context, cacheDirectory: File): SimpleCache {
    if (cache == null) {
        // NoOpCacheEvictor removes nothing, so entries stay until removeResource is called.
        cache = SimpleCache(
            cacheDirectory,
            NoOpCacheEvictor(),
            StandaloneDatabaseProvider(context)
        )
    }
    return cache!!
}

/**
 * The key must be the URI string, since saveCachedDataToFile caches under uri.toString().
 */
suspend fun MediaPlayerController.Companion.clearCachedMedia(
    context: Context,
    cacheDirectory: File,
    key: String,
) {
    getMediaCache(context, cacheDirectory).removeResource(key)
}

/**
 * Complete only when some bytes are cached and they reach the recorded length.
 */
private fun isMediaAvailableInCache(key: String, cache: Cache): Boolean {
    val metadata = cache.getContentMetadata(key)
    val contentLength = metadata.get(ContentMetadata.KEY_CONTENT_LENGTH, -1L)
    val contentInCache = cache.getCachedBytes(key, 0, Long.MAX_VALUE)
    // Length 5000 with 5000 cached gives true; with no recorded length (-1), any cached byte
    // counts as complete.
    val isMediaAvailableInCache = contentInCache > 0L && contentInCache >= contentLength
    MediaPlayerController.logD(
        "Full video available in cache : $isMediaAvailableInCache | content_length: $contentLength, content_in_cache: $contentInCache"
    )
    return isMediaAvailableInCache
}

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

    // With offlineOnly no download starts, and only what the cache already holds can be exported.
    if (!isMediaAvailableInCache(key, cache) && !offlineOnly) {
        MediaPlayerController.logE("Content not available in exo cache")
        val downloadService = MediaPlayerController(context).apply {
            this.cacheDirectory = cacheDirectory
        }
        downloadService.startDownload(uri, headers)
        cacheDataSource = downloadService.cacheDataSourceFactory?.createDataSourceForDownloading()
        downloadCallback?.invoke()
    }

    // Null upstream: only bytes already in the cache can be served; writes go in 20480-byte
    // fragments.
    if(cacheDataSource == null) cacheDataSource = CacheDataSource(
        cache,
        null,
        FileDataSource(),
        CacheDataSink(cache, 20480L), 0, null
    )

    var job: Job? = null

    cacheDataSource.addTransferListener(object : TransferListener {
        override fun onTransferInitializing(
            source: DataSource,
            dataSpec: DataSpec,
            isNetwork: Boolean
        ) {

        }

        override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
            // Calls the callback again 500 ms after a transfer starts, unless onTransferEnd
            // cancels it first.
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
    return@dispatcher try {
        val buffer = ByteArray(1024)
        // Starts at a non -1 value so the loop reads at least once.
        var len = 1024
        fos = FileOutputStream(outputFile)
        cacheDataSource.open(DataSpec(uri))

        // Copies 1024-byte chunks until read returns -1 at end of input.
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
    }
}

/**
 * Uses uri.toString() as the key, matching the export and clear functions.
 */
suspend fun MediaPlayerController.Companion.isMediaAvailableInCache(
    context: Context,
    cacheDirectory: File,
    uri: Uri
): Boolean = isMediaAvailableInCache(uri.toString(), getMediaCache(context, cacheDirectory))
