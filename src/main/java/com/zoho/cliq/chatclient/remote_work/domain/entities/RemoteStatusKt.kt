/*
 * Builds the default remote status list, restoring the Short break and DND timeouts from recently
 * used timed statuses.
 */
@file:JvmName("RemoteStatusKt")

package com.zoho.cliq.chatclient.remote_work.domain.entities

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote_work.data.datasources.local.entities.RecentTimedStatus
import com.zoho.cliq.chatclient.status.domain.entities.Status
import com.zoho.cliq.chatclient.status.domain.entities.TimedStatusExpiry
import com.zoho.cliq.chatclient.status.domain.entities.getTimedStatusExpiry

fun getDefaultStatuses(
    cliqUser: CliqUser,
    recentTimedStatusSet: HashSet<RecentTimedStatus>? = null
): List<RemoteStatus> {

    // A match needs both the away code and this exact message; a null set or no match falls back
    // to fifteen minutes.
    val shortBreakTimedStatusExpiry = recentTimedStatusSet?.find { it.statusCode == Status.AWAY.statusCode && it.message == "Short break" }?.let {
        getTimedStatusExpiry(it.timeOutDuration)
    } ?: TimedStatusExpiry.FifteenMinutes()

    // Same lookup for DND, so each status keeps its own remembered expiry.
    val dndTimedStatusExpiry = recentTimedStatusSet?.find { it.statusCode == Status.DND.statusCode && it.message == "Do not disturb" }?.let {
        getTimedStatusExpiry(it.timeOutDuration)
    } ?: TimedStatusExpiry.FifteenMinutes()

    // The order is fixed: available, engaged, meal break, short break, then DND added last.
    return mutableListOf(
        RemoteStatus.AvailableForCollaboration(),
        RemoteStatus.EngagedAtWork(),
        RemoteStatus.MealBreak(),
        RemoteStatus.ShortBreak(shortBreakTimedStatusExpiry),
    ).apply {
        add(RemoteStatus.Dnd(dndTimedStatusExpiry))
    }
}
