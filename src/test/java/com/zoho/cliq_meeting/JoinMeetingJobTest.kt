package com.zoho.cliq_meeting

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.JobSupport.composeTexts
import com.zoho.chat.JobSupport.find
import com.zoho.chat.calendar.CalendarTabJobTest
import com.zoho.chat.calendar.ui.activities.EventsActivity
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq_meeting.groupcall.ui.GroupCallActivity
import java.time.Duration
import java.util.Calendar
import android.content.Intent
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * J66 join a meeting from an event: an invitee opens the event of a running meeting from the Events tab and taps
 * Join; the meeting's details are fetched, the join screen opens drawn, its Join call joins over the meeting's own
 * socket, and once the server hands over the meeting the connected window is drawn with its controls (WebRTC's native
 * library is not on this machine, so the meeting runs without media). J67: the member's end-call then leaves the
 * meeting: the leave request goes out from background work and the window closes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class JoinMeetingJobTest {

    @Test
    fun joiningFromTheEventOpensTheMeeting() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // The app runs in its default process, named after its package as the platform names it, where background
        // work runs at once (the test platform leaves the name out).
        app.applicationInfo.processName = app.packageName
        val server = JobSupport.server()
        // The messaging server, played by a local WebSocket: it confirms each session (the app's and the meeting
        // library's own) and can push meeting messages to them.
        val channel = MockWebServer()
        val sockets = CopyOnWriteArrayList<WebSocket>()
        repeat(4) {
            channel.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    if (JSONObject(text).getString("type") == "connect") {
                        sockets += webSocket
                        webSocket.send("""{"type":"connected","sid":"wms-s1"}""")
                    }
                }
            }))
        }
        channel.start(InetAddress.getByName("127.0.0.1"), 0)
        // The org has the Events module, meetings signal over their own socket, and the messaging server is the channel.
        server.on("/api/v2/clientsync") {
            MockResponse().setHeader("X-ZCOperation", "7000").setBody(CalendarTabJobTest.CLIENT_SYNC.replace(""""serviceconfigs":{""",
                """"serviceconfigs":{"av_wms_mobile_enabled_ids":{"value":true},"wms_domain":{"value":{"wmsdomain":"ws://127.0.0.1:${channel.port}","wmssubdomain":""}},"""))
        }
        server.on("GET /api/v2/calendars") { MockResponse().setBody(CalendarTabJobTest.calendars(CommonUtil.getCurrentUser().zuid)) }
        val start = Calendar.getInstance().apply {
            set(Calendar.DATE, 15); set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        server.on("GET /api/v2/events") { MockResponse().setBody(events(start, CommonUtil.getCurrentUser().zuid)) }
        val conference = """{"conferenceId":"c77","type":"audio","scope":{"type":"chat","ids":["CT_1"]},"start_time":"$start",
            "host":{"id":"9001","name":"Bo"},"is_active":true,"mode":"normal","title":"Planning","recording":false,
            "is_streaming":false,"is_participant":false,"configurations":{}}"""
        server.on("GET /api/v2/events/ev7/conferences/") { MockResponse().setBody(conference) }
        server.on("GET /api/v2/conferences/c77") { MockResponse().setBody(conference) }
        server.on("PUT /api/v2/conferences/c77/join") { MockResponse().setBody("{}") }
        server.on("POST /api/v2/conferences/c77/leave") { MockResponse().setBody("{}") }
        val signedIn = JobSupport.signIn(app, server)
        val home = signedIn.openHome().get()

        // The Events tab lists the event; tapping it opens its details, whose bottom bar offers to join.
        val menu = home.bottomNavigationView.menu
        home.bottomNavigationView.selectedItemId = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == "Events" }.itemId
        var tile: View? = null
        JobSupport.until(15_000) { tile = find(home.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Planning" }; tile != null }
        tile!!.performClick()
        val open = shadowOf(home).nextStartedActivity
        assertEquals(EventsActivity::class.java.name, open.component!!.className)
        ShadowChoreographer.setPaused(true)
        val details = Robolectric.buildActivity(EventsActivity::class.java, open).create().start().postCreate(null).resume().visible().get()
        frames(100)
        JobSupport.draw(details, "join_meeting_event")
        assertTrue(JobSupport.tapText(details.window.decorView, "Join audio meeting"))

        // The meeting's details are fetched (the ring stopped) and the join screen opens, drawn.
        val fetch = server.await("GET /api/v2/conferences/c77")!!
        assertEquals("true", fetch.getHeader("X-Conference-Stop-Ringing"))
        var opened: Intent? = null
        assertTrue(JobSupport.until(15_000) { opened = shadowOf(app).nextStartedActivity; opened?.component?.className == GroupCallActivity::class.java.name })
        assertEquals("JOIN", opened!!.getStringExtra("viewType"))
        val meeting = Robolectric.buildActivity(GroupCallActivity::class.java, opened).create().start().postCreate(null).resume().visible().get()
        frames(100)
        JobSupport.draw(meeting, "join_meeting_join")
        val window = meeting.window.decorView
        assertTrue(JobSupport.tapText(window, "Join call"))

        // Join call joins with the microphone on, over the meeting library's own session.
        val join = server.await("PUT /api/v2/conferences/c77/join")!!
        assertEquals(JSONObject("""{"connection_type":"audio","audio":{"muted":false}}""").toString(), JSONObject(join.body.readUtf8()).toString())
        assertEquals("wms-s1", join.getHeader("session_id"))
        // The server then hands over the meeting (its members and audio offer); the connected window shows its controls.
        val offer = JSONObject().put("type", "message").put("mtype", 59).put("msg", JSONObject(offer(signedIn.zuid, start)))
        sockets.forEach { it.send(offer.toString()) }
        assertTrue(JobSupport.until(15_000) { frames(5); meetingLoaded() && "End meeting" in composeTexts(window) })
        frames(100)
        JobSupport.draw(meeting, "join_meeting_connected")
        assertTrue(composeTexts(window).containsAll(listOf("You", "Planning")))

        // J67: a member taps end-call; the app tells the server it leaves the meeting, and the meeting ends here.
        assertTrue(tapDescription(window, "call_end_icon"))
        val leave = server.await("POST /api/v2/conferences/c77/leave", 15_000)!!
        assertEquals("wms-s1", leave.getHeader("session_id"))
        assertTrue(JobSupport.until(5_000) { CliqMeeting.meetingRepository == null && meeting.isFinishing })

        server.shutdown()
        // The ended meeting closed its session: the channel may still be finishing that close when it stops.
        runCatching { channel.shutdown() }
    }

    /** Taps the Compose control under [root] whose content description is [label]. */
    private fun tapDescription(root: View, label: String): Boolean {
        fun find(n: SemanticsNode, clickable: SemanticsNode?): Boolean {
            val c = if (n.config.contains(SemanticsActions.OnClick)) n else clickable
            if (c != null && label in n.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }) {
                c.config[SemanticsActions.OnClick].action?.invoke()
                shadowOf(Looper.getMainLooper()).idle()
                return true
            }
            return n.children.any { find(it, c) }
        }
        return JobSupport.find(root) { it is ViewRootForTest && find(it.semanticsOwner.unmergedRootSemanticsNode, null) } != null
    }

    private fun meetingLoaded() = CliqMeeting.meetingRepository?.isMeetingConnectionLoading == false

    private fun frames(n: Int) = repeat(n) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }

    /** The server's audio offer for a joining member: the meeting, its host and members, and the media offer. */
    private fun offer(me: String, start: Long) = """{"module":"conference","opr":"handleOfferSDP","title":"Planning",
        "conferenceHostId":"9001","conferenceHostName":"Bo","conferenceId":"c77","scopeType":"chat","connectionDataMode":51,
        "startTime":"$start","memberType":"active","memberConnectionMode":"audio","muteDataMode":"audio","speakerCount":0,
        "messageTime":${System.currentTimeMillis()},"conferenceType":"audio","connectionType":"audio","isMixingEnabled":true,
        "sessionId":"ms1","turnUserName":"u","turnCredential":"c","turnServers":["turn:127.0.0.1:3478"],
        "offerSdp":"v=0","remoteIceCandidates":[],"streamIds":["s1"],
        "members":{"9001":{"zuid":"9001","name":"Bo","memberType":"active","audio":{"muted":false,"time":$start},"video":{"muted":true}},
                   "$me":{"zuid":"$me","name":"Ann","memberType":"active","audio":{"muted":false,"time":$start},"video":{"muted":true}}},
        "host":{"id":"9001","name":"Bo"},"ssrcList":[],"invitedMembersObject":{},"configurations":{}}"""

    private fun events(start: Long, me: String) = """{"type":"event","url":"/api/v2/events","has_more_events":false,"next_modified_time":"5",
        "data":[{"id":"ev7","calendar_id":"cal1","title":"Planning","start_time":$start,"end_time":${start + 3_600_000},
        "timezone":"UTC","edit_tag":"tag3","role":"attendee","type":"audio_conference","entity_id":"c77","location":"Room 4",
        "organizer":{"id":"9001","email":"bo@example.com","name":"Bo"},
        "attendees":[{"email":"bo@example.com","id":"9001","name":"Bo","status":"accepted"},{"email":"ann@example.com","id":"$me","name":"Ann","status":"accepted"}]}]}"""
}
