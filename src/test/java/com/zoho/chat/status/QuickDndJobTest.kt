/*
 * Walks a signed-in user from home's drawer to the status screen, taps Do not disturb and waits
 * for the quick-options sheet, found as the newest window that shows the thirty-minute label. Both
 * the screen and the sheet are drawn to images before the option is tapped. The test then takes
 * the request the tap sent to the local server and checks its method, sign-in header, DND code and
 * expiry. The reply is registered before sign-in, so it is in place by the time the tap sends the
 * request.
 */
package com.zoho.chat.status

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.status.ui.activities.StatusActivity
import com.zoho.chat.ui.PeopleSteps
import com.zoho.chat.ui.SliderListItem
import com.zoho.cliq.chatclient.status.domain.entities.TimedStatusExpiry
import org.json.JSONObject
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

/** J55 quick Do-Not-Disturb: the status screen's Do not disturb offers the quick options; 30 minutes is sent as a timed DND status. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class QuickDndJobTest {

    @Test
    fun thirtyMinutesDndIsSentFromTheStatusScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("/api/v2/statuses/ephemeral", "{}")
        val signedIn = JobSupport.signIn(app, server)
        val home = signedIn.openHome().get()
        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.STATUS))
        val screen = Robolectric.buildActivity(StatusActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        JobSupport.until(500) { false }
        assertTrue(JobSupport.tapText(screen.window.decorView, app.getString(R.string.dnd)))
        // The label comes from the expiry type's own text, so the sheet is matched by whatever
        // that text reads.
        val thirty = TimedStatusExpiry.ThirtyMinutes().getDurationText(app)
        var sheet: android.view.View? = null
        // The predicate assigns the sheet itself; lastOrNull prefers the window opened last over
        // the screen behind it.
        assertTrue(JobSupport.until(5000) { sheet = JobSupport.windows().lastOrNull { JobSupport.composeTexts(it).contains(thirty) }; sheet != null })
        JobSupport.until(500) { false }
        JobSupport.draw(screen, "quick_dnd_behind")
        drawWindow(sheet!!, "quick_dnd")

        assertTrue(JobSupport.tapText(sheet!!, thirty))
        val put = server.await("/api/v2/statuses/ephemeral")
        assertNotNull(put)
        assertEquals("PUT", put!!.method)
        assertTrue(put.getHeader("Authorization")!!.isNotBlank())
        val body = JSONObject(put.body.readUtf8())
        assertEquals("dnd", body.getString("code"))
        val expiry = body.getLong("expiry")
        // The expiry is an absolute time. For example, if it was set at t as t+1,800,000 and is
        // checked 2 s later, the difference is 1,798,000, inside the 29-minute to
        // 30-minute-plus-5-second range.
        assertTrue("expiry $expiry", expiry - System.currentTimeMillis() in 29 * 60_000L..30 * 60_000L + 5_000L)
        server.shutdown()
    }

    /**
     * Draws the given root at its own size rather than the activity's; a root with zero width or
     * height makes createBitmap throw.
     */
    private fun drawWindow(root: android.view.View, name: String) {
        val bitmap = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        java.io.File("target/screens").mkdirs()
        java.io.File("target/screens/$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }
}
