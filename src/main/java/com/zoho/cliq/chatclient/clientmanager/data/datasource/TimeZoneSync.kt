/*
 * Fetches the user's time-zone data. Inside the lambda passed to fetchTimeZone, it stores the
 * version currently held in timeZoneVersion for this user.
 */
package com.zoho.cliq.chatclient.clientmanager.data.datasource

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.timezone.data.TimeZoneDataSource
import kotlin.jvm.internal.Ref

suspend fun syncTimeZone(cliqUser: CliqUser, timeZoneVersion: Ref.IntRef) {
    TimeZoneDataSource.fetchTimeZone(cliqUser) {
        TimeZoneDataSource.updateTimeZoneVersion(
            cliqUser,
            timeZoneVersion.element
        )
    }
}
