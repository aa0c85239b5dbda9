package com.zoho.chat.ui

import android.Manifest
import android.app.Application
import android.content.Intent
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.fakes.RoboMenuItem

/** The 1:1 call tests' common start: a signed-in user calls Bob Stone (7001) from his profile. */
class CallSteps(private val app: Application, private val server: JobSupport.Server) {
    lateinit var me: String
    lateinit var screen: VideocallActivityV2
    lateinit var call: ServiceController<CallServiceV2>

    /**
     * Signs in, taps the profile's Audio call and starts the call service that the call screen starts and binds to;
     * the server announces the call as CALL1.
     */
    fun startCall(): CallSteps {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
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
        // The call service the screen starts and binds to (Robolectric hands over the binder the caller gives it).
        val service = Intent(app, CallServiceV2::class.java)
        call = Robolectric.buildService(CallServiceV2::class.java, service)
        shadowOf(app).setComponentNameAndServiceForBindService(service.component, call.get().onBind(service))
        screen = Robolectric.buildActivity(VideocallActivityV2::class.java, next).setup().visible().get()
        JobSupport.draw(screen, "outgoing_call")
        val started = shadowOf(app).nextStartedService
        assertEquals(CallServiceV2::class.java.name, started?.component?.className)
        service.replaceExtras(started)
        call.create()
        try {
            call.startCommand(0, 1)
        } catch (e: Throwable) {
            // Media begins here: WebRTC's native library is not on this machine.
            println("media stops: $e")
        }
        assertNotNull(server.await("POST /api/v2/users/7001/call?type=audio"))
        assertTrue(JobSupport.until { call.get().mCallSessionModel?.callId == "CALL1" })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return this
    }
}
