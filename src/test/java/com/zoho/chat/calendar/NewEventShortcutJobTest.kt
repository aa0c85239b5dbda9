/*
 * Checks that the launcher's New event shortcut, built by the app's own shortcut helper, opens a
 * screen that shows the event-kinds sheet, and that picking a kind starts the events screen. Only
 * client sync is answered by the mock server. The shortcut's last intent is launched directly into
 * a fresh activity. The sheet is then found in that activity's fragments rather than in home's,
 * and its dialog window is saved as a PNG.
 */
package com.zoho.chat.calendar

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.calendar.ui.activities.EventsActivity
import com.zoho.chat.calendar.ui.fragments.CreateEventBottomSheetFragment
import java.io.File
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

/** J60 from the launcher: the New event shortcut opens home with the kinds of event; the chosen kind opens the form. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NewEventShortcutJobTest {

    @Test
    fun newEventShortcutOffersTheKindsOfEvent() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("/api/v2/clientsync") { MockResponse().setBody(CalendarTabJobTest.CLIENT_SYNC).setHeader("X-ZCOperation", "7000") }
        val signedIn = JobSupport.signIn(app, server)
        val home = signedIn.openHome().get()
        // The launcher's New event shortcut, as the app builds it: home, asked for a new event.
        val shortcut = com.zoho.chat.shortcuts.AppShortcutUtil.getShortcutItemByType("new_event", signedIn.user, home)!!
        // A shortcut launches its last intent, while the earlier ones only form the back stack, so
        // only the last is built here.
        val opened = Robolectric.buildActivity(com.zoho.chat.ui.MyBaseActivity::class.java, shortcut.intents!!.last()).setup().visible().get()
        var sheet: CreateEventBottomSheetFragment? = null
        // Polls for up to 3 seconds until the sheet is attached to the shortcut's activity and its
        // view is shown.
        JobSupport.until(3000) { sheet = opened.supportFragmentManager.fragments.filterIsInstance<CreateEventBottomSheetFragment>().firstOrNull(); sheet?.view?.isShown == true }
        drawWindow(sheet!!.requireDialog().window!!.decorView, "new_event_shortcut")
        assertTrue(JobSupport.tapText(sheet!!.requireDialog().window!!.decorView, "Face to face"))
        // The events screen is started from the shortcut's activity, so its intent is read from
        // that activity's shadow.
        assertEquals(EventsActivity::class.java.name, shadowOf(opened).nextStartedActivity.component!!.className)
        server.shutdown()
    }

    /**
     * Renders the laid-out view into a bitmap of the same size and writes it as PNG under
     * target/screens, creating the folder first.
     */
    private fun drawWindow(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").apply { mkdirs() }.resolve("$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
