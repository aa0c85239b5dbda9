package com.zoho.chat.calendar

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.JobSupport.find
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.activities.EventsActivity
import com.zoho.chat.calendar.ui.model.EventDetailsOption
import com.zoho.chat.calendar.ui.model.EventEntryOption
import com.zoho.vtouch.calendar.dialogs.eventlist.EventListDialog
import com.zoho.vtouch.calendar.helper.WeekDisplayHelper
import java.util.Calendar
import com.zoho.cliq.chatclient.utils.CommonUtil
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * J59 see the calendar: the Events tab syncs the user's calendars and events from the server and draws them in the
 * month view; tapping the event's date lists the day's events, tapping the event opens its details.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CalendarTabJobTest {

    @Test
    fun eventsTabSyncsAndShowsTheMonth() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("/api/v2/clientsync") { MockResponse().setBody(CLIENT_SYNC).setHeader("X-ZCOperation", "7000") }
        server.on("GET /api/v2/calendars") { MockResponse().setBody(calendars(CommonUtil.getCurrentUser().zuid)) }
        val start = comingHour()
        server.on("GET /api/v2/events", events(start))
        val home = JobSupport.signIn(app, server).openHome().get()

        // The Events tab of the bottom bar.
        val tab = home.bottomNavigationView.menu.let { menu -> (0 until menu.size()).map { menu.getItem(it) }.first { it.title == "Events" } }
        home.bottomNavigationView.selectedItemId = tab.itemId
        assertNotNull(server.await("GET /api/v2/events?last_modified_time=0&calendar_id=cal1", 15_000))
        var tile: TextView? = null
        JobSupport.until(10_000) { tile = find(home.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Design review" } as TextView?; tile != null }
        JobSupport.draw(home, "calendar_tab")
        assertNotNull("the synced event is drawn in the month", tile)

        // The month opens on its first week (its 1st reads "Dec 1"), with its last day in view below it.
        val weeks = home.findViewById<RecyclerView>(R.id.month_view_recycler_view)
        val shownWeeks = (0 until weeks.childCount).map { weeks.getChildAt(it) }.filter { it.top >= 0 && it.bottom <= weeks.height }.sortedBy { it.top }
        val today = Calendar.getInstance()
        val first = today.getDisplayName(Calendar.MONTH, Calendar.SHORT, java.util.Locale.ENGLISH) + " 1"
        val last = today.getActualMaximum(Calendar.DATE).toString()
        assertEquals(0, shownWeeks.first().top)
        assertNotNull("the month's first week is on top", find(shownWeeks.first()) { it is TextView && it.text.toString() == first })
        assertTrue("the month's last day is in view", shownWeeks.drop(1).any { week -> find(week) { it is TextView && it.text.toString() == last } != null })

        // A tap on the event's date lists that day's events: the date in the tile's week.
        val date = Calendar.getInstance().apply { timeInMillis = start }.get(Calendar.DATE)
        val week = shownWeeks.first { find(it) { v -> v === tile } != null }
        val day = find(week) { it is TextView && it.id in DAY_CELLS && it.text.toString() == (if (date == 1) first else "$date") }!!
        day.performClick()
        JobSupport.until(2000) { ShadowDialog.getLatestDialog() is EventListDialog }
        val list = ShadowDialog.getLatestDialog() as EventListDialog
        assertNotNull(find(list.window!!.decorView) { it is TextView && it.text.toString() == "Design review" })
        list.dismiss()

        // A tap on the event opens its details.
        tile!!.performClick()
        val details = shadowOf(home).nextStartedActivity
        assertEquals(EventsActivity::class.java.name, details.component!!.className)
        val option = (details.getParcelableExtra<EventEntryOption>("event_entry_option") as EventEntryOption.ViewDetails).eventDetailsOption
        assertEquals("ev1", (option as EventDetailsOption.OneTimeEvent).eventId)
        server.shutdown()
    }


    private fun events(start: Long) = """{"type":"event","url":"/api/v2/events","has_more_events":false,"next_modified_time":"5",
        "data":[{"id":"ev1","calendar_id":"cal1","title":"Design review","start_time":$start,"end_time":${start + 3_600_000},
        "timezone":"UTC","edit_tag":"t1","role":"organizer","type":"event","organizer":{"id":"ORG","email":"o@example.com","name":"Owner"}}]}"""

    companion object {
        private val DAY_CELLS = listOf(R.id.day_of_week_1, R.id.day_of_week_2, R.id.day_of_week_3, R.id.day_of_week_4, R.id.day_of_week_5, R.id.day_of_week_6, R.id.day_of_week_7)
        /** An hour-long event's start that is still to come and stays in this month's grid, within one day: the next hour (past 23:00, the one after), or this one at a month's end. */
        fun comingHour(): Long {
            val next = Calendar.getInstance().apply { set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0); add(Calendar.HOUR_OF_DAY, 1) }
            if (next.get(Calendar.HOUR_OF_DAY) == 23) next.add(Calendar.HOUR_OF_DAY, 1)
            if (next.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) next.add(Calendar.HOUR_OF_DAY, -1)
            return next.timeInMillis
        }
        /** The user's calendars as the server lists them for the signed-in user (its owner): one default calendar. */
        fun calendars(owner: String) = """{"type":"calendar","url":"/api/v2/calendars","data":[{"id":"cal1","name":"Work","color":"#3366FF",
            "calendar_uid":"uid1","is_default":true,"status":true,"visibility":true,"privilege":"owner","type":"personal",
            "category":"own","timezone":"UTC","owner":"$owner","calendar_modified_time":"1","event_modified_time":1}]}"""
        /** The client sync's answer with the calendar module on (its Events tab and sync). */
        const val CLIENT_SYNC = """{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}},
            "moduleconfig":{"value":{"events":{"status":"enabled"}}}},"serviceconfigs":{"events_in_android":{"value":true}}}}"""
    }
}

