/*
 * Checks that an online meeting the signed-in user organizes opens from the Events tab with a
 * start offer, and that a meeting's configurations survive Java serialization. A mock server
 * answers client sync, calendars, events and one conference lookup. The test taps the event's tile
 * in the month and builds the details screen from the intent that tap recorded. It then steps that
 * screen's frames with the choreographer paused and counts the conference requests the server saw.
 * The second class parses a configurations object with Gson and writes it to an in-memory object
 * stream.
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

/** J62 start a meeting from an event: the organizer's online meeting shows its details with the meeting's state, fetched once. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EventMeetingJobTest {

    @Test
    fun organizersMeetingEventOffersToStartIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("/api/v2/clientsync") { MockResponse().setBody(CalendarTabJobTest.CLIENT_SYNC).setHeader("X-ZCOperation", "7000") }
        // The calendars and the event below are built with the current user's zuid, so the event's
        // organizer is the signed-in user.
        server.on("GET /api/v2/calendars") { MockResponse().setBody(CalendarTabJobTest.calendars(CommonUtil.getCurrentUser().zuid)) }
        // The meeting is due: it starts this minute (the organizer may start it from 15 minutes before its start until its end).
        val start = java.util.Calendar.getInstance().apply { set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0) }.timeInMillis
        server.on("GET /api/v2/events") { MockResponse().setBody(events(start, CommonUtil.getCurrentUser().zuid)) }
        // The conference answers as not active, with the same start time as the event and empty
        // configurations.
        server.on("GET /api/v2/events/ev7/conferences/conf9") { MockResponse().setBody("""{"title":"Planning","type":"audio","is_active":false,"start_time":${start},"configurations":{}}""") }
        val home = JobSupport.signIn(app, server).openHome().get()
        val menu = home.bottomNavigationView.menu
        // The Events item is chosen by its title rather than by its position in the menu.
        home.bottomNavigationView.selectedItemId = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == "Events" }.itemId
        var tile: View? = null
        // Polls for up to 15 seconds until a shown TextView reading the event's title is found
        // anywhere in the home window.
        JobSupport.until(15_000) { tile = find(home.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Planning" }; tile != null }
        tile!!.performClick()
        // Under Robolectric the tap only records the intent, so the details screen is built from
        // it by hand below.
        val open = shadowOf(home).nextStartedActivity
        assertEquals(EventsActivity::class.java.name, open.component!!.className)

        // With the choreographer paused, frames advance only as the loop below steps the main
        // looper.
        ShadowChoreographer.setPaused(true)
        val details = Robolectric.buildActivity(EventsActivity::class.java, open).create().start().postCreate(null).resume().visible().get()
        // 150 steps of 20 ms give 3 seconds of main-looper time, and each real sleep lets work on
        // other threads reach the mock server and post its results back.
        repeat(150) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        JobSupport.draw(details, "event_meeting")
        // The meeting's state is fetched once, and the organizer is offered to start it.
        assertEquals(1, server.requests.count { it.path!!.startsWith("/api/v2/events/ev7/conferences/conf9") })
        assertTrue(composeTexts(details.window.decorView).toString(), "Start audio meeting" in composeTexts(details.window.decorView))
        server.shutdown()
    }




    /**
     * The event lasts one hour (start + 3,600,000 ms), and its entity_id conf9 and id ev7 form the
     * conference path answered above. The user is both organizer and an attendee who has not yet
     * responded.
     */
    private fun events(start: Long, me: String) = """{"type":"event","url":"/api/v2/events","has_more_events":false,"next_modified_time":"5",
        "data":[{"id":"ev7","calendar_id":"cal1","title":"Planning","start_time":$start,"end_time":${start + 3_600_000},
        "timezone":"UTC","edit_tag":"tag3","role":"organizer","type":"audio_conference","entity_id":"conf9","location":"Room 4",
        "organizer":{"id":"$me","email":"ann@example.com","name":"Ann"},
        "attendees":[{"email":"bo@example.com","id":"9001","name":"Bo","status":"accepted"},{"email":"ann@example.com","id":"$me","name":"Ann","status":"yet_to_respond"}]}]}"""
}

/** A meeting's configurations, its chat included, serialize as the class declares. */
class MeetingConfigurationsSerializeTest {

    @Test
    fun configurationsWithAChatSerialize() {
        val config = com.google.gson.Gson().fromJson("""{"chat":{"id":"c1"}}""", com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Configurations::class.java)
        // writeObject throws NotSerializableException if any object reached from the parsed
        // configurations, including the chat, is not Serializable. The test passes when nothing is
        // thrown.
        java.io.ObjectOutputStream(java.io.ByteArrayOutputStream()).writeObject(config)
    }
}
