package com.zoho.chat.calendar

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.zoho.chat.JobSupport
import com.zoho.chat.JobSupport.composeTexts
import com.zoho.chat.calendar.ui.activities.EventsActivity
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.cliq.chatclient.utils.CommonUtil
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
import org.robolectric.shadows.ShadowChoreographer

/** J60 edit an event: the organizer's event opens its details; Edit opens the filled form, Save puts the change; details and month show it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EditEventJobTest {

    @Test
    fun editFromDetailsSavesAndShowsTheChange() {
        val server = JobSupport.server()
        val (home, screen) = openEditForm(server)
        JobSupport.draw(screen, "edit_event_form")

        assertTrue(CalendarSupport.typeText(screen.window.decorView, "Planning moved"))
        CalendarSupport.frames(1000)
        assertTrue(JobSupport.tapText(screen.window.decorView, "Save"))
        val put = server.await("PUT /api/v2/events", 10_000)
        assertNotNull(put)
        assertEquals("/api/v2/events/ev7", put!!.path)
        assertEquals("Planning moved", JsonParser.parseString(put.body.clone().readUtf8()).asJsonObject["title"].asString)

        // The edited event's details, and its tile in the month.
        val details = listOf("Planning moved", "1 hour", "Work")
        CalendarSupport.framesUntil(15_000) { composeTexts(screen.window.decorView).containsAll(details) }
        JobSupport.draw(screen, "edited_event_details")
        assertTrue(composeTexts(screen.window.decorView).toString(), composeTexts(screen.window.decorView).containsAll(details))
        assertNotNull("the edited event is drawn in the month", CalendarSupport.tile(home, "Planning moved"))
        server.shutdown()
    }

    companion object {
        /**
         * Signs in with the organizer's event "Planning" served (and its edit answered), opens its details from the month's tile and taps Edit:
         * the form opens filled with the event. Returns home and the events screen.
         */
        fun openEditForm(server: JobSupport.Server): Pair<MyBaseActivity, EventsActivity> {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // The client sync turns the calendar on and names the zone list's version; the app then downloads the list (the form shows the event's zone).
            server.on("/api/v2/clientsync") { MockResponse().setHeader("X-ZCOperation", "7000")
                .setBody(CalendarTabJobTest.CLIENT_SYNC.replace(""""serviceconfigs":{""", """"serviceconfigs":{"timezones_version":{"value":3},""")) }
            server.on("GET /api/v2/timezones", """{"version":3,"data":[{"id":"UTC","offset":"+00:00","label":"Coordinated Universal Time"}]}""")
            server.on("GET /api/v2/calendars") { MockResponse().setBody(CalendarTabJobTest.calendars(CommonUtil.getCurrentUser().zuid)) }
            val start = CalendarTabJobTest.comingHour()
            server.on("GET /api/v2/events") { MockResponse().setBody(events(start, CommonUtil.getCurrentUser().zuid)) }
            server.on("PUT /api/v2/events/ev7") { CalendarSupport.writtenEvent(it, "ev7", CommonUtil.getCurrentUser().zuid) }
            val home = JobSupport.signIn(app, server).openHome().get()
            assertNotNull(server.await("GET /api/v2/timezones"))
            CalendarSupport.openEventsTab(home)
            CalendarSupport.tile(home, "Planning")!!.performClick()
            val open = shadowOf(home).nextStartedActivity
            assertEquals(EventsActivity::class.java.name, open.component!!.className)

            ShadowChoreographer.setPaused(true)
            val screen = Robolectric.buildActivity(EventsActivity::class.java, open).create().start().postCreate(null).resume().visible().get()
            assertTrue(CalendarSupport.framesUntil(15_000) { CalendarSupport.tapDescribed(screen.window.decorView, "Edit") })
            // The form opens filled with the event.
            assertTrue(CalendarSupport.framesUntil(15_000) { CalendarSupport.fieldText(screen.window.decorView) == "Planning" })
            CalendarSupport.frames(500)
            return home to screen
        }

        fun events(start: Long, me: String) = """{"type":"event","url":"/api/v2/events","has_more_events":false,"next_modified_time":"5",
            "data":[{"id":"ev7","calendar_id":"cal1","title":"Planning","start_time":$start,"end_time":${start + 3_600_000},
            "timezone":"UTC","edit_tag":"tag1","role":"organizer","type":"event","organizer":{"id":"$me","email":"ann@example.com","name":"Ann"}}]}"""
    }
}

/** J60 edit an event: Back on the edit form of an ordinary event left as it was closes the form at once, asking nothing. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EditEventUnchangedJobTest {
    @Test
    fun backFromUnchangedFormReturnsToDetails() {
        val server = JobSupport.server()
        val screen = EditEventJobTest.openEditForm(server).second

        // Nothing changed: Back leaves the form for the event's details.
        screen.onBackPressedDispatcher.onBackPressed()
        val details = listOf("Planning", "1 hour", "Work")
        CalendarSupport.framesUntil(15_000) {
            CalendarSupport.fieldText(screen.window.decorView) == null && composeTexts(screen.window.decorView).containsAll(details)
        }
        assertTrue(JobSupport.windows().none { "Discard changes?" in composeTexts(it) })
        assertEquals(null, CalendarSupport.fieldText(screen.window.decorView))
        assertTrue(composeTexts(screen.window.decorView).toString(), composeTexts(screen.window.decorView).containsAll(details))
        server.shutdown()
    }
}
