/*
 * Stubs the feedback endpoint with an empty JSON reply and opens Settings → Feedback. It checks
 * that the attach row asks for content, then types text and submits. The text is then looked for
 * in the requests recorded by the test server, and the screen must finish within five seconds of
 * sending.
 */
package com.zoho.chat.ui.settings

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J88 feedback: Settings → Feedback; the typed text is sent to the server, and "attach" opens the picker. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SendFeedbackJobTest {

    @Test
    fun typedFeedbackIsSent() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("/sendfeedback.api", "{}")
        val opened = SettingsSteps.openSettings(app, server)
        val screen = SettingsSteps.openRow(opened.menu, app.getString(com.zoho.chat.R.string.chat_settings_home_feedback), FeedbackActivity::class.java).get()
        JobSupport.draw(screen, "settings_feedback")

        screen.findViewById<View>(com.zoho.chat.R.id.feedback_att_parent)!!.performClick()
        // Only the intent's action is checked; no result is delivered back to the screen.
        assertTrue(shadowOf(screen).nextStartedActivityForResult.intent.action == Intent.ACTION_GET_CONTENT)

        screen.findViewById<EditText>(com.zoho.chat.R.id.userfeedback)!!.setText("The list scrolls slowly")
        screen.findViewById<View>(com.zoho.chat.R.id.submit_parent)!!.performClick()
        // The awaited request is discarded: once any POST arrives, every recorded request is
        // searched for a path containing sendfeedback.
        val sent = server.await("POST /", 10_000).let { server.requests.firstOrNull { it.path?.contains("sendfeedback") == true } }
        assertNotNull("no feedback reached the server", sent)
        assertTrue(sent!!.body.readUtf8().contains("The list scrolls slowly"))
        JobSupport.until(5_000) { screen.isFinishing }
        // Fails the test if five seconds passed without the screen finishing.
        assertTrue(screen.isFinishing)
        runCatching { server.shutdown() }
    }
}
