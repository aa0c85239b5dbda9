/*
 * Checks what the month view receives for stored calendar events, without any network reply. Three
 * events go into the signed-in user's database: a weekly series of three, a plain event and a
 * declined one. CalendarViewModel is then asked for March 2026, with its repository's Retrofit
 * service pointed at a server that has no routes. An observer keeps only the month data whose
 * window starts where getFiveMonthsIntervals says. The main looper is pumped until that data
 * arrives, and its week-to-titles map is compared whole.
 */
package com.zoho.chat.calendar

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.zoho.chat.JobSupport
import com.zoho.chat.calendar.domain.entities.CalendarDataWrapper
import com.zoho.chat.calendar.ui.viewmodels.CalendarViewModel
import com.zoho.cliq.chatclient.calendar.CalendarUtils
import com.zoho.cliq.chatclient.calendar.data.CalendarEventRepoImpl
import com.zoho.cliq.chatclient.calendar.data.datasources.local.CalendarEventsLocalDataSource
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEventEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.CalendarEventRemoteDataSource
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.services.CalendarEventsService
import com.zoho.cliq.chatclient.calendar.domain.usecase.GetCalendarEventsMonthStreamUseCase
import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.vtouch.calendar.helper.WeekDisplayHelper
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** The month view's rule: stored events reach their weeks, a series expanded, declined ones left out. */
@RunWith(RobolectricTestRunner::class)
class CalendarMonthEventsTest {

    /**
     * clear() zeroes every field, seconds and milliseconds included, so each value is exact in the
     * JVM's default time zone; at(2, 9) is 2 March 2026, 09:00.
     */
    private fun at(day: Int, hour: Int): Long = Calendar.getInstance().apply {
        clear(); set(2026, Calendar.MARCH, day, hour, 0)
    }.timeInMillis

    /**
     * Every event belongs to cal1, the calendar inserted below; its attending status stays null
     * unless one is passed.
     */
    private fun event(id: String, title: String, start: Long, end: Long, rule: String? = null, status: String? = null) =
        CalendarEventEntity(
            id = id, title = title, calendarId = "cal1", agenda = null, editTag = "1",
            startTime = start, endTime = end, rule = rule, timeZone = "UTC", organizerId = "8101",
            role = "organizer", eventType = "event", eventAttendingStatus = status
        )

    @Test
    fun monthViewShowsStoredEventsInTheirWeeks() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val user = JobSupport.signIn(app, server).user
        val db = CliqDataBase.getDatabase(app, user)
        runBlocking {
            val local = CalendarEventsLocalDataSource(db.calendarsDao(), db.calendarEventsDao())
            local.updateOrInsertCalendarWithoutLmTime(
                CalendarEntity("cal1", "Work", "#3366FFFF", null, 0L, "UTC", "uid1", user.zuid, true, "personal", "user")
            )
            // COUNT=3 weekly from 2 March gives occurrences on 2, 9 and 16 March.
            local.insertCalendarEvent(event("e1", "Standup", at(2, 9), at(2, 10), rule = "FREQ=WEEKLY;COUNT=3"))
            local.insertCalendarEvent(event("e2", "Review", at(10, 14), at(10, 15)))
            // Declined, so it must be missing from the 11 March week.
            local.insertCalendarEvent(event("e3", "Lunch", at(11, 12), at(11, 13), status = "declined"))
        }

        // Stored events need no request.
        val service = Retrofit.Builder().baseUrl(server.web.url("/")).build().create(CalendarEventsService::class.java)
        val repo = CalendarEventRepoImpl(CalendarEventRemoteDataSource(service), ContactLocalDataSource(), Gson(), app)
        val viewModel = CalendarViewModel(repo, GetCalendarEventsMonthStreamUseCase(repo))

        // 10 March only anchors the month; the window comes from the next line.
        val march = Calendar.getInstance().apply { timeInMillis = at(10, 0) }
        val windowStart = CalendarUtils.getFiveMonthsIntervals(march).startTime
        var shown: CalendarDataWrapper.MonthData? = null
        // Loading states and data for other windows are skipped; only this window's month data is
        // kept.
        viewModel.eventsDataStream.observeForever {
            if (it is CalendarDataWrapper.MonthData && it.monthLoadedEventList.startTime == windowStart) shown = it
        }
        viewModel.handleDateChange(march)
        // At most 400 rounds of idling plus a 10 ms sleep, about 4 s; once data arrives, the
        // remaining rounds do nothing.
        repeat(400) {
            if (shown == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }

        assertNotNull(shown)
        val weeks = shown!!.monthLoadedEventList.weekVsEventListMap.mapValues { (_, events) -> events.map { it.eventTitle } }
        // Noon puts the instant well inside the day when its week position is looked up.
        val week = { day: Int -> WeekDisplayHelper.getInstance().getPosition(at(day, 12)) }
        // Exactly three weeks. Week 9 lists Standup (9 March, 09:00) before Review (10 March,
        // 14:00), and Lunch appears nowhere.
        assertEquals(
            mapOf(week(2) to listOf("Standup"), week(9) to listOf("Standup", "Review"), week(16) to listOf("Standup")),
            weeks
        )
        server.shutdown()
    }
}
