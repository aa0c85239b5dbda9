package com.zoho.chat.ui

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2
import okhttp3.mockwebserver.MockResponse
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
import org.robolectric.fakes.RoboMenuItem

/** J63 1:1 call: a profile's Audio call menu opens the call screen, the call is announced to the server, End ends it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AudioCallJobTest {

    @Test
    fun profileAudioCallOpensTheCallScreenAndAnnouncesTheCall() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val server = JobSupport.server()
        var me = ""
        // The server announces the call and gives the caller its (here empty) ICE settings.
        server.on("POST /api/v2/users/7001/call") {
            MockResponse().setBody("""{"call_id":"CALL1","credentials":"{\"$me\":{}}"}""")
        }
        server.on("PUT /api/v2/calls/CALL1/", "{}")
        val signedIn = JobSupport.signIn(app, server)
        me = signedIn.zuid
        val profile = Robolectric.buildActivity(ProfileActivity::class.java,
            Intent(app, ProfileActivity::class.java).putExtra("currentuser", signedIn.zuid)
                .putExtra("userid", "7001").putExtra("username", "Bob Stone")).setup().visible().get()
        profile.onOptionsItemSelected(RoboMenuItem(R.id.action_call_audio))

        val next = shadowOf(app).nextStartedActivity
        assertEquals(VideocallActivityV2::class.java.name, next?.component?.className)
        val callScreen = Robolectric.buildActivity(VideocallActivityV2::class.java, next).setup().visible().get()
        JobSupport.draw(callScreen, "outgoing_call")
        val service = shadowOf(app).nextStartedService
        assertEquals(CallServiceV2::class.java.name, service?.component?.className)
        val call = Robolectric.buildService(CallServiceV2::class.java, service).create()
        try {
            call.startCommand(0, 1)
        } catch (e: Throwable) {
            // Media begins here: WebRTC's native library is not on this machine.
            println("media stops: $e")
        }
        assertNotNull(server.await("POST /api/v2/users/7001/call?type=audio"))
        assertTrue(JobSupport.until { call.get().mCallSessionModel?.callId == "CALL1" })

        // End: the call is ended on the server and the screen closes.
        callScreen.findViewById<android.view.View>(com.zoho.zohocalls.library.R.id.end_call_button).performClick()
        assertNotNull(server.await("PUT /api/v2/calls/CALL1/end"))
        assertTrue(callScreen.isFinishing)
        server.shutdown()
    }
}
