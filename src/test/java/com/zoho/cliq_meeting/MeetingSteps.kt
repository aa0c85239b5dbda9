package com.zoho.cliq_meeting

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.JobSupport.find
import com.zoho.chat.calendar.CalendarTabJobTest
import com.zoho.chat.calendar.ui.activities.EventsActivity
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq_meeting.groupcall.ui.GroupCallActivity
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The meeting tests' world: the app's server and the messaging server played locally (meetings signal over their own
 * socket), a signed-in user, and the way into a running meeting "Planning" (c77, hosted by Bo) from its event;
 * [participant]: the user is in the meeting already (on another device); [meetingSocket]: meetings signal over their
 * own socket (else over the app's channel).
 */
class MeetingSteps(participant: Boolean = false, meetingSocket: Boolean = true, val host: Boolean = false, routes: JobSupport.Server.() -> Unit = {}) {
    val app: Application = ApplicationProvider.getApplicationContext()
    val server = JobSupport.server()
    /** The messaging server: it confirms each session (the app's and the meeting library's own) and can push to them. */
    val channel = MockWebServer()
    val sockets = CopyOnWriteArrayList<WebSocket>()
    /** Every frame the app sent over the channel. */
    val sent = CopyOnWriteArrayList<JSONObject>()
    /** The meeting's start: the coming hour; [host]: this minute, as the organizer can start it from 15 minutes before. */
    val start = if (host) System.currentTimeMillis() / 60_000 * 60_000 else CalendarTabJobTest.comingHour()
    val zuid: String
    val signedIn: JobSupport.SignedIn

    init {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // The app runs in its default process, named after its package as the platform names it, where background
        // work runs at once (the test platform leaves the name out).
        app.applicationInfo.processName = app.packageName
        repeat(4) {
            channel.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    val frame = JSONObject(text)
                    sent += frame
                    if (frame.getString("type") == "connect") {
                        sockets += webSocket
                        webSocket.send("""{"type":"connected","sid":"wms-s1"}""")
                    }
                }
            }))
        }
        channel.start(InetAddress.getByName("127.0.0.1"), 0)
        // The org has the Events module, group chats and 1:1 audio calls, meetings signal over their own socket, and the
        // messaging server is the channel.
        server.on("/api/v2/clientsync") {
            MockResponse().setHeader("X-ZCOperation", "7000").setBody(CalendarTabJobTest.CLIENT_SYNC
                .replace(""""moduleconfig":{"value":{""", """"moduleconfig":{"value":{"audio_call":{"status":"enabled"},"group_chat":{"status":"enabled"},""").replace(""""serviceconfigs":{""",
                """"serviceconfigs":{"av_wms_mobile_enabled_ids":{"value":$meetingSocket},"wms_domain":{"value":{"wmsdomain":"ws://127.0.0.1:${channel.port}","wmssubdomain":""}},"""))
        }
        server.on("GET /api/v2/calendars") { MockResponse().setBody(CalendarTabJobTest.calendars(CommonUtil.getCurrentUser().zuid)) }
        server.on("GET /api/v2/events") { MockResponse().setBody(events(CommonUtil.getCurrentUser().zuid)) }
        // [host]: the user organizes the event, whose meeting has not started yet.
        fun conference() = """{"id":"c77","conferenceId":"c77","type":"audio","scope":{"type":"chat","ids":["CT_1"]},"start_time":"$start",
            "host":${if (host) """{"id":"${CommonUtil.getCurrentUser().zuid}","name":"Ann"}""" else """{"id":"9001","name":"Bo"}"""},
            "is_active":${!host},"mode":"normal","title":"Planning","recording":false,
            "is_streaming":false,"is_participant":$participant,"configurations":{}}"""
        server.on("GET /api/v2/events/ev7/conferences/") { MockResponse().setBody(conference()) }
        server.on("GET /api/v2/conferences/c77") { MockResponse().setBody(conference()) }
        server.on("PUT /api/v2/conferences/c77/join") { MockResponse().setBody("{}") }
        server.on("POST /api/v2/conferences/c77/leave") { MockResponse().setBody("{}") }
        server.routes()
        signedIn = JobSupport.signIn(app, server)
        zuid = signedIn.zuid
    }

    /**
     * From home's Events tab the user opens the event and taps Join on its details; the meeting's details are fetched
     * (the ring stopped) and the meeting window opens, drawn, on the view the app chose ([viewType]).
     */
    fun openFromEvent(viewType: String): GroupCallActivity {
        val details = openEvent("meeting_event_${viewType.lowercase()}")
        assertTrue(JobSupport.tapText(details.window.decorView, "Join audio meeting"))

        val fetch = server.await("GET /api/v2/conferences/c77", 30_000)!!
        assertEquals("true", fetch.getHeader("X-Conference-Stop-Ringing"))
        var opened: Intent? = null
        assertTrue(JobSupport.until(15_000) { opened = shadowOf(app).nextStartedActivity; opened?.component?.className == GroupCallActivity::class.java.name })
        assertEquals(viewType, opened!!.getStringExtra("viewType"))
        val meeting = Robolectric.buildActivity(GroupCallActivity::class.java, opened).create().start().postCreate(null).resume().visible().get()
        frames(100)
        return meeting
    }

    /** From home's Events tab the user opens the event "Planning": its details, drawn as [screen]. */
    fun openEvent(screen: String): EventsActivity {
        val home = signedIn.openHome().get()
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
        JobSupport.draw(details, screen)
        return details
    }

    /** Home opens and fetches the chat list (the test routes GET /api/v1/chats); the chat [chid]'s row there is tapped. */
    fun openChat(chid: String, title: String): ChatActivity {
        val home = signedIn.openHome()
        check(JobSupport.until(15_000) { ChatServiceUtil.getChatObj(signedIn.user, chid) != null }) { "the chat list did not store $chid" }
        return com.zoho.chat.chatview.ChatWindowSupport.openFromHome(home.get(), title).get()
    }

    /** The messaging server pushes a meeting message ([msg], a conference message) to every session. */
    fun push(msg: String) {
        val frame = JSONObject().put("type", "message").put("mtype", 59).put("msg", JSONObject(msg))
        sockets.forEach { it.send(frame.toString()) }
    }

    fun meetingLoaded() = CliqMeeting.meetingRepository?.isMeetingConnectionLoading == false

    fun frames(n: Int) = repeat(n) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }

    fun close() {
        server.shutdown()
        // An ended meeting closed its session: the channel may still be finishing that close when it stops.
        runCatching { channel.shutdown() }
    }

    /** The server's audio offer for a joining member: the meeting, its host ([host]: the user) and members, and the media offer. */
    fun offer() = """{"module":"conference","opr":"handleOfferSDP","title":"Planning",
        "conferenceHostId":"${hostId()}","conferenceHostName":"${hostName()}","conferenceId":"c77","scopeType":"chat","connectionDataMode":51,
        "startTime":"$start","memberType":"active","memberConnectionMode":"audio","muteDataMode":"audio","speakerCount":0,
        "messageTime":${System.currentTimeMillis()},"conferenceType":"audio","connectionType":"audio","isMixingEnabled":true,
        "sessionId":"ms1","turnUserName":"u","turnCredential":"c","turnServers":["turn:127.0.0.1:3478"],
        "offerSdp":"v=0","remoteIceCandidates":[],"streamIds":["s1"],
        "members":{"9001":{"zuid":"9001","name":"Bo","memberType":"active","audio":{"muted":false,"time":$start},"video":{"muted":true}},
                   "$zuid":{"zuid":"$zuid","name":"Ann","memberType":"active","audio":{"muted":false,"time":$start},"video":{"muted":true}}},
        "host":{"id":"${hostId()}","name":"${hostName()}"},"ssrcList":[],"invitedMembersObject":{},"configurations":{}}"""

    private fun hostId() = if (host) zuid else "9001"
    private fun hostName() = if (host) "Ann" else "Bo"

    private fun events(me: String) = """{"type":"event","url":"/api/v2/events","has_more_events":false,"next_modified_time":"5",
        "data":[{"id":"ev7","calendar_id":"cal1","title":"Planning","start_time":$start,"end_time":${start + 3_600_000},
        "timezone":"UTC","edit_tag":"tag3","role":"${if (host) "organizer" else "attendee"}","type":"audio_conference","entity_id":"c77","location":"Room 4",
        "organizer":${if (host) """{"id":"$me","email":"ann@example.com","name":"Ann"}""" else """{"id":"9001","email":"bo@example.com","name":"Bo"}"""},
        "attendees":[{"email":"bo@example.com","id":"9001","name":"Bo","status":"accepted"},{"email":"ann@example.com","id":"$me","name":"Ann","status":"accepted"}]}]}"""

    companion object {
        /** Taps the Compose control under [root] whose content description is [label]. */
        fun tapDescription(root: View, label: String): Boolean {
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
    }
}
