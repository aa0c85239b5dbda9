package com.zoho.cliq_meeting

import com.google.gson.Gson
import com.zoho.chat.JobSupport
import com.zoho.chat.JobSupport.composeTexts
import com.zoho.cliq_meeting.groupcall.data.datasources.MeetingRepository
import com.zoho.cliq_meeting.groupcall.data.datasources.inmemory.MeetingInMemoryDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.MeetingDetailsResponse
import com.zoho.cliq_meeting.groupcall.data.mappers.toDomainEntity
import com.zoho.cliq_meeting.groupcall.domain.entities.Host
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J66 join a meeting from an event: an invitee opens the event of a running meeting from the Events tab and taps
 * Join; the meeting's details are fetched, the join screen opens drawn, its Join call joins over the meeting's own
 * socket, and once the server hands over the meeting the connected window is drawn with its controls (WebRTC's native
 * library is not on this machine, so the meeting runs without media). J67: the other members have tiles, one who
 * joins later gets one; mute tells the server and shows muted; the member's end-call then leaves the meeting: the
 * leave request goes out from background work and the window closes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class JoinMeetingJobTest {

    @Test
    fun joiningFromTheEventOpensTheMeeting() {
        val steps = MeetingSteps()
        val server = steps.server
        val meeting = steps.openFromEvent("JOIN")
        JobSupport.draw(meeting, "join_meeting_join")
        val window = meeting.window.decorView
        assertTrue(JobSupport.tapText(window, "Join call"))

        // Join call joins with the microphone on, over the meeting library's own session.
        val join = server.await("PUT /api/v2/conferences/c77/join", 30_000)!!
        assertEquals(JSONObject("""{"connection_type":"audio","audio":{"muted":false}}""").toString(), JSONObject(join.body.readUtf8()).toString())
        assertEquals("wms-s1", join.getHeader("session_id"))
        // The server then hands over the meeting (its members and audio offer); the connected window shows its controls.
        steps.push(steps.offer())
        assertTrue(JobSupport.until(15_000) { steps.frames(5); steps.meetingLoaded() && "End meeting" in composeTexts(window) })
        steps.frames(100)
        JobSupport.draw(meeting, "join_meeting_connected")
        assertTrue(composeTexts(window).containsAll(listOf("You", "Planning")))
        // The other member has a tile; a third joins (the server signals it) and gets a tile, and the window counts three.
        assertTrue(JobSupport.until(10_000) { steps.frames(2); "Bo" in composeTexts(window) })
        steps.push("""{"module":"conference","opr":"handleUserIn","conferenceId":"c77","messageTime":${System.currentTimeMillis()},
            "userName":"Cy","userId":"9003","memberType":"active","memberConnectionMode":"audio","audio":{"muted":false},"video":{"muted":true}}""")
        assertTrue(JobSupport.until(10_000) { steps.frames(2); composeTexts(window).containsAll(listOf("Cy", "3")) })
        JobSupport.draw(meeting, "join_meeting_user_in")
        // J67: Bo puts the call on hold (the server signals it); his hold is stored and his camera stays off.
        steps.push("""{"module":"conference","opr":"handleAVStatus","conferenceId":"c77","messageTime":${System.currentTimeMillis()},
            "connectionHostId":"9001","hold":{"state":"on"},"actionUserId":"9001","unmuteRestricted":false}""")
        val bo = { runBlocking(Dispatchers.IO) { (CliqMeeting.meetingRepository as MeetingRepository).localDataSource.getParticipantData("c77", "9001") } }
        assertTrue(JobSupport.until(5_000) { steps.frames(2); bo().holdStatus && !bo().cameraStatus })

        // J67 mute: the microphone button tells the server this member is muted, and shows muted.
        assertTrue(MeetingSteps.tapDescription(window, "mic_icon"))
        val mute = server.await("POST /api/v2/conferences/c77/updateconnectionstatus", 30_000)!!
        assertEquals(true, JSONObject(mute.body.readUtf8()).getJSONObject("audio").getBoolean("muted"))
        assertTrue(JobSupport.until(5_000) { steps.frames(2); CliqMeeting.meetingRepository?.micStatus == false })
        JobSupport.draw(meeting, "join_meeting_muted")

        // J67: a member taps end-call; the app tells the server it leaves the meeting, and the meeting ends here.
        assertTrue(MeetingSteps.tapDescription(window, "call_end_icon"))
        steps.frames(30)
        val leave = server.await("POST /api/v2/conferences/c77/leave", 30_000)!!
        assertEquals("wms-s1", leave.getHeader("session_id"))
        assertTrue(JobSupport.until(5_000) { CliqMeeting.meetingRepository == null && meeting.isFinishing })
        steps.close()
    }

    /** J66: the meeting's details as fetched keep the host's id and name, and grid view's own access list. */
    @Test
    fun meetingDetailsKeepTheHostAndEachAccessList() {
        val response = Gson().fromJson("""{"conferenceId":"c77","host":{"id":"9001","name":"Bo"},"is_active":true,"mode":"normal","recording":false,
            "is_streaming":false,"is_participant":false,"configurations":{"screen_share":["cohost"],"grid_view":["same_org"]}}""", MeetingDetailsResponse::class.java)
        assertEquals(Host("Bo", "9001"), response.toDomainEntity().host)
        val details = MeetingInMemoryDataSource("9002").apply { updateMeetingDetails(response) }
        assertEquals(listOf("same_org"), details.meetingConfiguration.value.gridViewAccessArray)
    }
}
