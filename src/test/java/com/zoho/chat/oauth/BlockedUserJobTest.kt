/*
 * Checks that a sign-in the mock server refuses with a 403 block code lands on the onboarding
 * screen with that code, which shows the block title, and that a fresh launch goes to the same
 * screen.
 */
package com.zoho.chat.oauth

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.onboarding.OnBoardingActivity
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J9 blocked-user gate: a user the server refuses at sign-in gets the block screen, and again at the next launch. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BlockedUserJobTest {

    @Test
    fun refusedUserSeesTheBlockScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        // Every client sync request is refused with this status and code.
        server.on("/api/v2/clientsync") { MockResponse().setResponseCode(403).setBody("""{"code":"block_inactive_user"}""") }
        JobSupport.tapSignIn(app, server)

        var next: Intent? = null
        // Each read of nextStartedActivity takes that intent off the queue, so the loop keeps
        // reading until one aimed at the onboarding screen turns up.
        assertTrue(JobSupport.until { next = shadowOf(app).nextStartedActivity; next?.component?.className == OnBoardingActivity::class.java.name })
        assertEquals("block_inactive_user", next!!.getStringExtra("block"))
        val block = Robolectric.buildActivity(OnBoardingActivity::class.java, next).setup().visible().get()
        // Its condition never holds, so the call only lets up to a second pass before drawing.
        JobSupport.until(1000) { false }
        JobSupport.draw(block, "blocked_user")
        assertTrue(JobSupport.texts(block).toString(), JobSupport.texts(block).contains(app.getString(com.zoho.chat.R.string.chat_block_inactive_user_title)))

        // The next launch goes to the block screen again.
        shadowOf(app).clearNextStartedActivities()
        val launcher = JobSupport.launch(app)
        // The launcher must start the onboarding screen first.
        assertEquals(OnBoardingActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        server.shutdown()
    }
}
