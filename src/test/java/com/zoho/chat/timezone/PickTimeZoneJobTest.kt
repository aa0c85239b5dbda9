package com.zoho.chat.timezone

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.calendar.CalendarTabJobTest
import com.zoho.chat.calendar.ui.activities.EventsActivity
import com.zoho.chat.calendar.ui.fragments.CreateEventBottomSheetFragment
import com.zoho.chat.ui.PeopleSteps
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.time.Duration
import java.util.TimeZone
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

/**
 * J58 pick a time zone: the new-event form (Events tab's +) shows the device's zone from the list the app downloads
 * after sign-in; tapping it opens the zone picker, whose search finds a zone by its name, and the zone tapped there is
 * the form's zone.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PickTimeZoneJobTest {

    @Test
    fun eventFormZoneIsPickedFromTheList() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        // The client sync turns the calendar on and names the zone list's version; the app then downloads the list.
        server.on("/api/v2/clientsync") { MockResponse().setHeader("X-ZCOperation", "7000")
            .setBody(CalendarTabJobTest.CLIENT_SYNC.replace(""""serviceconfigs":{""", """"serviceconfigs":{"timezones_version":{"value":3},""")) }
        server.on("GET /api/v2/calendars") { MockResponse().setBody(CalendarTabJobTest.calendars(CommonUtil.getCurrentUser().zuid)) }
        server.on("GET /api/v2/events", """{"type":"event","url":"/api/v2/events","data":[]}""")
        val device = TimeZone.getDefault().id
        server.on("GET /api/v2/timezones", """{"version":3,"data":[{"id":"$device","offset":"+00:00","label":"Device zone"},
            {"id":"Pacific/Tarawa","offset":"+12:00","label":"Tarawa"},{"id":"Pacific/Niue","offset":"-11:00","label":"Niue"}]}""")
        val home = JobSupport.signIn(app, server).openHome().get()
        assertNotNull(server.await("GET /api/v2/timezones"))
        val menu = home.bottomNavigationView.menu
        home.bottomNavigationView.selectedItemId = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == "Events" }.itemId
        server.await("GET /api/v2/events", 15_000)

        home.findViewById<View>(R.id.fabparent).performClick()
        var sheet: CreateEventBottomSheetFragment? = null
        JobSupport.until(3000) { sheet = home.supportFragmentManager.fragments.filterIsInstance<CreateEventBottomSheetFragment>().firstOrNull(); sheet?.view?.isShown == true }
        assertTrue(JobSupport.tapText(sheet!!.requireDialog().window!!.decorView, "Face to face"))
        val open = shadowOf(home).nextStartedActivity
        assertEquals(EventsActivity::class.java.name, open.component!!.className)

        // The form runs an endless animation: its frames are stepped, not run until idle.
        ShadowChoreographer.setPaused(true)
        val form = Robolectric.buildActivity(EventsActivity::class.java, open).create().start().postCreate(null).resume().visible().get()
        val root = form.window.decorView
        assertTrue(JobSupport.composeTexts(root).toString(), step { JobSupport.composeTexts(root).any { it.endsWith("Device zone") } })
        JobSupport.draw(form, "event_form_zone")
        assertTrue(JobSupport.tapText(root, JobSupport.composeTexts(root).first { it.endsWith("Device zone") }))

        // The picker lists the downloaded zones, the form's zone first; Tarawa is tapped.
        assertTrue(step { JobSupport.composeTexts(root).take(3).map { it.substringAfter(") ") } == listOf("Device zone", "Tarawa", "Niue") })
        JobSupport.draw(form, "time_zone_picker")
        // Searching "Tar" narrows the list to Tarawa.
        assertTrue(PeopleSteps.tapDescribed(root, "Search"))
        // Typed a letter at a time: each letter starts a new search, and the last one's result is shown.
        for (typed in listOf("T", "Ta", "Tar")) assertTrue(step { PeopleSteps.typeText(root, typed) == typed })
        val found = step { JobSupport.composeTexts(root).let { t -> t.any { it.endsWith("Tarawa") } && t.none { it.endsWith("Niue") } } }
        JobSupport.draw(form, "time_zone_search")
        assertTrue(JobSupport.composeTexts(root).toString(), found)
        assertTrue(JobSupport.tapText(root, "(+12:00) Tarawa"))
        val picked = step { JobSupport.composeTexts(root).let { t -> t.any { it.endsWith("Tarawa") } && t.none { it.endsWith("Niue") } } }
        JobSupport.draw(form, "event_form_zone_picked")
        assertTrue(JobSupport.composeTexts(root).toString(), picked)
        server.shutdown()
    }

    /** Steps the clock a frame at a time (up to 20 s, giving the form's background loads real time too) until [done] holds. */
    private fun step(done: () -> Boolean): Boolean {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }
}
