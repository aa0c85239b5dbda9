/*
 * Drives an incoming call under Robolectric against a mock server. A push raises a ringing
 * notification, and the intent saved in its answer action starts and binds the call service and
 * opens the call activity. The server's reply to the answer request carries an offer whose track
 * map names a screen track. The test passes once the call activity holds a screen-share fragment,
 * and the service controller lives in a field so teardown can destroy it.
 */
package com.zoho.chat.gcm

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.zoho.chat.JobSupport
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.ui.ScreenShareViewFragment
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2
import okhttp3.mockwebserver.MockResponse
import org.junit.After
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
 * J70 watch a screen share: the user answers a ringing call whose caller shares a screen; the server's answer reply
 * carries the caller's offer with a screen track, and the call screen shows the shared screen's view.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ScreenShareJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = JobSupport.server()
    /**
     * Null until the test builds the call service, so teardown skips it when the test stops
     * earlier.
     */
    private var call: ServiceController<CallServiceV2>? = null

    @After
    fun tearDown() {
        // runCatching keeps a failure while destroying the service from skipping the server
        // shutdown that follows.
        runCatching { call?.destroy() }
        server.shutdown()
    }

    @Test
    fun answeringACallWithAScreenShareShowsTheSharedScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        // The reply's caller id matches the push below, and its tracks map holds both an audio and
        // a screen id; the offer itself is a JSON string nested inside the body.
        server.on("PUT /api/v2/calls/C9/answer") {
            MockResponse().setBody("""{"call_id":"C9","caller_id":"7001","caller_name":"Bob Stone",""" +
                """"offer_description":"{\"type\":\"offer\",\"sdp\":\"v=0\"}","tracks_media_id":{"audio":"a1","screen":"s1"}}""")
        }
        server.on("PUT /api/v2/calls/C9/", "{}")
        val me = JobSupport.signIn(app, server).zuid

        // The push payload's own JSON: a call request addressed to the signed-in user's id,
        // stamped with the current time in milliseconds.
        val addInfo = """{"action":"CALL_REQUESTED","data":{"call_id":"C9","caller_id":"7001","caller_name":"Bob Stone","callee_id":"$me","callee_name":"Ann","type":"audio","start_time":${System.currentTimeMillis()}}}"""
        val push = RemoteMessage.Builder("app@fcm").setData(mapOf("uid" to me, "rfid" to "R9", "addInfo" to addInfo)).build()
        // The message is handed straight to a created messaging service instead of arriving
        // through the messaging platform.
        Robolectric.buildService(ZohoChatgcmIntentService::class.java).create().get().onMessageReceived(push)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val ringing = shadowOf(manager).allNotifications.firstOrNull { it.fullScreenIntent != null }
        assertNotNull(ringing)

        // The user taps Answer; the platform starts the call service the screen asks for and binds the screen to it.
        val answer = ringing!!.actions.map { shadowOf(it.actionIntent).savedIntent }.single { it.getBooleanExtra("answer", false) }
        val service = Intent(app, CallServiceV2::class.java).putExtras(answer)
        call = Robolectric.buildService(CallServiceV2::class.java, service).create()
        try {
            // Anything thrown while the service starts is only printed, so the later assertions
            // decide the outcome.
            call!!.startCommand(0, 1)
        } catch (e: Throwable) {
            println("media stops: $e")
        }
        // Binding to this component now returns the created service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindService(service.component, call!!.get().onBind(service))
        val callScreen = Robolectric.buildActivity(VideocallActivityV2::class.java, answer).setup().visible().get()
        assertNotNull("the call was not answered", server.await("PUT /api/v2/calls/C9/answer"))

        // The offer's screen track opens the screen-share view in the call screen.
        assertTrue(JobSupport.until {
            // Each poll runs the work posted to the main thread before the fragments are checked.
            shadowOf(Looper.getMainLooper()).idle()
            callScreen.supportFragmentManager.fragments.any { it is ScreenShareViewFragment }
        })
        JobSupport.draw(callScreen, "screen_share")
    }
}
