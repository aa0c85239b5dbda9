package com.zoho.rtcp_player

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zoho.rtcp_player.recording.domain.RecordingData
import com.zoho.rtcp_player.recording.ui.RecordingActivity
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J73: a meeting recording opens the recording player, which reads the recording's master playlist from its
 * server as an HLS stream and goes on to the variant playlist it lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecordingJobTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
    }

    @Test
    fun recordingIsPlayedAsAnHlsStream() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/rec/master") -> MockResponse().setBody(
                    "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,CODECS=\"avc1.42e01e,mp4a.40.2\"\nv1.m3u8\n"
                ).setHeader("Content-Type", "application/vnd.apple.mpegurl")
                else -> MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)
            }
        }
        server.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val recording = RecordingData(
            recordingId = "2", displayName = "Host", title = "Weekly update", sid = "S1", callId = "C9",
            userId = "9", hostId = "7", primaryServerUrl = server.url("/rec/").toString(), secondaryServerUrl = null,
            headers = mapOf("Authorization" to "token-1")
        )

        RTCPPlayer.instance.playRecording(app, recording)
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull(intent)
        val controller = Robolectric.buildActivity(RecordingActivity::class.java, intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
        controller.setup()

        val master = await()
        assertNotNull("the player asked for no recording", master)
        assertEquals("/rec/master", master!!.requestUrl!!.encodedPath)
        assertEquals("wmsvod_hlsts_master.m3u8", master.requestUrl!!.queryParameter("filename"))
        assertEquals("token-1", master.getHeader("Authorization"))
        // Read as HLS, the master playlist leads to its variant.
        val variant = await()
        assertNotNull("the master playlist was not read as HLS", variant)
        assertEquals("/rec/v1.m3u8", variant!!.requestUrl!!.encodedPath)
        controller.pause().stop().destroy()
    }

    private fun await(): RecordedRequest? {
        val end = System.currentTimeMillis() + 15_000
        var request = server.takeRequest(0, TimeUnit.SECONDS)
        while (request == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            request = server.takeRequest(10, TimeUnit.MILLISECONDS)
        }
        return request
    }
}
