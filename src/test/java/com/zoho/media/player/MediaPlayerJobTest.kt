package com.zoho.media.player

import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.hls.HlsManifest
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import com.zoho.chat.JobSupport
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J96: the media player opens a live HLS stream (served by a local server), reports each playlist
 * refresh as a timeline change with the stream's playlist, sends the caller's headers, and after
 * [MediaPlayerController.updateHlsBaseUrl] reads the refreshed playlists against the new base.
 */
@RunWith(RobolectricTestRunner::class)
class MediaPlayerJobTest {
    private val server = JobSupport.server()
    private lateinit var controller: MediaPlayerController

    @Before
    fun startServer() {
        val refreshes = AtomicInteger()
        // A live playlist that gains a segment at every refresh.
        val playlist = { _: okhttp3.mockwebserver.RecordedRequest ->
            val n = refreshes.getAndIncrement()
            MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(
                "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:$n\n" +
                    "#EXTINF:1.0,\nseg$n.ts\n#EXTINF:1.0,\nseg${n + 1}.ts\n"
            )
        }
        server.on("/live/index.m3u8", playlist).on("/mirror/index.m3u8", playlist)
        // Segments never arrive within the test, so the player stays loading.
        server.on("/live/seg") { MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE) }
            .on("/mirror/seg") { MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE) }
    }

    @After
    fun stop() {
        if (::controller.isInitialized) controller.release()
        server.shutdown()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out waiting for $what (requests: ${server.requests.size})", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // moves the clock the players schedule by
            Thread.sleep(10)
        }
    }

    @Test
    fun liveHlsStreamRefreshesAndFollowsANewBaseUrl() {
        val manifests = mutableListOf<HlsManifest>()
        controller = MediaPlayerController(ApplicationProvider.getApplicationContext())
        controller.listener = object : MediaPlayerController.MediaPlayerListener {
            override fun onTimelineChanged(timeline: Timeline, reason: Int, manifest: Any?) {
                if (manifest is HlsManifest) manifests.add(manifest)
            }
        }
        val streamUrl = "https://127.0.0.1:${server.web.port}/live/index.m3u8"
        controller.initMedia(Uri.parse(streamUrl), headers = mapOf("Authorization" to "token-1"), playWhenReady = false)

        waitFor("the first playlist") { manifests.isNotEmpty() }
        val first = manifests.first().mediaPlaylist
        assertEquals(streamUrl, first.baseUri)
        // A busy machine may deliver a refreshed playlist first: its segments follow its media sequence.
        val n = first.mediaSequence
        assertEquals(listOf("seg$n.ts", "seg${n + 1}.ts"), first.segments.map { it.url })
        assertEquals("token-1", server.await("GET /live/index.m3u8", 5_000)!!.getHeader("Authorization"))

        val mirrorUrl = "https://127.0.0.1:${server.web.port}/mirror/index.m3u8"
        controller.updateHlsBaseUrl(mirrorUrl)
        waitFor("a refreshed playlist on the new base") { manifests.any { it.mediaPlaylist.baseUri == mirrorUrl } }
        val moved = manifests.first { it.mediaPlaylist.baseUri == mirrorUrl }.mediaPlaylist
        assertTrue(moved.mediaSequence > first.mediaSequence)
        assertTrue(!moved.hasEndTag)
    }
}
