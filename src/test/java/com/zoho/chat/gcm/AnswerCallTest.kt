package com.zoho.chat.gcm

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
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
 * J64 answer: Answer on a ringing call's notification opens the call screen, which answers the call on the server once
 * it is bound to the call (the answer's media are not set up here).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AnswerCallTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = JobSupport.server()
    private var call: ServiceController<CallServiceV2>? = null

    @After
    fun tearDown() {
        // The platform destroys the call service once the call is over.
        runCatching { call?.destroy() }
        server.shutdown()
    }

    @Test
    fun answerOnTheRingingNotificationAnswersTheCall() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        server.on("PUT /api/v2/calls/C7/", "{}")
        val me = JobSupport.signIn(app, server).zuid

        val addInfo = """{"action":"CALL_REQUESTED","data":{"call_id":"C7","caller_id":"7001","caller_name":"Bob Stone","callee_id":"$me","callee_name":"Ann","type":"audio","start_time":${System.currentTimeMillis()}}}"""
        val push = RemoteMessage.Builder("app@fcm").setData(mapOf("uid" to me, "rfid" to "R7", "addInfo" to addInfo)).build()
        Robolectric.buildService(ZohoChatgcmIntentService::class.java).create().get().onMessageReceived(push)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val ringing = shadowOf(manager).allNotifications.firstOrNull { it.fullScreenIntent != null }
        assertNotNull(ringing)

        // The user taps Answer: the call screen opens to answer; the platform starts the call service it asks for
        // before handing the screen its binding.
        val answer = ringing!!.actions.map { shadowOf(it.actionIntent).savedIntent }.single { it.getBooleanExtra("answer", false) }
        assertEquals(VideocallActivityV2::class.java.name, answer.component?.className)
        val service = Intent(app, CallServiceV2::class.java).putExtras(answer)
        call = Robolectric.buildService(CallServiceV2::class.java, service).create()
        try {
            call!!.startCommand(0, 1)
        } catch (e: Throwable) {
            // Media begins here: WebRTC's native library is not on this machine.
            println("media stops: $e")
        }
        shadowOf(app).setComponentNameAndServiceForBindService(service.component, call!!.get().onBind(service))
        val callScreen = Robolectric.buildActivity(VideocallActivityV2::class.java, answer).setup().visible().get()

        assertNotNull("the call was not answered", server.await("PUT /api/v2/calls/C7/answer"))
        assertEquals(CallServiceV2.CallState.INCOMING_CONNECTING, CallServiceV2.callState)
        JobSupport.draw(callScreen, "answering_call")
    }
}
