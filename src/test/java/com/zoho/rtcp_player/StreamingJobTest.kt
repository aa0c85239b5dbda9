package com.zoho.rtcp_player

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.chatview.ChatWindowSupport
import com.zoho.chat.chatview.ui.MessageActionsSupport
import com.zoho.rtcp_player.streaming.ui.StreamingActivity
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J73 watch a meeting's live stream: a stream link in a received message is tapped; the app asks the server for the
 * stream, and the stream player opens and asks the stream's server (a local one here) for it with the user's token
 * (the stream's media are not played here).
 */
@RunWith(RobolectricTestRunner::class)
class StreamingJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun streamLinkOpensThePlayerWhichAsksForTheStream() {
        val server = support.server
        val link = "https://chat.example.com/huddlestream/ST73"
        server.on("GET /api/v2/chats/CT_73/transcript", """[{"msguid":"M73","msgid":"1700000000100_7001","time":"1700000000100",""" +
            """"sender":"7001","dname":"Bob Stone","msg":"Weekly update is streaming: $link","mtype":"0"}]""")
        // The org plays streams in the app's own player; the messaging channel is the local one.
        server.on("GET /api/v2/clientsync") {
            MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                """{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}}},""" +
                    """"serviceconfigs":{"isHlsPlayerEnabled":{"value":true},"wms_domain":{"value":{"wmsdomain":"ws://127.0.0.1:${support.channel.port}","wmssubdomain":""}}}}}"""
            )
        }
        support.signInWithChats("""[{"chatid":"CT_73","chat_type":1,"title":"Team","pcount":2,"lmtime":1700000000300}]""", "CT_73")
        val window = support.openChat("CT_73", "Team").get()
        server.on("GET /api/v2/conferences/ST73",
            """{"is_active":true,"mode":"smart","host":{"id":"7001","name":"Bob Stone"},"title":"Weekly update","conferenceId":"c73",""" +
                """"start_time":"${System.currentTimeMillis() - 60_000}","scope":{"type":"chat","chat_id":"CT_73","ids":["CT_73"]},""" +
                """"wss_details":{"main_server_url":"https://127.0.0.1:${server.web.port}/live/"}}""")
        // The stream's server accepts the request and sends nothing back during the test.
        server.on("/live/") { MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE) }

        val row = MessageActionsSupport.row(window, "Weekly update is streaming: $link")
        val text = JobSupport.find(row) { it is TextView && it.text.contains(link) } as TextView
        ChatWindowSupport.tap(text, text.text.indexOf(link) + 5)

        assertNotNull("the stream was not looked up", server.await("GET /api/v2/conferences/ST73"))
        var opened: android.content.Intent? = null
        assertTrue("the player did not open", JobSupport.until(10_000) { opened = shadowOf(app).nextStartedActivity; opened != null })
        assertEquals(StreamingActivity::class.java.name, opened!!.component!!.className)
        val controller = Robolectric.buildActivity(StreamingActivity::class.java, opened)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar)
        controller.setup()

        JobSupport.until(15_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); server.requests.any { it.path!!.startsWith("/live/") } }
        val request = server.requests.firstOrNull { it.path!!.startsWith("/live/") }
        assertNotNull("the player asked for no stream", request)
        // The stream is asked for in the session of the user's channel.
        assertEquals("/live/master?sid=s1&bid=c73", request!!.path)
        assertTrue(request.getHeader("Authorization")!!.isNotBlank())
        controller.pause().stop().destroy()
    }
}
