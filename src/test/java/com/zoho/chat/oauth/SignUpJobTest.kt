/*
 * Follows the sign-in flow but taps the sign-up button, with the mock server's client sync
 * replying with the shared sync body. The test waits for the sign-in screen to start home, then
 * checks the sync request and the stored user, and that home stays open once built.
 */
package com.zoho.chat.oauth

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.cliq.chatclient.utils.CommonUtil
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J2 sign up: from the launcher, Sign up creates the account, syncs the client and opens home for the new user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SignUpJobTest {

    @Test
    fun signUpFromLauncherOpensHome() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("/api/v2/clientsync") { MockResponse().setBody(JobSupport.CLIENT_SYNC).setHeader("X-ZCOperation", "7000") }
        val tap = JobSupport.tapSignIn(app, server, R.id.signupbtn)
        // The sign-up button must still be shown on the screen after the tap.
        assertEquals(View.VISIBLE, tap.screen.findViewById<View>(R.id.signupbtn).visibility)

        var home: android.content.Intent? = null
        // Polls for up to fifteen seconds until the sign-in screen has started any activity; the
        // next assertion checks that it is home.
        assertTrue("sign-up did not open home", JobSupport.until(15_000) { home = shadowOf(tap.screen).nextStartedActivity; home != null })
        assertNotNull(server.await("GET /api/v2/clientsync"))
        assertEquals(MyBaseActivity::class.java.name, home!!.component!!.className)
        // The current user must be the account the tap created.
        assertEquals(tap.zuid, CommonUtil.getCurrentUser(app)!!.zuid)
        val screen = Robolectric.buildActivity(MyBaseActivity::class.java, home).setup().visible().get()
        JobSupport.draw(screen, "home_after_sign_up")
        assertFalse(screen.isFinishing)
        server.shutdown()
    }
}
