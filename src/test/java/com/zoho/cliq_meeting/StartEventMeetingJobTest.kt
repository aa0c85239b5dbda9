package com.zoho.cliq_meeting

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.zoho.chat.JobSupport
import com.zoho.chat.JobSupport.composeTexts
import com.zoho.cliq_meeting.groupcall.ui.GroupCallActivity
import com.zoho.cliq_meeting.groupcall.ui.services.MeetingService
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * J62 start one's own meeting from its event (J65, J67 as its host): the organizer opens the event and taps Start;
 * the meeting is started on the server, which then signals its start; the meeting window shows the connected
 * meeting with its running time (WebRTC's native library is not on this machine, so the meeting runs without
 * media). Mute tells the server, and the host's end-call ends the meeting on the server and here.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartEventMeetingJobTest {

    @Test
    fun theOrganizerStartsTheMeetingMutesAndEndsIt() {
        val steps = MeetingSteps(host = true) {
            on("POST /api/v2/conferences") { MockResponse().setBody("{}") }
            on("POST /api/v2/conferences/c77/") { MockResponse().setBody("{}") }
            on("DELETE /api/v2/conferences/c77") { MockResponse().setBody("{}") }
        }
        val server = steps.server
        val meeting = startFromEvent(steps)
        val window = meeting.window.decorView
        steps.frames(100)
        JobSupport.draw(meeting, "start_meeting_connected")
        val texts = composeTexts(window)
        assertTrue(texts.toString(), texts.containsAll(listOf("You", "Planning", "Bo")))
        // The running time counts from the meeting's start (minutes and seconds), not from 1970.
        assertTrue(texts.toString(), texts.any { it.matches(Regex("00:[0-5]\\d")) })

        // Mute: the host's microphone button tells the server.
        assertTrue(MeetingSteps.tapDescription(window, "mic_icon"))
        val mute = server.await("POST /api/v2/conferences/c77/updateconnectionstatus", 30_000)
        assertNotNull("mute was not sent", mute)
        assertEquals(true, JSONObject(mute!!.body.readUtf8()).getJSONObject("audio").getBoolean("muted"))

        // The host's end-call ends the meeting for everyone on the server (with no one else counted in yet, at once),
        // and the meeting ends here.
        assertTrue(MeetingSteps.tapDescription(window, "call_end_icon"))
        steps.frames(30)
        assertNotNull("the meeting was not ended", server.await("DELETE /api/v2/conferences/c77", 30_000))
        assertTrue(JobSupport.until(10_000) { steps.frames(2); CliqMeeting.meetingRepository == null && meeting.isFinishing })
        assertFalse(CliqMeeting.isMeetingOngoing.value)
        steps.close()
    }
}

/**
 * A host admits a member who asked to join: in the meeting the organizer started from its event, Cy knocks (the
 * server signals it); the host opens Requests from the meeting's menu and taps Admit on Cy's row, and the admit
 * reaches the server. Guards the Admit (ghost) button, which was always disabled so a tap on it did nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AdmitRequestJobTest {

    @Test
    fun theHostAdmitsAMemberWaitingInTheLobby() {
        val steps = MeetingSteps(host = true) {
            on("POST /api/v2/conferences") { MockResponse().setBody("{}") }
            on("POST /api/v2/conferences/c77/") { MockResponse().setBody("{}") }
        }
        val meeting = startFromEvent(steps)
        val window = meeting.window.decorView
        steps.push("""{"module":"conference","opr":"handleMediaSessionRequest","requestType":"knock","requestState":"requested",
            "requestedTime":"${System.currentTimeMillis()}","conferenceId":"c77","userId":"9003","name":"Cy"}""")

        // The menu offers the pending request; Requests opens the list, where Cy waits in the lobby.
        assertTrue(MeetingSteps.tapDescription(window, "more_icon"))
        assertTrue(JobSupport.until(10_000) { steps.frames(2); JobSupport.windows().any { JobSupport.tapText(it, "Requests") } })
        assertTrue(JobSupport.until(10_000) { steps.frames(2); composeTexts(window).containsAll(listOf("Waiting in lobby (1)", "Cy", "Admit")) })
        JobSupport.draw(meeting, "admit_request_list")
        // A finger's tap on Admit (a disabled button takes none) admits Cy on the server.
        assertTrue(touchText(window, "Admit"))
        steps.frames(20)
        assertNotNull("the admit was not sent", steps.server.await("POST /api/v2/conferences/c77/peers/9003/requests/knock/approve", 15_000))
        steps.close()
    }

    /** Taps the Compose text [text] under [root] as a finger does: a press and a release at its centre. */
    private fun touchText(root: View, text: String): Boolean {
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text }) n else n.children.firstNotNullOfOrNull { find(it) }
        val owner = JobSupport.find(root) { it is ViewRootForTest && find(it.semanticsOwner.unmergedRootSemanticsNode) != null } as ViewRootForTest? ?: return false
        val centre = find(owner.semanticsOwner.unmergedRootSemanticsNode)!!.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            owner.view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, centre.x, centre.y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        return true
    }
}

/**
 * The organizer opens the event "Planning" and taps Start; the meeting is started on the server, its service and
 * window start, and once the server signals the start and hands over the audio offer the connected window is shown.
 */
private fun startFromEvent(steps: MeetingSteps): GroupCallActivity {
    val details = steps.openEvent("start_meeting_event")
    assertTrue(JobSupport.tapText(details.window.decorView, "Start audio meeting"))

    val start = steps.server.await("POST /api/v2/conferences", 30_000)!!
    assertEquals("ev7", start.getHeader("event_id"))
    var opened: Intent? = null
    assertTrue(JobSupport.until(15_000) { steps.frames(2); opened = shadowOf(steps.app).nextStartedActivity; opened?.component?.className == GroupCallActivity::class.java.name })
    // The platform starts the meeting's service that the start asked for.
    var service: Intent? = null
    assertTrue(JobSupport.until(5_000) { service = shadowOf(steps.app).nextStartedService; service?.component?.className == MeetingService::class.java.name })
    Robolectric.buildService(MeetingService::class.java, service).create().startCommand(0, 1)
    val meeting = Robolectric.buildActivity(GroupCallActivity::class.java, opened).create().start().postCreate(null).resume().visible().get()
    steps.frames(20)
    // The server signals the meeting's start, then hands over its audio offer.
    val now = System.currentTimeMillis()
    steps.push("""{"module":"conference","opr":"handleConferenceStart","title":"Planning","conferenceHostId":"${steps.zuid}",
        "conferenceHostName":"Ann","conferenceId":"c77","connectionDataMode":51,"startTime":"$now","speakerCount":0,
        "messageTime":$now,"conferenceType":"audio","isMixingEnabled":true,"sessionId":"ms1","turnUserName":"u",
        "turnCredential":"c","invitedMembersObject":{},"scope":{"type":"chat","chat_id":"CT_1"},"turnServers":["turn:127.0.0.1:3478"],
        "configurations":{},"encryptedResourceId":"e77","public_url":"https://example.com/meeting/e77","threads_allowed":false,
        "guest_configurations":{"public_access":false,"public_streaming":false},"mediaServerDomain":""}""")
    steps.push(steps.offer())
    assertTrue(JobSupport.until(15_000) { steps.frames(5); steps.meetingLoaded() && "End meeting" in composeTexts(meeting.window.decorView) })
    return meeting
}
