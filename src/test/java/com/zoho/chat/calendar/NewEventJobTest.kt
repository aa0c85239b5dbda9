/*
 * Drives event creation end to end on a mock server and also checks which account the kinds sheet
 * creates for. The first test waits for the empty events list, taps the Events tab's add button
 * and picks a kind in the sheet. It builds the form from the recorded intent, steps its frames,
 * types a title and taps Create. It then reads the posted JSON and waits for the details and the
 * month tile. The second test shows the sheet for a second account and checks the account id in
 * the intent it starts. drawWindow saves any view as a PNG, so sheets shown in their own dialog
 * windows can be captured.
 */
package com.zoho.chat.calendar

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import java.io.File
import java.time.Duration
import org.robolectric.shadows.ShadowChoreographer
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.activities.EventsActivity
import com.zoho.chat.calendar.ui.fragments.CreateEventBottomSheetFragment
import com.zoho.cliq.chatclient.utils.CommonUtil
import okhttp3.mockwebserver.MockResponse
import com.zoho.chat.JobSupport.composeTexts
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

/**
 * J60 create an event: the Events tab's + offers the kinds of event (so does the New event shortcut,
 * [NewEventShortcutJobTest]); the chosen kind opens the new-event form, whose filled title is posted to the events API with the default calendar;
 * the new event's details open and the month shows its tile.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NewEventJobTest {

    @Test
    fun plusButtonCreatesAnEventAndShowsIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("/api/v2/clientsync") { MockResponse().setBody(CalendarTabJobTest.CLIENT_SYNC).setHeader("X-ZCOperation", "7000") }
        server.on("GET /api/v2/calendars") { MockResponse().setBody(CalendarTabJobTest.calendars(CommonUtil.getCurrentUser().zuid)) }
        // The month starts with no events, so the only tile it can later show is the created one.
        server.on("GET /api/v2/events", """{"type":"event","url":"/api/v2/events","data":[]}""")
        // The POST handler receives the recorded request and answers as event ev42 for the current
        // user.
        server.on("POST /api/v2/events") { CalendarSupport.writtenEvent(it, "ev42", CommonUtil.getCurrentUser().zuid) }
        val home = JobSupport.signIn(app, server).openHome().get()
        val menu = home.bottomNavigationView.menu
        home.bottomNavigationView.selectedItemId = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == "Events" }.itemId
        // Waits until the tab has fetched its events before the add button is tapped.
        server.await("GET /api/v2/events", 15_000)

        home.findViewById<View>(R.id.fabparent).performClick()
        var sheet: CreateEventBottomSheetFragment? = null
        // Polls for up to 3 seconds until the sheet is among the fragments and its view is shown.
        JobSupport.until(3000) { sheet = home.supportFragmentManager.fragments.filterIsInstance<CreateEventBottomSheetFragment>().firstOrNull(); sheet?.view?.isShown == true }
        // The sheet is drawn from its dialog's own window, since it is not part of the home
        // window.
        drawWindow(sheet!!.requireDialog().window!!.decorView, "new_event_kinds")
        assertTrue(JobSupport.tapText(sheet!!.requireDialog().window!!.decorView, "Face to face"))
        val open = shadowOf(home).nextStartedActivity
        assertEquals(EventsActivity::class.java.name, open.component!!.className)

        // The form runs an endless animation: its frames are stepped, not run until idle.
        ShadowChoreographer.setPaused(true)
        val form = Robolectric.buildActivity(EventsActivity::class.java, open).create().start().postCreate(null).resume().visible().get()
        // 300 frames of 20 ms step 6 seconds of main-looper time.
        repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        JobSupport.draw(form, "new_event_form")
        assertTrue(composeTexts(form.window.decorView).toString(), "5 minutes" in composeTexts(form.window.decorView))

        // The title typed, then Create: the event is posted to the events API.
        assertTrue(CalendarSupport.typeText(form.window.decorView, "Design review"))
        // One more second of frames lets the typed title settle before Create is tapped.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
        assertTrue(JobSupport.tapText(form.window.decorView, "Create"))
        var post: okhttp3.mockwebserver.RecordedRequest? = null
        // Steps frames up to 300 times and stops stepping once the POST to the events path has
        // been recorded.
        repeat(300) { if (post == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20); post = server.requests.firstOrNull { it.method == "POST" && it.path == "/api/v2/events" } } }
        assertNotNull(post)
        // A non-blank Authorization header shows that the create request went out signed in.
        assertTrue(post!!.getHeader("Authorization")!!.isNotBlank())
        val body = com.google.gson.JsonParser.parseString(post!!.body.readUtf8()).asJsonObject
        assertEquals("Design review", body["title"].asString)
        assertEquals("uid1", body["calendar_id"].asString)

        // The new event's details open, and the month shows it.
        val details = listOf("Design review", "1 hour", "Work")
        // Steps frames for up to 15 seconds until the form's window shows the title, duration and
        // calendar name together.
        CalendarSupport.framesUntil(15_000) { composeTexts(form.window.decorView).containsAll(details) }
        JobSupport.draw(form, "new_event_details")
        assertTrue(composeTexts(form.window.decorView).toString(), composeTexts(form.window.decorView).containsAll(details))
        assertNotNull("the new event is drawn in the month", CalendarSupport.tile(home, "Design review"))
        server.shutdown()
    }

    /**
     * Renders the view at its laid-out size into an ARGB bitmap and writes it as a lossless PNG
     * under target/screens, creating the folder first. Bitmap.createBitmap throws if the width or
     * height is 0, so the view must already be laid out.
     */
    private fun drawWindow(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").apply { mkdirs() }.resolve("$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** The kinds sheet shown for an account other than the current one (one of several signed in) creates the event for that account. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewEventOtherAccountJobTest {

    @Test
    fun sheetCreatesForTheAccountItWasShownFor() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // This server has no handlers, because the test stops at the intent the sheet starts.
        val home = JobSupport.signIn(app, JobSupport.server()).openHome().get()
        // Shows the sheet for the account with zuid 5005, not for the signed-in one.
        CreateEventBottomSheetFragment.display(home.supportFragmentManager, CommonUtil.getCurrentUser(app, "5005"))
        var sheet: CreateEventBottomSheetFragment? = null
        JobSupport.until(3000) { sheet = home.supportFragmentManager.fragments.filterIsInstance<CreateEventBottomSheetFragment>().firstOrNull(); sheet?.view?.isShown == true }
        assertTrue(JobSupport.tapText(sheet!!.requireDialog().window!!.decorView, "Face to face"))
        // The form's intent carries 5005 as its currentuser extra, so the event is created for the
        // account the sheet was shown for.
        assertEquals("5005", shadowOf(home).nextStartedActivity.getStringExtra("currentuser"))
    }
}
