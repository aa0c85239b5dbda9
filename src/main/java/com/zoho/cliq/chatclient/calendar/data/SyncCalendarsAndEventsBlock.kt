/*
 * Syncs a user's calendars and their events into local storage when the events feature is on. If
 * it is off, stored calendars and events are cleared instead. Otherwise the calendar list is
 * fetched from the server and each calendar is synced concurrently in the caller's scope. The
 * result depends only on whether that fetch succeeded.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isCalendarEventsEnabled
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

suspend fun CalendarEventRepoImpl.syncCalendarsAndEventsBlock(cliqUser: CliqUser, scope: CoroutineScope): OneShotResult {

    val androidConfig = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration

    // If either switch is off, no stale calendar data is left behind, and this still counts as
    // success.
    if (!androidConfig.isEventsAndroidEnabled() ||
        !androidConfig.moduleConfig.isCalendarEventsEnabled()) {
        clearCalendarAndEvents()
        return OneShotResult.Success
    }

    val calendarResponse = calendarEventRemoteDataSource.getCalendars(cliqUser)

    // The cached times are read once, so every concurrent calendar sync compares against the same
    // snapshot.
    val cachedCalendars = calendarEventsLocalDataSource.getAllCalendarsLmTime()

    val data = calendarResponse.data

    // Each calendar is synced concurrently, then awaited in order
    data?.calendarObject?.let { calendars ->
        val deferredSyncs: List<Deferred<Unit>> = calendars.map { calendar ->
            scope.async{
                syncCalendarsAndEventsOne(cachedCalendars, calendar)
            }
        }
        deferredSyncs.forEach { it.await() }
    }

    // A failed response with null data syncs nothing and returns a Failure with an empty message.
    return if (calendarResponse.isSuccessFul()) {
        OneShotResult.Success
    } else {
        OneShotResult.Failure(errorMessage = UiText.DynamicString(""))
    }
}
