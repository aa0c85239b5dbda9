package com.zoho.chat.ui

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.cliq.avlibrary.model.AVPeerConnectionModel
import com.zoho.cliq.avlibrary.model.RtcCallBacksStatsDelivered
import com.zoho.cliq.avlibrary.obj.ClientSupport
import com.zoho.cliq.avlibrary.service.CallServiceV2
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J63 1:1 call: a profile's Audio call menu opens the call screen and the call is announced to the server; Mute turns
 * the microphone off; End cancels the call while it still rings at the other side.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AudioCallJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = JobSupport.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun profileAudioCallOpensTheCallScreenAndAnnouncesTheCall() {
        val callScreen = CallSteps(app, server).startCall().screen
        assertFalse(callScreen.isFinishing)

        // Mute: the screen turns the call's microphone off.
        assertTrue(CallServiceV2.isMicEnable)
        callScreen.findViewById<View>(com.zoho.zohocalls.library.R.id.mic_mute_bottom).performClick()
        assertFalse(CallServiceV2.isMicEnable)

        // End while it still rings at the other side: the call is cancelled on the server and the screen closes.
        callScreen.findViewById<View>(com.zoho.zohocalls.library.R.id.end_call_button).performClick()
        assertNotNull(server.await("PUT /api/v2/calls/CALL1/cancel"))
        assertTrue(callScreen.isFinishing)
    }
}

/** J63: once a call connects, the call log names the candidate pair's local and remote types each on its own side. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CallCandidatePairLogJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = JobSupport.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun connectedCallLogsEachCandidateTypeOnItsOwnSide() {
        val steps = CallSteps(app, server).startCall()
        val call = steps.call.get().mCallSessionModel!!
        val pc = AVPeerConnectionModel("audio", 1, "CALL1", null, emptyList(), ClientSupport(steps.me), null, call, call, 0)
        // The stats of a call connected from a host candidate here to a relay at the other side (WebRTC gives them on a device).
        fun stat(id: String, vararg m: Pair<String, Any>) = id to org.webrtc.RTCStats(0, "t", id, mapOf(*m))
        val report = org.webrtc.RTCStatsReport(0, hashMapOf(stat("P", "state" to "succeeded", "localCandidateId" to "L", "remoteCandidateId" to "R"),
            stat("L", "ip" to "10.0.0.2", "port" to 5000, "candidateType" to "host"), stat("R", "ip" to "203.0.113.9", "port" to 3478, "candidateType" to "relay")))
        RtcCallBacksStatsDelivered(report, pc).run()
        var log = ""
        assertTrue(JobSupport.until { log = server.requests.map { java.net.URLDecoder.decode(it.body.clone().readUtf8(), "UTF-8") }
            .firstOrNull { it.contains("CALL_CANDIDATEPAIR") } ?: ""; log != "" })
        assertTrue(log, log.contains("\"local_candidate_type\":\"host\"") && log.contains("\"remote_candidate_type\":\"relay\""))
    }
}
