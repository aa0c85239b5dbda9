package com.zoho.cliq_meeting

import android.app.NotificationManager
import android.content.Intent
import com.zoho.chat.JobSupport
import com.zoho.chat.JobSupport.composeTexts
import com.zoho.chat.R
import com.zoho.chat.ui.CallSteps
import com.zoho.chat.ui.PeopleSteps
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2
import com.zoho.cliq_meeting.groupcall.ui.GroupCallActivity
import com.zoho.cliq_meeting.groupcall.ui.services.MeetingService
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * J71 convert a 1:1 call into a meeting: during a 1:1 audio call the user adds a member, and the server turns the call
 * into a meeting: it starts the meeting (a conference start tied to the call, over the app's channel), the app takes
 * the call over into the meeting as its host, and its ongoing-meeting notification opens the
 * meeting window on the connected meeting (WebRTC's native library is not on this machine, so the meeting runs
 * without media).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ConvertCallJobTest {
    private var call: ServiceController<CallServiceV2>? = null

    /** The platform destroys the 1:1 call's service once the call has moved into the meeting. */
    @After
    fun tearDown() {
        runCatching { call?.destroy() }
    }

    @Test
    fun aCallTurnedIntoAMeetingOpensTheMeeting() {
        val steps = MeetingSteps(meetingSocket = false) { on("GET /api/v1/chats", CallSteps.CHATS) }
        val server = steps.server
        val app = steps.app
        val me = ConvertCallSteps.callBob(steps) { call = it }

        // The server starts the meeting that the call became.
        val now = System.currentTimeMillis()
        steps.push("""{"module":"conference","opr":"handleConferenceStart","title":"Call with Bob Stone","conferenceHostId":"$me",
            "conferenceHostName":"Ann","conferenceId":"c88","connectionDataMode":51,"startTime":"$now","speakerCount":0,
            "messageTime":$now,"conferenceType":"audio","isMixingEnabled":true,"sessionId":"ms1","turnUserName":"u",
            "turnCredential":"c","invitedMembersObject":{},"scope":{"type":"personal"},"turnServers":["turn:127.0.0.1:3478"],
            "configurations":{},"encryptedResourceId":"e88","public_url":"https://example.com/meeting/e88","threads_allowed":false,
            "guest_configurations":{"public_access":false,"public_streaming":false},"mediaServerDomain":"",
            "adhocCallDetails":{"caller_id":"$me","callee_id":"7001","call_id":"CALL1","status":"204"}}""")
        var meetingService: Intent? = null
        assertTrue(JobSupport.until(15_000) { steps.frames(2); meetingService = shadowOf(app).nextStartedService; meetingService?.component?.className == MeetingService::class.java.name })
        assertEquals(true, meetingService!!.getBooleanExtra("isHost", false))
        assertTrue(JobSupport.until(15_000) { steps.frames(2); steps.meetingLoaded() })

        // The meeting's ongoing notification opens the meeting window on the connected meeting.
        Robolectric.buildService(MeetingService::class.java, meetingService).create().startCommand(0, 1)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .first { shadowOf(it.contentIntent).savedIntent.component?.className == GroupCallActivity::class.java.name }
        val meeting = Robolectric.buildActivity(GroupCallActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
            .create().start().postCreate(null).resume().visible().get()
        val window = meeting.window.decorView
        assertTrue(JobSupport.until(15_000) { steps.frames(2); composeTexts(window).containsAll(listOf("You", "Call with Bob Stone", "End meeting")) })
        JobSupport.draw(meeting, "convert_call_meeting")
        steps.close()
    }
}

/** The converted-call tests' start. */
internal object ConvertCallSteps {
    /** A 1:1 audio call from Bob's profile, as the call test places it (its media stop where WebRTC begins); [steps] route [CallSteps.CHATS]. */
    fun callBob(steps: MeetingSteps, started: (ServiceController<CallServiceV2>) -> Unit): String {
        val server = steps.server
        val me = steps.zuid
        server.on("POST /api/v2/users/7001/call") { MockResponse().setBody("""{"call_id":"CALL1","credentials":"{\"$me\":{}}"}""") }
        server.on("PUT /api/v2/calls/CALL1/", "{}")
        val app = steps.app
        // Bob is one of the user's contacts (the channel brings him); his profile opens from his mention in a chat.
        val home = PeopleSteps.connectedHome(steps.signedIn)
        steps.sockets.forEach { it.send(PeopleSteps.contact("7001", "Bob Stone")) }
        val profile = CallSteps.profileFromMention(app, steps.signedIn, home, steps.sockets.first())
        // The profile's menu offers Audio call, which is tapped.
        val bar = JobSupport.find(profile.window.decorView) { it is androidx.appcompat.widget.Toolbar } as androidx.appcompat.widget.Toolbar
        assertTrue(bar.menu.findItem(R.id.action_call_audio)?.isVisible == true)
        shadowOf(profile).clickMenuItem(R.id.action_call_audio)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(VideocallActivityV2::class.java.name, next?.component?.className)
        val service = Intent(app, CallServiceV2::class.java)
        val call = Robolectric.buildService(CallServiceV2::class.java, service).also(started)
        shadowOf(app).setComponentNameAndServiceForBindService(service.component, call.get().onBind(service))
        Robolectric.buildActivity(VideocallActivityV2::class.java, next).setup().visible()
        service.replaceExtras(CallSteps.startedCallService(app))
        call.create()
        runCatching { call.startCommand(0, 1) }
        assertNotNull(server.await("POST /api/v2/users/7001/call?type=audio"))
        assertTrue(JobSupport.until { call.get().mCallSessionModel?.callId == "CALL1" })
        return me
    }
}
