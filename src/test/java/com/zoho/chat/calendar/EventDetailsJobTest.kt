/*
 * Tests that a user invited to an event can view its details and accept the invite. The mock
 * server serves one event where the user is an attendee who has not yet replied. The test opens
 * the Events tab, taps the event's tile in the month, and builds the requested EventsActivity by
 * hand. Because the choreographer is paused, the main looper is stepped in 20 ms slices. The reply
 * is made through a list in another window, and the test then checks the recorded PUT request and
 * the updated screen.
 */
package com.zoho.chat.calendar

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.JobSupport.windows
import com.zoho.chat.JobSupport.composeTexts
import com.zoho.chat.JobSupport.find
import com.zoho.chat.calendar.ui.activities.EventsActivity
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.time.Duration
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

/** J61 view an event and answer its invite: the month view's event opens its details; Yes sends the RSVP. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EventDetailsJobTest {

    @Test
    fun tappedEventShowsDetailsAndTakesTheReply() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("/api/v2/clientsync") { MockResponse().setBody(CalendarTabJobTest.CLIENT_SYNC).setHeader("X-ZCOperation", "7000") }
        server.on("GET /api/v2/calendars") { MockResponse().setBody(CalendarTabJobTest.calendars(CommonUtil.getCurrentUser().zuid)) }
        val start = CalendarTabJobTest.comingHour()
        server.on("GET /api/v2/events") { MockResponse().setBody(events(start, CommonUtil.getCurrentUser().zuid)) }
        // The accept route answers with an empty 204, so the reply succeeds only through its
        // status code.
        server.on("PUT /api/v2/events/ev7/statuses/accepted") { MockResponse().setResponseCode(204) }
        val home = JobSupport.signIn(app, server).openHome().get()
        val menu = home.bottomNavigationView.menu
        home.bottomNavigationView.selectedItemId = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == "Events" }.itemId
        var tile: View? = null
        // The tile appears only after the calendars and events have synced, hence the long wait.
        JobSupport.until(15_000) { tile = find(home.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Planning" }; tile != null }
        tile!!.performClick()
        // Robolectric only records the started intent, so the details screen is built from it
        // below.
        val open = shadowOf(home).nextStartedActivity
        assertEquals(EventsActivity::class.java.name, open.component!!.className)

        // With the choreographer paused, frames advance only as the looper is idled, which steps
        // through Compose animations that never settle.
        ShadowChoreographer.setPaused(true)
        val details = Robolectric.buildActivity(EventsActivity::class.java, open).create().start().postCreate(null).resume().visible().get()
        // 150 steps of 20 ms give about three seconds of frames for the details to load.
        repeat(150) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        JobSupport.draw(details, "event_details")
        val shown = composeTexts(details.window.decorView)
        // "You" is Ann, whose attendee id is the signed-in user's; "Bo" is the organizer, and
        // "Room 4" is the event's location.
        assertTrue(shown.toString(), shown.containsAll(listOf("Planning", "1 hour", "Work", "Bo", "You", "Room 4")))

        // The reply: Select, then Accept in the list it opens.
        assertTrue(JobSupport.tapText(details.window.decorView, "Select"))
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
        // The reply list opens in a window of its own, so every window is searched for Accept.
        assertTrue(windows().any { JobSupport.tapText(it, "Accept") })
        var reply: okhttp3.mockwebserver.RecordedRequest? = null
        // This polls for up to 300 steps, stopping at the first recorded PUT.
        repeat(300) { if (reply == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20); reply = server.requests.firstOrNull { it.method == "PUT" } } }
        assertNotNull(reply)
        assertEquals("/api/v2/events/ev7/statuses/accepted", reply!!.path)
        // The body echoes the served event's calendar_id and its edit_tag, tag3.
        assertEquals("""{"calendar_id":"cal1","edit_tag":"tag3"}""", reply!!.body.readUtf8())
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
        JobSupport.draw(details, "event_details_accepted")
        // Once a reply is given, the Select prompt no longer shows.
        assertTrue(composeTexts(details.window.decorView).toString(), "Select" !in composeTexts(details.window.decorView))
        server.shutdown()
    }




    /**
     * Role "attendee" and Ann's "yet_to_respond" status are what make the reply prompt appear.
     */
    private fun events(start: Long, me: String) = """{"type":"event","url":"/api/v2/events","has_more_events":false,"next_modified_time":"5",
        "data":[{"id":"ev7","calendar_id":"cal1","title":"Planning","start_time":$start,"end_time":${start + 3_600_000},
        "timezone":"UTC","edit_tag":"tag3","role":"attendee","type":"event","location":"Room 4",
        "organizer":{"id":"9001","email":"bo@example.com","name":"Bo"},
        "attendees":[{"email":"bo@example.com","id":"9001","name":"Bo","status":"accepted"},{"email":"ann@example.com","id":"$me","name":"Ann","status":"yet_to_respond"}]}]}"""
}
