/*
 * Refreshes only the stored calendar records, not their events. When the feature is off it returns
 * success without clearing local data. A failed fetch returns a Failure before any storage is
 * touched.
 */
package com.zoho.cliq.chatclient.calendar.data

import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.calendar.data.mappers.toRoomEntity
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isCalendarEventsEnabled
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult

suspend fun CalendarEventRepoImpl.syncCalendarsBlock(): OneShotResult {
    val androidConfig = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration
    if (!androidConfig.isEventsAndroidEnabled() ||
        !androidConfig.moduleConfig.isCalendarEventsEnabled()) {
        return OneShotResult.Success
    }

    val calendarResponse = calendarEventRemoteDataSource.getCalendars(cliqUser)
    if (!calendarResponse.isSuccessFul()) {
        return OneShotResult.Failure(errorMessage = UiText.DynamicString(""))
    }

    val data = calendarResponse.data

    // The whole list is written in one call. If the data or the list is null, nothing is written
    // and the result is still Success.
    data?.calendarObject?.let {
        calendarEventsLocalDataSource.insertOrUpdateCalendarsWithoutLmTime(calendarEntity = it.toRoomEntity())
    }

    return OneShotResult.Success
}
