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
import com.zoho.cliq.chatclient.local.provider.CursorUtility

/**
 * The 1:1 call tests' common start: a signed-in user calls Bob Stone (7001) from his profile, opened by tapping his
 * mention in a chat's message.
 */
class CallSteps(private val app: Application, private val server: JobSupport.Server) {
    lateinit var me: String
    lateinit var screen: VideocallActivityV2
    lateinit var call: ServiceController<CallServiceV2>
    private val sockets = java.util.concurrent.CopyOnWriteArrayList<okhttp3.WebSocket>()
    /** The messaging channel: it brings the user's contacts Bob and Cy, confirms the session and pushes messages. */
    val channel = PeopleSteps.liveChannel(listOf(PeopleSteps.contact("7001", "Bob Stone"), PeopleSteps.contact("9003", "Cy Lane")), null, sockets)

    /**
     * Signs in, opens Bob's profile from his mention in the chat "Design team", taps the profile's Audio call and
     * starts the call service that the call screen starts and binds to; the server announces the call as CALL1.
     */
    fun startCall(): CallSteps {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The server announces the call and gives the caller its (here empty) ICE settings.
        server.on("POST /api/v2/users/7001/call") {
            MockResponse().setBody("""{"call_id":"CALL1","credentials":"{\"$me\":{}}"}""")
        }
        server.on("PUT /api/v2/calls/CALL1/", "{}")
        // The org allows 1:1 audio calls and group chats.
        PeopleSteps.clientSync(server, channel, """{"audio_call":{"status":"enabled"},"group_chat":{"status":"enabled"}}""")
        server.on("GET /api/v1/chats", CHATS)
        val signedIn = JobSupport.signIn(app, server)
        me = signedIn.zuid
        val profile = profileFromMention(app, signedIn, PeopleSteps.connectedHome(signedIn), sockets.last())
        // The profile's menu offers Audio call, which is tapped.
        val bar = JobSupport.find(profile.window.decorView) { it is androidx.appcompat.widget.Toolbar } as androidx.appcompat.widget.Toolbar
        assertTrue(bar.menu.findItem(R.id.action_call_audio)?.isVisible == true)
        shadowOf(profile).clickMenuItem(R.id.action_call_audio)

        val next = shadowOf(app).nextStartedActivity
        assertEquals(VideocallActivityV2::class.java.name, next?.component?.className)
        // The call service the screen starts and binds to (Robolectric hands over the binder the caller gives it).
        val service = Intent(app, CallServiceV2::class.java)
        call = Robolectric.buildService(CallServiceV2::class.java, service)
        shadowOf(app).setComponentNameAndServiceForBindService(service.component, call.get().onBind(service))
        screen = Robolectric.buildActivity(VideocallActivityV2::class.java, next).setup().visible().get()
        JobSupport.draw(screen, "outgoing_call")
        val started = startedCallService(app)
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

    companion object {
        /** The call service the call screen asked to start (the services home started before it are passed over). */
        fun startedCallService(app: Application): Intent? {
            var started: Intent?
            do started = shadowOf(app).nextStartedService while (started != null && started.component?.className != CallServiceV2::class.java.name)
            return started
        }

        /** The server's chat list: the group chat "Design team" (CT_12). */
        const val CHATS = """{"data":{"chats":[{"chatid":"CT_12","chat_type":1,"title":"Design team","pcount":3,"lmtime":1000}]}}"""

        /**
         * In the chat "Design team" ([CHATS]), opened from [home]'s chat list, a message from Cara mentions Bob Stone (7001,
         * a contact the channel brought), pushed over the channel's [socket]; tapping the mention opens his profile, drawn.
         */
        fun profileFromMention(app: Application, signedIn: JobSupport.SignedIn, home: MyBaseActivity, socket: okhttp3.WebSocket): ProfileActivity {
            assertTrue("the contact did not arrive", JobSupport.until(10_000) {
                CursorUtility.INSTANCE.executeRawQuery(signedIn.user, "select ZUID from zohocontacts_v2 where ZUID='7001'").use { it.count == 1 }
            })
            val open = PeopleSteps.tapMention(app, home, socket, "CT_12", "Design team", "6606", "7001", "Bob Stone")
            assertEquals(ProfileActivity::class.java.name, open.component?.className)
            val profile = Robolectric.buildActivity(ProfileActivity::class.java, open).setup().visible().get()
            JobSupport.draw(profile, "call_profile")
            return profile
        }
    }
}
