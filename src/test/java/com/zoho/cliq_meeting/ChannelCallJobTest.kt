package com.zoho.cliq_meeting

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import com.zoho.chat.JobSupport
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J64 a 1:1 call offered over the messaging channel: it rings in a full-screen notification with Answer and
 * Decline, and Answer opens the call screen, which answers the call on the server (its media are not set up here).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ChannelCallJobTest {
    private var call: ServiceController<CallServiceV2>? = null

    @After
    fun tearDown() {
        runCatching { call?.destroy() }
    }

    @Test
    fun aCallOfferedOverTheChannelRingsAndIsAnswered() {
        val steps = MeetingSteps(meetingSocket = false)
        val app = steps.app
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        steps.server.on("PUT /api/v2/calls/C5/", "{}")
        // The app is open on its home screen, connected to its channel.
        steps.signedIn.openHome()
        assertTrue(JobSupport.until(15_000) { steps.sockets.isNotEmpty() })

        // Bob calls: the request reaches the app over its channel, and the app starts its call service.
        steps.push("""{"ACTION":"CALL_REQUESTED","message":{"call_id":"C5","caller_id":"7001","caller_name":"Bob Stone",
            "callee_id":"${steps.zuid}","callee_name":"Ann","type":"audio","start_time":${System.currentTimeMillis()}}}""")
        var started: Intent? = null
        JobSupport.until(10_000) { started = shadowOf(app).nextStartedService; started?.component?.className == CallServiceV2::class.java.name }
        assertEquals(CallServiceV2::class.java.name, started?.component?.className)
        call = Robolectric.buildService(CallServiceV2::class.java, started).create()
        runCatching { call!!.startCommand(0, 1) }.onFailure { println("media stops: $it") }

        // The call rings in the full-screen notification, with Answer.
        val ringing = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull { it.fullScreenIntent != null }
        assertNotNull("the call does not ring", ringing)
        val answer = ringing!!.actions.map { shadowOf(it.actionIntent).savedIntent }.single { it.getBooleanExtra("answer", false) }
        assertEquals(VideocallActivityV2::class.java.name, answer.component?.className)
        val service = Intent(app, CallServiceV2::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(service.component, call!!.get().onBind(service))
        val callScreen = Robolectric.buildActivity(VideocallActivityV2::class.java, answer).setup().visible().get()
        assertNotNull("the call was not answered", steps.server.await("PUT /api/v2/calls/C5/answer"))
        JobSupport.draw(callScreen, "channel_call_answering")
        steps.close()
    }
}
