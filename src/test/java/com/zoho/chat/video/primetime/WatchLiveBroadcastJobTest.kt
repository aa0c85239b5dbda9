package com.zoho.chat.video.primetime

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.chatview.ChatWindowSupport
import com.zoho.chat.chatview.ui.MessageActionsSupport
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J72 watch a live broadcast: a broadcast link in a received message is tapped; the app asks the server for the
 * broadcast, the viewer opens and its player asks the broadcast's stream server for the stream with the user's
 * token (the stream's media are not played here); Leave leaves the broadcast on the server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class WatchLiveBroadcastJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val support = ChatWindowSupport(app)

    @After
    fun tearDown() = support.shutdown()

    @Test
    fun broadcastLinkOpensTheViewerWhichJoinsTheStream() {
        val server = support.server
        val link = "https://chat.example.com/primetimes/11_22_33"
        val transcript = """[{"msguid":"M72","msgid":"1700000000100_7001","time":"1700000000100","sender":"7001","dname":"Bob Stone",""" +
            """"msg":"Town hall is live: $link","mtype":"0"}]"""
        // The org has live broadcasts on; the messaging channel is the local one.
        server.on("GET /api/v2/clientsync") {
            MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                """{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}},""" +
                    """"moduleconfig":{"value":{"primetime":{"status":"enabled"}}}},""" +
                    """"serviceconfigs":{"wms_domain":{"value":{"wmsdomain":"ws://127.0.0.1:${support.channel.port}","wmssubdomain":""}}}}}"""
            )
        }
        server.on("GET /api/v2/chats/CT_72/transcript", transcript)
        support.signInWithChats(CHATS, "CT_72")
        val window = support.openChat("CT_72", "Team").get()
        val stream = "https://127.0.0.1:${server.web.port}/stream"
        server.on("GET /api/v2/primetimes/11_22_33",
            """{"is_active":true,"mode":"assembly","host":{"id":"7001","name":"Bob Stone"},"title":"Town hall",""" +
                """"start_time":"${System.currentTimeMillis() - 60_000}","id":"PT72","scope":{"type":"chat","chat_id":"CT_72","ids":["CT_72"]},""" +
                """"wss_details":{"main_server_url":"$stream"}}""")
        server.on("POST /api/v2/primetimes/11_22_33/leave", "{}")

        val row = MessageActionsSupport.row(window, "Town hall is live: $link")
        val text = JobSupport.find(row) { it is TextView && it.text.contains(link) } as TextView
        JobSupport.draw(window, "broadcast_link")
        // A finger taps the message's link.
        ChatWindowSupport.tap(text, text.text.indexOf(link) + 5)

        assertNotNull("the broadcast was not looked up", server.await("GET /api/v2/primetimes/11_22_33"))
        var opened: android.content.Intent? = null
        assertTrue("the viewer did not open", JobSupport.until(10_000) { opened = shadowOf(window).nextStartedActivity; opened != null })
        assertEquals(PrimeTimeActivity::class.java.name, opened!!.component!!.className)
        val viewer = Robolectric.buildActivity(PrimeTimeActivity::class.java, opened).setup().visible().get()

        // The player asks the broadcast's stream server for the stream, as the signed-in viewer.
        val join = server.await("GET /stream/mpd?sid=", 15_000)
        assertNotNull("the viewer did not join the stream", join)
        assertTrue(join!!.path!!.contains("callid=CT_11_22_33"))
        assertTrue(join.getHeader("Authorization")!!.isNotBlank())
        JobSupport.draw(viewer, "broadcast_viewer")

        viewer.findViewById<View>(R.id.pt_viewer_start_leave_btn).performClick()
        assertTrue(viewer.isFinishing)
        assertNotNull("leaving did not reach the server", server.await("POST /api/v2/primetimes/11_22_33/leave"))
    }

    @Test
    fun liveTimerCountsFromGoingLive() {
        // The host's live timer (camera broadcasts need a device): just started, it reads no time yet.
        val watch = PrimeTimeStartActivity.Stopwatch()
        watch.start()
        assertEquals("00:00", watch.toString())
    }

    companion object {
        const val CHATS = """[{"chatid":"CT_72","chat_type":1,"title":"Team","pcount":2,"lmtime":1700000000300}]"""
    }
}
