/*
 * Checks that playing a meeting recording starts the recording player, and that the player fetches
 * the recording as an HLS stream. A local server answers the master path with a one-variant
 * playlist and never answers the variant path. The test takes the activity that playRecording
 * started, builds it with Robolectric, and drives its clock through the await helper until each
 * expected request shows up. The master request must carry the filename query and the
 * Authorization header from the recording's headers. The variant request shows that the master
 * playlist was parsed.
 */
package com.zoho.rtcp_player

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zoho.rtcp_player.recording.domain.RecordingData
import com.zoho.rtcp_player.recording.ui.RecordingActivity
import java.time.Duration
import com.zoho.chat.JobSupport
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J73: a meeting recording opens the recording player, which reads the recording's master playlist from its
 * server as an HLS stream and goes on to the variant playlist it lists.
 */
@RunWith(RobolectricTestRunner::class)
class RecordingJobTest {
    /**
     * A fresh server for each test instance, shut down after each test.
     */
    private val server = JobSupport.server()

    @After
    fun stop() {
        server.shutdown()
    }

    @Test
    fun recordingIsPlayedAsAnHlsStream() {
        server.on("/rec/master") {
            // The variant URI v1.m3u8 is relative, so it resolves against /rec/master to
            // /rec/v1.m3u8, the path awaited below.
            MockResponse().setBody("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,CODECS=\"avc1.42e01e,mp4a.40.2\"\nv1.m3u8\n")
                .setHeader("Content-Type", "application/vnd.apple.mpegurl")
        }
        // With no response the connection stays open and the player stops at the variant, so no
        // media has to be served.
        server.on("/rec/v1") { MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val recording = RecordingData(
            recordingId = "2", displayName = "Host", title = "Weekly update", sid = "S1", callId = "C9",
            userId = "9", hostId = "7", primaryServerUrl = "https://127.0.0.1:${server.web.port}/rec/", secondaryServerUrl = null,
            headers = mapOf("Authorization" to "token-1")
        )

        RTCPPlayer.instance.playRecording(app, recording)
        // nextStartedActivity is null when playRecording started nothing, which the next assertion
        // catches.
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull(intent)
        val controller = Robolectric.buildActivity(RecordingActivity::class.java, intent)
        // The theme is set before setup because setup runs onCreate, which lays out the activity
        // under this theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
        controller.setup()

        val master = await("GET /rec/master")
        assertNotNull("the player asked for no recording", master)
        assertEquals("/rec/master", master!!.requestUrl!!.encodedPath)
        // The player asks for the master playlist through a filename query under the
        // primaryServerUrl base, not through the path alone.
        assertEquals("wmsvod_hlsts_master.m3u8", master.requestUrl!!.queryParameter("filename"))
        assertEquals("token-1", master.getHeader("Authorization"))
        // Read as HLS, the master playlist leads to its variant.
        val variant = await("GET /rec/v1.m3u8")
        assertNotNull("the master playlist was not read as HLS", variant)
        assertEquals("/rec/v1.m3u8", variant!!.requestUrl!!.encodedPath)
        // The activity is taken through pause, stop and destroy before the server is shut down.
        controller.pause().stop().destroy()
    }

    /** The first request to [prefix], while the player's clock runs on. */
    private fun await(prefix: String) = server.requests.firstOrNull { "${it.method} ${it.path}".startsWith(prefix) }
        ?: JobSupport.until(15_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); server.await(prefix, 1) != null }
            .let { server.await(prefix, 1) }
}
