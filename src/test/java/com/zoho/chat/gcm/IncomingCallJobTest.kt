/*
 * Two Robolectric tests hand call pushes straight to the app's push service and check what gets
 * posted. The first sends a requested-call push and finds the ringing notification by its
 * full-screen intent. It then opens the call screen from the notification's content intent and
 * builds the call service that the screen started. That lets the screen's reject button send the
 * decline to the server. The second sends a missed-call push that carries no names and checks the
 * missed-call notification's title and text. Each test signs in against its own server first,
 * because the push's uid and callee_id use the signed-in user's id.
 */
package com.zoho.chat.gcm

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.zoho.chat.JobSupport
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J64 incoming call: a call push rings in a notification, opening it shows the call screen, Decline declines the call on the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class IncomingCallJobTest {

    @Test
    fun callPushRingsAndDeclineDeclinesTheCall() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        val server = JobSupport.server()
        // Registered before the push so that the decline request under this call's path, awaited
        // near the end, gets an empty JSON body back.
        server.on("PUT /api/v2/calls/C2/", "{}")
        val me = JobSupport.signIn(app, server).zuid

        // callee_id is the signed-in user's id, so the call is meant for this account; call_id C2
        // is the id that the service session and the decline path are later checked against.
        val addInfo = """{"action":"CALL_REQUESTED","data":{"call_id":"C2","caller_id":"7001","caller_name":"Bob Stone","callee_id":"$me","callee_name":"Ann","type":"audio","start_time":${System.currentTimeMillis()}}}"""
        val push = RemoteMessage.Builder("app@fcm").setData(mapOf("uid" to me, "rfid" to "R2", "addInfo" to addInfo)).build()
        // The service is created through Robolectric and given the message directly, in place of a
        // delivery from the messaging library.
        Robolectric.buildService(ZohoChatgcmIntentService::class.java).create().get().onMessageReceived(push)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The ringing notification is told apart from any others by its full-screen intent;
        // firstOrNull gives null when none was posted, which the next assert reports.
        val ringing = shadowOf(manager).allNotifications.firstOrNull { it.fullScreenIntent != null }
        assertNotNull(ringing)
        // The user opens the ringing call.
        val open = shadowOf(ringing!!.contentIntent).savedIntent
        assertEquals(VideocallActivityV2::class.java.name, open.component?.className)
        // Building the screen from the tapped intent is what starts the call service, so the
        // started-service intent is read only after this step.
        val callScreen = Robolectric.buildActivity(VideocallActivityV2::class.java, open).setup().visible().get()
        JobSupport.draw(callScreen, "incoming_call")
        val started = shadowOf(app).nextStartedService
        assertEquals(CallServiceV2::class.java.name, started?.component?.className)
        // The service gets the screen's own start intent, so its session is built from the same
        // extras the notification carried.
        val call = Robolectric.buildService(CallServiceV2::class.java, started).create()
        try {
            // The catch keeps the test going past the media failure; the callId assert that
            // follows passes only if the session was stored before the throw.
            call.startCommand(0, 1)
        } catch (e: Throwable) {
            // Media begins here: WebRTC's native library is not on this machine.
            println("media stops: $e")
        }
        assertEquals("C2", call.get().mCallSessionModel?.callId)

        // The reject button comes from the calls library's resources; one click must both reach
        // the server as a decline and finish the screen.
        callScreen.findViewById<View>(com.zoho.zohocalls.library.R.id.call_reject).performClick()
        assertNotNull(server.await("PUT /api/v2/calls/C2/decline"))
        assertTrue(callScreen.isFinishing)
        server.shutdown()
    }
}

/** A missed-call push from someone who is not a contact, with no names in it: the missed call is still notified. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MissedCallPushJobTest {

    @Test
    fun missedCallPushWithoutNamesIsNotified() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val server = JobSupport.server()
        val me = JobSupport.signIn(app, server).zuid

        // This push has neither caller_name nor callee_name, unlike the requested-call push above.
        val addInfo = """{"action":"CALL_MISSED","data":{"call_id":"C3","caller_id":"7009","callee_id":"$me","type":"audio"}}"""
        val push = RemoteMessage.Builder("app@fcm").setData(mapOf("uid" to me, "rfid" to "R3", "addInfo" to addInfo)).build()
        Robolectric.buildService(ZohoChatgcmIntentService::class.java).create().get().onMessageReceived(push)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Matched by category rather than by a full-screen intent, since a missed call is not
        // expected to ring.
        val missed = shadowOf(manager).allNotifications.firstOrNull { it.category == Notification.CATEGORY_MISSED_CALL }
        assertNotNull("no missed-call notification", missed)
        // The title is built from the call's type, so "type":"audio" gives this wording.
        assertEquals("Missed audio call", missed!!.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString())
        // Neither the push nor the contacts name the caller, so no name is shown.
        assertEquals("", missed.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
        server.shutdown()
    }
}
