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
 * device's microphone and its Turn off. When the meeting ends, this device leaves it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AddDeviceJobTest {

    @Test
    fun aMemberAddsThisDeviceForAudio() {
        val steps = MeetingSteps(participant = true)
        steps.server.on("POST /api/v2/conferences/c77/devices") { MockResponse().setBody("{}") }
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

        // The audio connects (the test reports it, as WebRTC would): the connected screen shows its controls.
        (CliqMeeting.meetingRepository as MeetingRepository).inMemoryDataSource.updateAudioDownStreamConnectedState(true)
        assertTrue(JobSupport.until(10_000) { steps.frames(2); "Tap to speak" in composeTexts(window) })
        JobSupport.draw(meeting, "add_device_connected")
        assertTrue(composeTexts(window).containsAll(listOf("Planning", "This device is connected to the meeting as an extra device.", "Turn off")))

        // Bo ends the meeting; this device leaves it and its window closes.
        steps.push("""{"module":"conference","opr":"handleConferenceEnd","conferenceId":"c77","messageTime":${System.currentTimeMillis()}}""")
        assertTrue(JobSupport.until(10_000) { CliqMeeting.meetingRepository == null && meeting.isFinishing })
        steps.close()
    }
}
