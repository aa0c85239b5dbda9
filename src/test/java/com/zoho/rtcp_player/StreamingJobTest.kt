package com.zoho.rtcp_player

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zoho.rtcp_player.streaming.domain.StreamData
import com.zoho.rtcp_player.streaming.ui.StreamingActivity
import java.time.Duration
import com.zoho.chat.JobSupport
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J73: joining a live stream opens the stream player, which asks the stream's server (a local
 * one here) for the stream with the stream's headers, and closes when the stream with its id ends.
 */
@RunWith(RobolectricTestRunner::class)
class StreamingJobTest {
    private val server = JobSupport.server()

    @After
    fun stop() {
        server.shutdown()
    }

    @Test
    fun joinedStreamPlaysFromItsServerAndClosesWhenItEnds() {
        // The stream's server accepts the request and sends nothing back during the test.
        server.on("/live/") { MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE) }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val stream = StreamData(
            id = "B1", startTime = 0L, origin = "meeting", isActive = true, sender = "7", displayName = "Host",
            currentUser = "9", title = "Weekly update", scopeIds = null, sid = "S1",
            primaryServerUrl = "https://127.0.0.1:${server.web.port}/live/", secondaryServerUrl = null,
            headers = mapOf("Authorization" to "token-1")
        )

        RTCPPlayer.instance.joinStreaming(app, stream)
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull(intent)
        val controller = Robolectric.buildActivity(StreamingActivity::class.java, intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
        val activity = controller.setup().get()

        JobSupport.until(15_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); server.requests.isNotEmpty() }
        val request = server.requests.firstOrNull()
        assertNotNull("the player asked for no stream", request)
        assertEquals("/live/master?sid=S1&bid=B1", request!!.path)
        assertEquals("token-1", request.getHeader("Authorization"))

        RTCPPlayer.instance.endStreaming("B2")
        assertFalse(activity.isFinishing)
        RTCPPlayer.instance.endStreaming("B1")
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }
}