/** The shown cell of [date] in the month's weeks (a 1st reads "Dec 1"); null while its week is not fully in view. */
private fun dayCell(weeks: RecyclerView, date: Calendar): TextView? {
    val week = weeks.findViewHolderForAdapterPosition(WeekDisplayHelper.getInstance().getPosition(date.timeInMillis))?.itemView
        ?.takeIf { it.top >= 0 && it.bottom <= weeks.height } ?: return null
    val day = date.get(Calendar.DATE)
    val label = if (day == 1) date.getDisplayName(Calendar.MONTH, Calendar.SHORT, java.util.Locale.ENGLISH) + " 1" else "$day"
    return find(week) { it is TextView && it.isShown && it.text.toString() == label } as TextView?
}

/**
 * A yearly event whose rule names no month comes back on its own date: this year's date in the month view lists it,
 * the same date a month before does not.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CalendarYearlyEventJobTest {

    @Test
    fun yearlyEventShowsOnItsDateThisYear() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("/api/v2/clientsync") { MockResponse().setBody(CalendarTabJobTest.CLIENT_SYNC).setHeader("X-ZCOperation", "7000") }
        server.on("GET /api/v2/calendars") { MockResponse().setBody(CalendarTabJobTest.calendars(CommonUtil.getCurrentUser().zuid)) }
        // The series began a year ago, so this year's occurrence falls on the same date in this month.
        val start = Calendar.getInstance().apply { timeInMillis = CalendarTabJobTest.comingHour(); add(Calendar.YEAR, -1) }
        val date = (start.clone() as Calendar).apply { add(Calendar.YEAR, 1) }
        server.on("GET /api/v2/events", events(start.timeInMillis))
        val home = JobSupport.signIn(app, server).openHome().get()

        CalendarSupport.openEventsTab(home)
        assertNotNull(server.await("GET /api/v2/events?last_modified_time=0&calendar_id=cal1", 15_000))
        assertNotNull("the event is drawn", CalendarSupport.tile(home, "Anniversary"))
        JobSupport.draw(home, "calendar_yearly")

        // The date's week shows its tile, and a tap on the date lists it.
        val weeks = home.findViewById<RecyclerView>(R.id.month_view_recycler_view)
        val day = dayCell(weeks, date)!!
        assertNotNull("this year's date shows the event", find(day.parent as View) { it is TextView && it.isShown && it.text.toString() == "Anniversary" })
        day.performClick()
        JobSupport.until(2000) { ShadowDialog.getLatestDialog() is EventListDialog }
        val list = ShadowDialog.getLatestDialog() as EventListDialog
        assertNotNull(find(list.window!!.decorView) { it is TextView && it.text.toString() == "Anniversary" })
        list.dismiss()

        // Dragged back to the month before, the same date there has no events: a tap opens no list.
        val before = (date.clone() as Calendar).apply { add(Calendar.MONTH, -1) }
        repeat(12) { if (dayCell(weeks, before) == null) { weeks.scrollBy(0, -weeks.height / 6); CalendarSupport.frames(100) } }
        dayCell(weeks, before)!!.performClick()
        CalendarSupport.frames(200)
        assertTrue("no events are listed for the month before", ShadowDialog.getLatestDialog() === list)
        server.shutdown()
    }

    private fun events(start: Long) = """{"type":"event","url":"/api/v2/events","has_more_events":false,"next_modified_time":"5",
        "data":[{"id":"ev1","calendar_id":"cal1","title":"Anniversary","start_time":$start,"end_time":${start + 3_600_000},
        "timezone":"UTC","recurrence_rule":"FREQ=YEARLY","edit_tag":"t1","role":"organizer","type":"event",
        "organizer":{"id":"ORG","email":"o@example.com","name":"Owner"}}]}"""
}

/** The month's 1st is one of its days: its "Dec 1" cell has the same date colour as the month's other days. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CalendarMonthFirstDayJobTest {

    @Test
    fun theMonthsFirstHasTheMonthsDateColour() {
        val today = Calendar.getInstance()
        // On a 1st that cell is today's, drawn in the today colour.
        assumeTrue(today.get(Calendar.DATE) != 1)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("/api/v2/clientsync") { MockResponse().setBody(CalendarTabJobTest.CLIENT_SYNC).setHeader("X-ZCOperation", "7000") }
        server.on("GET /api/v2/calendars") { MockResponse().setBody(CalendarTabJobTest.calendars(CommonUtil.getCurrentUser().zuid)) }
        server.on("GET /api/v2/events", """{"type":"event","url":"/api/v2/events","has_more_events":false,"next_modified_time":"5","data":[]}""")
        val home = JobSupport.signIn(app, server).openHome().get()

        CalendarSupport.openEventsTab(home)
        assertNotNull(server.await("GET /api/v2/events?last_modified_time=0&calendar_id=cal1", 15_000))
        CalendarSupport.frames(500)
        JobSupport.draw(home, "calendar_first_day")

        // The 1st against another day of the month that is not today (the 2nd, or the 3rd).
        val weeks = home.findViewById<RecyclerView>(R.id.month_view_recycler_view)
        val first = (today.clone() as Calendar).apply { set(Calendar.DATE, 1) }
        val other = (today.clone() as Calendar).apply { set(Calendar.DATE, if (today.get(Calendar.DATE) == 2) 3 else 2) }
        val firstCell = dayCell(weeks, first)!!
        val otherCell = dayCell(weeks, other)!!
        assertEquals("the 1st has the month's date colour", Integer.toHexString(otherCell.currentTextColor), Integer.toHexString(firstCell.currentTextColor))
        server.shutdown()
    }
}

/** An event whose title ends in a bullet ("Launch •") is drawn in the month like any other. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CalendarBulletTitleJobTest {

    @Test
    fun titleEndingInABulletIsDrawn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("/api/v2/clientsync") { MockResponse().setBody(CalendarTabJobTest.CLIENT_SYNC).setHeader("X-ZCOperation", "7000") }
        server.on("GET /api/v2/calendars") { MockResponse().setBody(CalendarTabJobTest.calendars(CommonUtil.getCurrentUser().zuid)) }
        val start = CalendarTabJobTest.comingHour()
        server.on("GET /api/v2/events", """{"type":"event","url":"/api/v2/events","has_more_events":false,"next_modified_time":"5",
            "data":[{"id":"ev1","calendar_id":"cal1","title":"Launch \u2022","start_time":$start,"end_time":${start + 3_600_000},
            "timezone":"UTC","edit_tag":"t1","role":"organizer","type":"event","organizer":{"id":"ORG","email":"o@example.com","name":"Owner"}}]}""")
        val home = JobSupport.signIn(app, server).openHome().get()

        CalendarSupport.openEventsTab(home)
        assertNotNull(server.await("GET /api/v2/events?last_modified_time=0&calendar_id=cal1", 15_000))
        assertNotNull("the event is drawn in the month", CalendarSupport.tile(home, "Launch \u2022"))
        JobSupport.draw(home, "calendar_bullet_title")
        server.shutdown()
    }
}

/** A calendar the server lists without an id is passed over: the user's other calendars still sync their events. */
@RunWith(RobolectricTestRunner::class)
class CalendarWithoutIdJobTest {

    @Test
    fun aCalendarWithoutAnIdLeavesTheOthersSyncing() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("/api/v2/clientsync") { MockResponse().setBody(CalendarTabJobTest.CLIENT_SYNC).setHeader("X-ZCOperation", "7000") }
        server.on("GET /api/v2/calendars") { MockResponse().setBody(CalendarTabJobTest.calendars(CommonUtil.getCurrentUser().zuid).replace("[{", """[{"name":"Shared","event_modified_time":1},{""")) }
        server.on("GET /api/v2/events", """{"type":"event","url":"/api/v2/events","data":[]}""")
        CalendarSupport.openEventsTab(JobSupport.signIn(app, server).openHome().get())
        assertNotNull(server.await("GET /api/v2/events?last_modified_time=0&calendar_id=cal1", 15_000))
        server.shutdown()
    }
}
