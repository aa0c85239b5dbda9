package com.zoho.cliq_meeting

import android.app.NotificationManager
import android.content.Intent
import com.zoho.chat.JobSupport
import com.zoho.chat.JobSupport.composeTexts
import com.zoho.chat.R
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

/** J71 convert a 1:1 call into a meeting, the rung side (see [ConvertCallJobTest] for the converting side). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ConvertCallRungJobTest {
    private var call: ServiceController<CallServiceV2>? = null

    @After
    fun tearDown() {
        runCatching { call?.destroy() }
    }

    /**
     * The rung side: Bob turns the call into a meeting by adding a member; the server rings everyone in it, and the
     * app, still in the 1:1 call, joins the meeting; once the meeting's media connect, the 1:1 call's stream closes
     * and the meeting window opens on the connected meeting.
     */
    @Test
    fun theOtherSideOfAConvertedCallJoinsAndSeesTheMeeting() {
        val steps = MeetingSteps(participant = true, meetingSocket = false) { on("GET /api/v1/chats", com.zoho.chat.ui.CallSteps.CHATS) }
        val server = steps.server
        val me = ConvertCallSteps.callBob(steps) { call = it }
        val adhoc = """"adhocCallDetails":{"caller_id":"$me","callee_id":"7001","call_id":"CALL1","status":"204"}"""
        steps.push("""{"module":"conference","opr":"handleDownstreamConnected","conferenceId":"c77",$adhoc}""")
        steps.push("""{"module":"conference","opr":"startRingingAll","conferenceId":"c77","conferenceType":"audio",
            "title":"Planning","conferenceHostId":"7001","conferenceHostName":"Bob Stone",$adhoc}""")
        assertNotNull(server.await("GET /api/v2/conferences/c77", 15_000))
        assertNotNull(server.await("PUT /api/v2/conferences/c77/join", 15_000))

        var opened: Intent? = null
        assertTrue(JobSupport.until(15_000) { steps.frames(2); opened = shadowOf(steps.app).nextStartedActivity; opened?.component?.className == GroupCallActivity::class.java.name })
        // The connecting meeting's animations run endlessly: its frames are stepped.
        ShadowChoreographer.setPaused(true)
        val meeting = Robolectric.buildActivity(GroupCallActivity::class.java, opened).create().start().postCreate(null).resume().visible().get()
        // The server's media offer for the joining member connects the meeting.
        steps.push(steps.offer())
        assertTrue(JobSupport.until(15_000) { steps.frames(2); steps.meetingLoaded() })
        steps.frames(100)
        JobSupport.draw(meeting, "convert_call_rung_meeting")
        val texts = composeTexts(meeting.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("You", "Planning")))
        steps.close()
    }
}
