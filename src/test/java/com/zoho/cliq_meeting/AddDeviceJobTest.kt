package com.zoho.cliq_meeting

import com.zoho.chat.JobSupport
import com.zoho.chat.JobSupport.composeTexts
import com.zoho.cliq_meeting.groupcall.data.datasources.MeetingRepository
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J68 join a meeting as an additional device: a member already in the meeting on another device opens its event on
 * this one and taps Join; the meeting window offers to move the meeting here or to use this device for audio, and
 * "Use as audio device" adds this device to the meeting for audio only, then shows it connecting (WebRTC's native
 * library is not on this machine, so the test reports the audio connection); connected, it shows the meeting, this
 * device's microphone (on, as it joined) and its Turn off; tapping the microphone mutes it and tapping again turns it
 * back on, each told to the server. When the meeting ends, this device leaves it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AddDeviceJobTest {

    @Test
    fun aMemberAddsThisDeviceForAudio() {
        val steps = MeetingSteps(participant = true)
        steps.server.on("POST /api/v2/conferences/c77/devices") { MockResponse().setBody("{}") }
        steps.server.on("POST /api/v2/conferences/c77/updateconnectionstatus") { MockResponse().setBody("{}") }
        /** The microphone states this device reported, in order (true: muted). */
        fun micReports() = steps.server.requests.filter { it.path == "/api/v2/conferences/c77/updateconnectionstatus" }
            .map { JSONObject(it.body.clone().readUtf8()).getJSONObject("audio").getBoolean("muted") }
        val meeting = steps.openFromEvent("ADDDEVICE")
        JobSupport.draw(meeting, "add_device_consent")
        val window = meeting.window.decorView
        assertTrue(composeTexts(window).containsAll(listOf("Join meeting from this device", "Transfer meeting to this device")))

        assertTrue(JobSupport.tapText(window, "Use as audio device"))
        val add = steps.server.await("POST /api/v2/conferences/c77/devices", 30_000)!!
        assertEquals(JSONObject("""{"up_stream":{"audio":true,"video":false,"screen":false},"down_stream":{"audio":true,"video":false,"screen":false}}""").toString(),
            JSONObject(add.body.readUtf8()).toString())
        assertEquals("wms-s1", add.getHeader("session_id"))
        assertTrue(add.getHeader("device_id")!!.isNotEmpty())
        steps.frames(100)
        JobSupport.draw(meeting, "add_device_audio")
        assertTrue("Connecting as audio device..." in composeTexts(window))

        // The audio connects (the test reports it, as WebRTC would): the connected screen shows its controls, with the
        // microphone this device turned on as it joined (and told the server).
        (CliqMeeting.meetingRepository as MeetingRepository).inMemoryDataSource.updateAudioDownStreamConnectedState(true)
        assertTrue(JobSupport.until(10_000) { steps.frames(2); "Tap to mute" in composeTexts(window) })
        steps.frames(50)
        JobSupport.draw(meeting, "add_device_connected")
        assertTrue(composeTexts(window).containsAll(listOf("Planning", "This device is connected to the meeting as an extra device.", "Turn off")))
        assertEquals(listOf(false), micReports())

        // The user taps the microphone: it mutes (the server is told) and offers to speak; a second tap turns it on again.
        assertTrue(MeetingSteps.tapDescription(window, "Mic Icon"))
        assertTrue(JobSupport.until(10_000) { steps.frames(2); "Tap to speak" in composeTexts(window) && micReports().size == 2 })
        steps.frames(50)
        JobSupport.draw(meeting, "add_device_muted")
        assertTrue(MeetingSteps.tapDescription(window, "Mic Icon"))
        assertTrue(JobSupport.until(10_000) { steps.frames(2); "Tap to mute" in composeTexts(window) && micReports().size == 3 })
        assertEquals(listOf(false, true, false), micReports())

        // Bo ends the meeting; this device leaves it and its window closes.
        steps.push("""{"module":"conference","opr":"handleConferenceEnd","conferenceId":"c77","messageTime":${System.currentTimeMillis()}}""")
        assertTrue(JobSupport.until(10_000) { CliqMeeting.meetingRepository == null && meeting.isFinishing })
        steps.close()
    }
}
