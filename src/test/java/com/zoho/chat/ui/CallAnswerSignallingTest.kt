package com.zoho.chat.ui

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.zoho.chat.JobSupport
import com.zoho.chat.gcm.ZohoChatgcmIntentService
import com.zoho.cliq.avlibrary.service.CallServiceV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The call's signalling reaches the running 1:1 call: the callee's answer is acknowledged, and End then ends the call. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CallAnswerSignallingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = JobSupport.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theCalleesAnswerIsAcknowledgedAndEndEndsTheCall() {
        val steps = CallSteps(app, server).startCall()

        // The callee's answer arrives as a push: the call is acknowledged as answered and goes on connecting.
        val answer = """{"action":"CALL_ANSWERED","data":{"call_id":"CALL1","caller_id":"${steps.me}","callee_id":"7001",""" +
            """"answer_description":"{\"type\":\"answer\",\"sdp\":\"v=0\"}"}}"""
        val push = RemoteMessage.Builder("app@fcm").setData(mapOf("uid" to steps.me, "rfid" to "R3", "addInfo" to answer)).build()
        Robolectric.buildService(ZohoChatgcmIntentService::class.java).create().get().onMessageReceived(push)
        val ack = server.await("PUT /api/v2/calls/CALL1/status")
        assertNotNull("the answer was not acknowledged", ack)
        assertTrue(ack!!.body.readUtf8().contains("CALL_ANSWERED_ACK"))
        assertEquals(CallServiceV2.CallState.OUTGOING_CALL_CONNECTING, CallServiceV2.callState)

        // End once answered: the call is ended (not cancelled) on the server.
        steps.screen.findViewById<View>(com.zoho.zohocalls.library.R.id.end_call_button).performClick()
        assertNotNull(server.await("PUT /api/v2/calls/CALL1/end"))
        assertTrue(steps.screen.isFinishing)
    }
}
